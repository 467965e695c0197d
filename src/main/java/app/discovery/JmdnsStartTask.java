/*
 * Starts the mDNS explorer held by a JmdnsServiceHolder, once. If the holder is already started,
 * run only logs. Otherwise it fills the service's config, discovery store and local info from its
 * arguments, and creates the service listener if none exists. It then takes the multicast lock,
 * opens JmDNS, starts the search and registers the default service info. The holder's started flag
 * records the outcome, so an IOException leaves it false.
 */
package app.discovery;

import android.net.wifi.WifiManager;

import app.device.service.DiscoveryService2;
import app.thread.DeviceUtil;
import app.thread.Log2;

import discovery.Context2;
import discovery.DiscoveryStore;
import discovery.PlatformDiscoveryContext;

import java.io.IOException;
import java.net.InetAddress;

import javax.jmdns.impl.JmDNSImpl;

/**
 * Starts mDNS for the explorer (the SDK's default case, kind 21, of the merged
 * app.task.DispatchRunnable, moved here): target is the service holder, arg1 the context the
 * explorer reports to, arg2 the registrar. It takes the multicast lock, opens JmDNS on this
 * device's address, browses and publishes this device's device manager.
 */
public final class JmdnsStartTask implements Runnable {
    /**
     * These fields are stored as Object. run casts target to JmdnsServiceHolder, arg1 to Context2
     * and then to PlatformDiscoveryContext, and arg2 to DiscoveryService2.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public JmdnsStartTask(JmdnsServiceHolder target, Context2 arg1, DiscoveryService2 arg2) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        JmdnsServiceHolder holder = (JmdnsServiceHolder) this.target;
        // While started is true, nothing is reset or reopened.
        if (holder.started) {
            Log2.debug("JmdnsManager", "Ignoring start, already started.", (Throwable) null);
        } else {
            JmdnsService service = holder.service;
            Context2 config = (Context2) this.arg1;
            DiscoveryStore discoveryStore = ((PlatformDiscoveryContext) config).discoveryStore;
            service.config = config;
            service.discoveryStore = discoveryStore;
            service.localInfo = (DiscoveryService2) this.arg2;
            Log2.debug("JmdnsManager", "Starting JMDNS", (Throwable) null);
            // A listener left from an earlier run is reused. A new one is built only when none
            // exists, and it is built after config is set, so it receives the new config.
            if (service.serviceCache == null) {
                Log2.debug("JmdnsManager", "Fresh start, creating JmdnsServiceListener", (Throwable) null);
                service.serviceCache = new JmdnsServiceListener(service.explorer, service.holder, service.config);
            }

            boolean started = true;
            try {
                WifiManager.MulticastLock multicastLock = service.multicastLock;
                // The lock is acquired again only when none exists or the existing one is not
                // held, so repeated starts do not add acquisitions to a lock that is already held.
                if (multicastLock == null || !multicastLock.isHeld()) {
                    service.multicastLock = ((WifiManager) service.context.getSystemService("wifi")).createMulticastLock("WP JMDNS Explorer");
                    service.multicastLock.acquire();
                    Log2.info("JmdnsManager", "Multicast Lock acquired", (Throwable) null);
                }

                InetAddress address = InetAddress.getByName(com.amazon.whisperlink.android.util.a_2.a());
                service.jmdns = new JmDNSImpl(address, (String) null);
                service.startSearch();
                service.registerService(DeviceUtil.getDefaultServiceInfo());
            } catch (IOException e) {
                Log2.error("JmdnsManager", "Failed to initialize JMDNS", e);
                service.releaseMulticastLock();
                Log2.metric("JMDNS_START_FAILURE", 1, 1.0);
                started = false;
            }

            // This is set last, so started becomes true only when the whole sequence completed
            // without an IOException.
            holder.started = started;
        }
    }
}
