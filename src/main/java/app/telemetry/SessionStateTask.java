/*
 * Copies a session's start and elapsed times into the shared session state store and sets whether
 * callbacks are enabled. When doCallBacks is true, it stores both times and, if any listeners are
 * registered, posts a DispatchTask with a copy of them to the main looper. When it is false, it
 * only clears the callbacks flag and leaves the stored times as they were.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class SessionStateTask extends SafeRunnable {
    public final boolean doCallBacks;
    public final SessionTimes session;

    public SessionStateTask(SessionTimes session, boolean doCallBacks) {
        this.session = session;
        this.doCallBacks = doCallBacks;
    }

    @Override
    public final void doWork() {
        if (this.doCallBacks) {
            SessionStateStore store = TelemetryCore.getInstance().sessionState;
            SessionTimes times = this.session;
            long startMillis = times.startMillis;
            long elapsedMillis = times.elapsedMillis;
            // The start is stored before the elapsed time, so both are set before any listener is
            // notified.
            store.startMillis.set(startMillis);
            store.elapsedMillis.set(elapsedMillis);
            ArrayList listeners = store.listeners;
            if (!listeners.isEmpty()) {
                // Listeners are notified on the main thread with a snapshot of the list
                ArrayList listenersCopy = new ArrayList(listeners);
                DispatchTask dispatchTask = new DispatchTask(listenersCopy, 2);
                new Handler(Looper.getMainLooper()).post(dispatchTask);
            }
        }
        // Runs in both cases, so the store's flag always matches this task's doCallBacks.
        TelemetryCore.getInstance().sessionState.callbacksEnabled.set(this.doCallBacks);
    }
}
