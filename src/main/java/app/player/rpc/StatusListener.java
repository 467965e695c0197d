package app.player.rpc;

/**
 * The handler of the player status callback that StatusChangedProcessor serves
 * (app.player.PlayerStatusCallback).
 */
public interface StatusListener {
}
