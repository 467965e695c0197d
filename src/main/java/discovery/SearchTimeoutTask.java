package discovery;

import util.SessionEvent;
import util.SessionMonitor;
import app.telemetry.StatusBarUtils;
import app.telemetry.TaggedHolder2;
import util.TimedSession;

import app.thread.Log2;
import transport.TransportException;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Timer task whose type selects the job. owner's type depends on it: 0 is the discovery service, 1
 * a session monitor, anything else a timed session.
 */
public final class SearchTimeoutTask extends TimerTask {
    public final int type;
    public final Object owner;

    public SearchTimeoutTask(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Holds the same lock used when queueing timed searches. An empty id set completes at once.
     * Otherwise cancelSearches gets a copy, not the live set.
     */
    private final void completeSearch() {
        synchronized (((EndpointDiscoveryService) this.owner).refreshingExplorerIds) {
            try {
                Log2.debug("EndpointDiscoveryService", String.format("Complete search for: %s", ((EndpointDiscoveryService) this.owner).refreshingExplorerIds), null);
                if (((EndpointDiscoveryService) this.owner).refreshingExplorerIds.isEmpty()) {
                    ((EndpointDiscoveryService) this.owner).searchComplete(null);
                } else {
                    ((EndpointDiscoveryService) this.owner).context.cancelSearches(new ArrayList<>(((EndpointDiscoveryService) this.owner).refreshingExplorerIds));
                }
            } catch (TransportException e) {
                // Clearing the ids and completing keeps a failed cancel from leaving the search
                // pending.
                Log2.error("EndpointDiscoveryService", "Exception in canceling searches", e);
                ((EndpointDiscoveryService) this.owner).refreshingExplorerIds.clear();
                ((EndpointDiscoveryService) this.owner).searchComplete(null);
            }
        }
    }

    @Override  // java.util.TimerTask
    public final void run() {
        switch (this.type) {
            case 0: {
                this.completeSearch();
                return;
            }
            case 1: {
                SessionMonitor monitor = (SessionMonitor) this.owner;
                monitor.refresh();
                if (monitor.pendingNotify) {
                    SessionEvent event = SessionEvent.ofType(6);
                    TaggedHolder2.getInstance().notifyEvent(event);
                    // Cleared so the next run only notifies if something sets it again.
                    monitor.pendingNotify = false;
                }

                // Reschedules on every run, whether or not a notification went out.
                monitor.reschedule();
                return;
            }
            default: {
                ((TimedSession) this.owner).cancelTimers();
                TimedSession session = (TimedSession) this.owner;
                // Acquires and releases the class monitor.
                synchronized (StatusBarUtils.class) {
                }

                // Keeps an end time that was already recorded. Only an unset value is replaced
                // with the current elapsed time.
                if (session.endTime <= 0L) {
                    session.endTime = SystemClock.elapsedRealtime();
                }

                long startTime = session.startTime;
                // Timing is reported only when a start time exists. The type 4 event is always
                // reported.
                if (startTime > 0L) {
                    session.report(SessionEvent.timing(startTime, session.pausedTime, session.endTime, session.activeTime));
                }

                session.report(SessionEvent.ofType(4));
                session.setActive(false);
                session.finish();
                return;
            }
        }
    }
}
