package app.player.api;

import java.util.concurrent.Future;

/**
 * The pending result of a call sent to a player.
 */
public interface TaskFuture extends Future {
}
