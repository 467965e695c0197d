/*
 * Discards rejected tasks; for a tracked task it also removes the entry from owner.tasks, calls
 * owner.onTaskDone() and runs TaskEventRunnable 2, so a rejected task is cleaned up like a
 * finished one.
 */
package app.telemetry;

import java.util.concurrent.ThreadPoolExecutor;

public final class TrackingRejectionPolicy extends ThreadPoolExecutor.DiscardPolicy {
    public final TaskExecutor owner;

    public TrackingRejectionPolicy(final TaskExecutor owner) {
        this.owner = owner;
    }

    @Override
    public final void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {
        super.rejectedExecution(runnable, threadPoolExecutor);
        final EventTrackingTask task = TaskExecutor.toTrackingTask(runnable);
        if (task == null) {
            return;
        }
        synchronized (this.owner.tasks) {
            this.owner.tasks.remove(task);
        }
        this.owner.onTaskDone(task);
        new TaskEventRunnable(2).run();
    }

}
