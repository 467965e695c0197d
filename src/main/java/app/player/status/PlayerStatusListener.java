package app.player.status;

/**
 * Told of each status a player pushes, with the player's position in milliseconds.
 */
public interface PlayerStatusListener {
    void onStatusChange(PlayerStatus status, long position);
}
