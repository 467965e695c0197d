package app.platform;

import app.device.service.DeviceInfo;
import app.discovery.JmdnsServiceHolder;
import app.thread.DeviceUtil;
import app.thread.Log2;

import discovery.ThreadPoolServiceRouter;

import org.apache.thrift.TException;

/**
 * Two tasks of the SDK, by kind: 8 runs a service router on the platform's connection pool
 * (PlatformCoreManager.start): it serves until the router stops or its server socket fails; 7
 * restarts the mDNS browse of a started explorer when this device's records are announced again
 * (JmdnsExplorer.reAnnounceDiscoveryRecords, with this device).
 */
public final class PlatformTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public PlatformTask(int kind, PlatformCoreManager platform, ThreadPoolServiceRouter router) {
        this.kind = kind;
        this.target = platform;
        this.arg = router;
    }

    public PlatformTask(int kind, JmdnsServiceHolder holder, DeviceInfo device) {
        this.kind = kind;
        this.target = holder;
        this.arg = device;
    }

    @Override
    public void run() {
        if (kind == 7) {
            JmdnsServiceHolder holder = (JmdnsServiceHolder) target;
            if (!holder.started) {
                Log2.error("JmdnsManager", "Out of Order resetSearch call. This should not happen", null);
                return;
            }
            Log2.debug("JmdnsManager", "Resetting search for " + DeviceUtil.describeDevice((DeviceInfo) arg), null);
            holder.service.startSearch();
            return;
        }
        ThreadPoolServiceRouter router = (ThreadPoolServiceRouter) arg;
        try {
            router.serve();
        } catch (TException e) {
            if (((PlatformCoreManager) target).started) {
                Log2.error("PlatformCoreManager", "Service router stopped serving " + router.channel, e);
            }
        }
    }
}
