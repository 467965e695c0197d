package app.player.api;

/**
 * Told when a player call's future completes.
 */
public interface FutureListener {
    void futureIsNow(TaskFuture future);
}
