/*
 * Holds one cached callback's session, its private single-thread executor, and an open flag that
 * the cache clears on removal.
 */
package discovery;

import app.device.service.DeviceCallback;
import app.thread.NamedThreadFactory;
import app.thread.ServiceSession;
import app.thread.ThreadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.thrift.TServiceClientFactory;

public final class CallbackConnectionData {
    /**
     * Not final: ServiceDiscoveryInvoker stores a new session here after failures.
     */
    public ServiceSession connection;

    public final ExecutorService executor;

    /**
     * Guarded by this object's monitor; read through isOpen and cleared by removeCallbackByKey.
     */
    public boolean open;

    public CallbackConnectionData(
            CallbackConnectionCache cache,
            DeviceCallback deviceCallback,
            TServiceClientFactory clientConfig) {
        this.connection = new ServiceSession(deviceCallback, clientConfig);
        ScheduledExecutorService scheduledExecutorService = ThreadUtils.mainScheduler;
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("CallbackConnectionCache_Data"));
        this.open = true;
    }

    public final synchronized boolean isOpen() {
        return this.open;
    }
}
