/*
 * Starts searches on the listed explorers with the filter's same-account flag, records the request
 * in the owner's timedSearches, then restarts the owner's search timer.
 */
package discovery;

import app.device.service.DeviceCallback;
import app.thread.Log2;

import filter.FilterType;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Starts the timed searches of one subscription (the SDK's case 0 of the merged
 * discovery.TaskRunnable, moved here): owner is the endpoint discovery service, target the
 * explorer ids, argument the filter, extra the subscriber's callback.
 */
public final class TimedSearchTask implements Runnable {
    /**
     * Stored as Object and cast back in run to the constructor's types.
     */
    public final Object owner;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public TimedSearchTask(EndpointDiscoveryService owner, List target, FilterType argument, DeviceCallback extra) {
        this.owner = owner;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void run() {
                try {
                    // An empty explorer list skips starting searches, but the request is still
                    // recorded and the timer restarted.
                    if (!((List) this.target).isEmpty()) {
                        Boolean sameAccount = ((FilterType) this.argument).sameAccount;
                        // Throws NullPointerException when the filter's sameAccount is null; only
                        // TException is caught, so it leaves run before any search starts or
                        // anything is recorded.
                        sameAccount.getClass();
                        Log2.debug("EndpointDiscoveryService", String.format("turn on timed active transport searches, same account: %b, explorers: %s", sameAccount, (List) this.target), null);
                        ((EndpointDiscoveryService) this.owner).context.startSearches(null, (List) this.target, ((FilterType) this.argument).sameAccount);
                    }

                    EndpointDiscoveryService service = (EndpointDiscoveryService) this.owner;
                    FilterType filter = (FilterType) this.argument;
                    DeviceCallback callback = (DeviceCallback) this.extra;
                    List explorers = (List) this.target;
                    // Guarded by refreshingExplorerIds, the lock SearchCompleteTask holds while it
                    // ends searches.
                    synchronized (service.refreshingExplorerIds) {
                        service.timedSearches.add(new SearchRequest(filter, callback, explorers));
                    }

                    EndpointDiscoveryService.restartSearchTimer((EndpointDiscoveryService) this.owner);
                } catch (TException e) {
                    // A failed start skips recording the request and restarting the timer.
                    Log2.error("EndpointDiscoveryService", "Exception in making specific searches", e);
                }
    }
}
