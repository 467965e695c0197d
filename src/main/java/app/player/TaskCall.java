/*
 * One remote operation run against a player client, returning its result or null.
 */
package app.player;

import app.player.rpc.PlayerClient;

public interface TaskCall {
    Object invoke(PlayerClient client);
}
