/*
 * Runs one mDNS action, chosen by the integer given at construction, against the JmdnsService
 * owned by a JmdnsServiceHolder. Code 0 tears the service down, 1 starts browsing, 2 stops
 * browsing and reports the search complete, 3 clears discovered records, and any other value
 * clears the per-device result cache. Every branch first checks the holder's started flag and logs
 * without acting when it is false. Of these actions only stop clears that flag.
 */
package app.discovery;

import discovery.Context2;
import discovery.DiscoveryCoordinator;
import discovery.DiscoveryExplorer;
import discovery.PlatformDiscoveryContext;

import app.device.service.DiscoveryService2;

import app.thread.Log2;

import auth.AuthAccountBinding;

import helper.DiscoveryHelper;

import java.io.IOException;

public final class JmdnsActionRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 3 have their own cases, and any other value, negative ones
     * included, takes the default branch.
     */
    public final int action;
    public final JmdnsServiceHolder holder;

    public JmdnsActionRunnable(JmdnsServiceHolder jmdnsServiceHolder, int i) {
        this.action = i;
        this.holder = jmdnsServiceHolder;
    }

    /**
     * Teardown runs in a fixed order: forget the last registration, unregister, close, release the
     * multicast lock, unregister from the helper, clear caches, then drop references. Unregister
     * and close failures are logged and teardown continues.
     */
    private final void stop() {
        JmdnsServiceHolder jmdnsServiceHolder = this.holder;
        if (!jmdnsServiceHolder.started) {
            Log2.info("JmdnsManager", "Ignoring stop, already stopped.", null);
            return;
        }
        JmdnsService jmdnsService = jmdnsServiceHolder.service;
        // Clearing these makes the next registerService comparison report a change, so the
        // sequence number advances on the next registration.
        jmdnsService.lastRegisteredDevice = null;
        jmdnsService.lastSnapshot = null;
        try {
            jmdnsService.jmdns.unregisterAllServices();
        } catch (Exception e) {
            Log2.error("JmdnsManager", "failed unregistering service", e);
        }
        try {
            Log2.info("JmdnsManager", "Stopping JMDNS", null);
            jmdnsService.jmdns.close();
        } catch (Exception e2) {
            Log2.error("JmdnsManager", "Failed to stop JMDNS", e2);
            Log2.metric("JMDNS_STOP_FAILURE", 1, 1.0d);
        } finally {
            // In finally so the multicast lock is released even when close throws.
            jmdnsService.releaseMulticastLock();
        }
        Context2 config = jmdnsService.config;
        DiscoveryService2 discoveryService2 = jmdnsService.localInfo;
        // Reads config and localInfo here, before they are nulled a few lines below.
        DiscoveryHelper.unregisterServices(jmdnsService.explorer, config, discoveryService2);
        // Must run before jmdns is nulled, because clearAllServices calls cleanCache on it.
        jmdnsService.clearAllServices();
        jmdnsService.jmdns = null;
        jmdnsService.config = null;
        jmdnsService.discoveryStore = null;
        jmdnsService.localInfo = null;
        JmdnsServiceListener jmdnsServiceListener = jmdnsService.serviceCache;
        // Locks the listener as the other cache-clearing paths do; clearCache also locks the
        // manager itself.
        synchronized (jmdnsServiceListener) {
            jmdnsServiceListener.manager.clearCache();
        }
        // Set only after all teardown, so from here on the search and cache actions are rejected
        // by their started checks.
        jmdnsServiceHolder.started = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                stop();
                return;
            case 1:
                JmdnsServiceHolder jmdnsServiceHolder = this.holder;
                if (!jmdnsServiceHolder.started) {
                    Log2.error("JmdnsManager", "Out of Order search call. This should not happen", null);
                    return;
                } else {
                    jmdnsServiceHolder.service.startSearch();
                    return;
                }
            case 2:
                JmdnsServiceHolder jmdnsServiceHolder2 = this.holder;
                if (!jmdnsServiceHolder2.started) {
                    Log2.error("JmdnsManager", "Out of Order stopSearch call. This should not happen", null);
                    return;
                } else {
                    JmdnsService jmdnsService = jmdnsServiceHolder2.service;
                    // Detaches the browse listener before the coordinator is told the search has
                    // finished.
                    jmdnsService.removeServiceListener();
                    // Assumes the configured context is a PlatformDiscoveryContext; any other type
                    // fails this cast.
                    DiscoveryCoordinator coordinator = ((PlatformDiscoveryContext) jmdnsService.config).coordinator;
                    DiscoveryExplorer explorer = jmdnsService.explorer;
                    String explorerIdentifier = explorer.getExplorerIdentifier();
                    coordinator.searchListener.searchComplete(explorerIdentifier);
                    // Queues a follow-up task built from the explorer on the coordinator after
                    // completion has been reported.
                    AuthAccountBinding task = new AuthAccountBinding(explorer, 2);
                    coordinator.runTask(task);
                    return;
                }
            case 3:
                JmdnsServiceHolder jmdnsServiceHolder3 = this.holder;
                if (!jmdnsServiceHolder3.started) {
                    Log2.error("JmdnsManager", "Out of Order clearDiscoveredCache call. This should not happen", null);
                    return;
                } else {
                    jmdnsServiceHolder3.service.clearAllServices();
                    return;
                }
            default:
                JmdnsServiceHolder jmdnsServiceHolder4 = this.holder;
                if (!jmdnsServiceHolder4.started) {
                    Log2.error("JmdnsManager", "Out of Order clearCacheForDiscoveryManager2 call. This should not happen", null);
                    return;
                }
                // Clears only the manager's devicesByUuid results, whereas case 3 resets parsed
                // records, pending names and the JmDNS cache.
                JmdnsServiceListener jmdnsServiceListener = jmdnsServiceHolder4.service.serviceCache;
                synchronized (jmdnsServiceListener) {
                    jmdnsServiceListener.manager.clearCache();
                }
                return;
        }
    }
}
