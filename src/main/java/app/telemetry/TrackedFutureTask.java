/*
 * FutureTask that keeps only a weak reference to its runnable, so PriorityComparator reaches the
 * task until it is collected.
 */
package app.telemetry;

import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;

public final class TrackedFutureTask extends FutureTask {

    public final WeakReference taskRef;

    public TrackedFutureTask(final Runnable runnable, final Object object) {
        super(runnable, object);
        new WeakReference(null);
        this.taskRef = new WeakReference(runnable);
    }

}
