/*
 * Timer task whose type chooses the work done on its owner. Type 0 completes a discovery search,
 * and type 1 refreshes a session monitor, posts one pending notification and reschedules. Any
 * other value closes a timed session. The owner must be the class that the chosen case casts to,
 * or run throws ClassCastException.
 */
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

public final class SearchTimeoutTask extends TimerTask {
    public final int type;
    public final Object owner;

    public SearchTimeoutTask(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }


    @Override  // java.util.TimerTask
    public final void run() {
        switch (this.type) {
            case 0:
                // The discovery service's case runs in SearchCompleteTask.
                new SearchCompleteTask((EndpointDiscoveryService) this.owner).run();
                return;
            case 1: {
                SessionMonitor monitor = (SessionMonitor) this.owner;
                monitor.refresh();
                // The flag is cleared after the event is posted, so each pending request notifies
                // once; the monitor is rescheduled either way.
                if (monitor.pendingNotify) {
                    SessionEvent event = SessionEvent.ofType(6);
                    TaggedHolder2.getInstance().notifyEvent(event);
                    monitor.pendingNotify = false;
                }

                monitor.reschedule();
                return;
            }
            default: {
                ((TimedSession) this.owner).cancelTimers();
                TimedSession session = (TimedSession) this.owner;
                // Acquires and releases the class monitor.
                synchronized (StatusBarUtils.class) {
                }

                // An end time that is already set is kept; zero or negative counts as unset, so
                // the session ends now on the elapsed-realtime clock.
                if (session.endTime <= 0L) {
                    session.endTime = SystemClock.elapsedRealtime();
                }

                long startTime = session.startTime;
                // Timing is reported only for a session that has a start. The type 4 event,
                // deactivation and finish follow in every case.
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
