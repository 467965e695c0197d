package runners;

import app.device.service.DiscoveryRecord;
import app.discovery.JmdnsServiceHolder;
import app.thread.Log2;

/**
 * Publishes a discovery record of this device over mDNS (the SDK's default case of the merged
 * dispatch.DispatchRunnable, moved here): target is the service holder, payload the record.
 */
public final class RecordTask implements Runnable {
    public final Object target;
    public final Object payload;

    public RecordTask(JmdnsServiceHolder target, DiscoveryRecord payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        JmdnsServiceHolder jmdnsServiceHolder = (JmdnsServiceHolder) this.target;
        // Records that arrive before the holder has started are logged and dropped.
        if (!jmdnsServiceHolder.started) {
            Log2.warning("JmdnsManager", "Out of Order addDiscoveryRecord call. This should not happen", null);
        } else {
            jmdnsServiceHolder.service.registerService((DiscoveryRecord) this.payload);
        }
    }
}
