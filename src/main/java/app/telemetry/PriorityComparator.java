/*
 * Orders runnables by the count of the EventTrackingTask behind them, lowest first. priorityOf()
 * looks through a TrackedFutureTask's weak reference to reach that task. Null runnables, cleared
 * references and other types get Integer.MAX_VALUE, so they sort last.
 */
package app.telemetry;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public static int priorityOf(Runnable rr) {
        EventTrackingTask eventTrackingTask;
        if (rr == null) {
            return Integer.MAX_VALUE;
        }
        if (rr instanceof TrackedFutureTask) {
            Runnable runnable = (Runnable)((TrackedFutureTask)rr).taskRef.get();
            if (runnable == null) {
                return Integer.MAX_VALUE;
            }
            eventTrackingTask = (EventTrackingTask)runnable;
        } else {
            if (!(rr instanceof EventTrackingTask)) {
                return Integer.MAX_VALUE;
            }
            eventTrackingTask = (EventTrackingTask)rr;
        }
        return eventTrackingTask.count;
    }

    @Override
    public final int compare(Object object, Object object2) {
        Runnable runnable = (Runnable)object;
        Runnable runnable2 = (Runnable)object2;
        int n = PriorityComparator.priorityOf(runnable);
        int n2 = PriorityComparator.priorityOf(runnable2);
        // Explicit comparisons are used because subtraction could overflow, for example MAX_VALUE
        // minus a negative count.
        if (n < n2) {
            return -1;
        }
        if (n > n2) {
            return 1;
        }
        return 0;
    }
}
