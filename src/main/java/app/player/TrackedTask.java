/*
 * A FutureTask that reports its own completion. FutureTask calls done once, when the task
 * finishes, fails or is cancelled. At that point the completion listener, if set, is called with
 * this task.
 */
package app.player;

import app.player.api.FutureListener;
import app.player.api.TaskFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class TrackedTask extends FutureTask implements TaskFuture {
    public FutureListener completionListener;

    public TrackedTask(PlayerDevice device, Callable callable) {
        super(callable);
    }

    @Override // java.util.concurrent.FutureTask
    public final synchronized void done() {
        FutureListener futureListener = this.completionListener;
        if (futureListener != null) {
            futureListener.futureIsNow(this);
        }
    }

    public TrackedTask(PlayerDevice device, Runnable runnable, Object result) {
        super(runnable, result);
    }
}
