package discovery;

import app.thread.Log2;

import org.apache.thrift.TException;

/**
 * Starts, on every explorer, the search of devices of any account (kind 0, the endpoint discovery
 * service's turnOnAnyAccountSearch).
 */
public final class Task2 implements Runnable {
    public final int kind;
    public final EndpointDiscoveryService service;
    public final boolean anyAccount;

    public Task2(int kind, EndpointDiscoveryService service, boolean anyAccount) {
        this.kind = kind;
        this.service = service;
        this.anyAccount = anyAccount;
    }

    @Override
    public void run() {
        try {
            service.context.startSearches(null, null, !anyAccount);
        } catch (TException e) {
            Log2.error("EndpointDiscoveryService", "Exception in starting any account search", e);
        }
    }
}
