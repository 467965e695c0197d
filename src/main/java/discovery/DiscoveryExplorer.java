/*
 * Declares the contract for one discovery transport: it is started with a context, a host service
 * and a set of service changes, then driven through discoverability, searching, record
 * re-announcement, network events and cache clearing, and finally stopped.
 */
package discovery;

import app.device.service.DiscoveryService2;
import app.thread.NetworkEvent;

public interface DiscoveryExplorer {
    void start(Context2 ctx, DiscoveryService2 host, ServiceChanges changes);

    void stop(boolean force);

    void onNetworkEvent(NetworkEvent event);

    void makeDiscoverable();

    void stopDiscoverable();

    void search(boolean includeUnconnected);

    void stopSearch();

    void reAnnounceDiscoveryRecords(ServiceChanges changes, boolean withdrawn);

    void clearCacheForDiscoveryManager2();

    String getExplorerIdentifier();

    String getTransportIdentifier();

    void clearDiscoveredCache();
}
