/*
 * Thread pool of zero to five threads, with idle threads kept for 5000 units of the given
 * TimeUnit, that keeps owner.tasks in step with its work. newTaskFor() records each runnable's
 * future, and afterExecute() removes the entry and calls owner.onTaskDone(). TaskEventRunnable 0
 * and 1 run before and after each tracked task. Callables are refused.
 */
package app.telemetry;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TrackingExecutor extends ThreadPoolExecutor {
    public final TaskExecutor owner;

    public TrackingExecutor(final TaskExecutor owner, final TimeUnit timeUnit, final BlockingQueue blockingQueue) {
        super(0, 5, 5000L, timeUnit, blockingQueue);
        this.owner = owner;
    }

    @Override
    public final void afterExecute(final Runnable runnable, final Throwable t) {
        super.afterExecute(runnable, t);
        final EventTrackingTask task = TaskExecutor.toTrackingTask(runnable);
        if (task == null) {
            return;
        }
        // owner.tasks is locked on the map itself here, as in newTaskFor() and the rejection
        // policy.
        synchronized (this.owner.tasks) {
            this.owner.tasks.remove(task);
        }
        this.owner.onTaskDone(task);
        new TaskEventRunnable(1).run();
    }

    @Override
    public final void beforeExecute(final Thread thread, final Runnable runnable) {
        super.beforeExecute(thread, runnable);
        if (TaskExecutor.toTrackingTask(runnable) == null) {
            return;
        }
        new TaskEventRunnable(0).run();
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(final Runnable runnable, final T t) {
        final TrackedFutureTask taskFuture = new TrackedFutureTask(runnable, t);
        synchronized (this.owner.tasks) {
            // The cast means only EventTrackingTask runnables can be submitted; any other kind
            // throws ClassCastException.
            this.owner.tasks.put((EventTrackingTask)runnable, taskFuture);
        }
        return (RunnableFuture<T>)taskFuture;
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(final Callable<T> callable) {
        throw new UnsupportedOperationException("Callable not supported");
    }

}
