/*
 * Reacts to JmDNS service events by keeping the record cache and known devices of its own
 * MdnsServiceManager in step. Each event first drops null names and names containing the local
 * device uuid. An added service becomes a device at once if the manager's processServiceAdded
 * returns one; otherwise a resolve task is posted to the main thread. A resolved service gets a
 * cache record if it lacks one and is then handed to a pool task, at most once while its name is
 * marked as resolving. A removed service only drops the device from the manager's uuid map when
 * its sid matches the default service id.
 */
package app.discovery;

import app.device.service.DeviceInfo;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.ThreadUtils;

import discovery.Context2;
import discovery.DiscoveryExplorer;

import helper.DiscoveryHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;

/**
 * Handles any mdns event where a new service instance is added/removed/resolved
 */
public final class JmdnsServiceListener implements ServiceListener {
    /**
     * Names currently handed to a resolved-service task; while a name is present, further resolved
     * events for it stop before posting another task.
     */
    public final Set resolvingNames;
    public final MdnsServiceManager manager;
    /**
     * Guards the contains-then-add on resolvingNames so two threads cannot both pass the check for
     * the same name.
     */
    public final Object lock;

    public static boolean isNotLocalService(final String s) {
        if (s == null) {
            Log2.debug("JmdnsServiceListener", "Service name is null.", null);
            return false;
        }
        // Example: with local uuid u1, a name such as s:u1:h:5 is skipped, so the device never
        // discovers itself.
        if (s.contains(DeviceUtil.getLocalUuid())) {
            Log2.debug("JmdnsServiceListener", "Local device found, skip", null);
            return false;
        }
        return true;
    }

    @Override
    public final void serviceAdded(final ServiceEvent serviceEvent) {
        final String name = serviceEvent.getName();
        Log2.debug("JmdnsServiceListener", "Service Added: Service Name: " + name + " ", null);
        if (!isNotLocalService(name)) {
            return;
        }
        final String type = serviceEvent.getType();
        final String server = serviceEvent.getInfo().getServer();
        final MdnsServiceManager manager = this.manager;
        try {
            // A non-null device is added through DiscoveryHelper directly; null means the name
            // needs resolving, so the resolve task gets the service type, name and host server.
            final DeviceInfo device = manager.processServiceAdded(name);
            if (device != null) {
                DiscoveryHelper.addDevice(device, manager.store, manager.manager, manager.explorer, true);
            }
            else {
                final JmdnsServiceHolder holder = manager.holder;
                ThreadUtils.executeOnMain(new ResolveServiceTask(holder, type, name, server), "JmdnsManager_resolve");
            }
        }
        catch (IllegalArgumentException ex) {
            Log2.warning("JmdnsServiceManager", "Invalid service", ex);
        }
    }

    @Override
    public final void serviceRemoved(final ServiceEvent serviceEvent) {
        final String name = serviceEvent.getName();
        Log2.debug("JmdnsServiceListener", "Service Removed: Service Name: " + name + " Service Type:  " + serviceEvent.getType(), null);
        if (!isNotLocalService(name)) {
            return;
        }
        final MdnsServiceManager manager = this.manager;
        final AvahiService record = manager.recordCache.getRecord(name);
        if (record == null) {
            Log2.warning("JmdnsServiceManager", "Service already removed, no record found. ServiceName: " + name, null);
            return;
        }
        final String uuid = record.getUuid();
        final DeviceInfo device = manager.store.findDevice(uuid, true);
        if (device == null) {
            Log2.warning("JmdnsServiceManager", "Device not found. Service Name: " + name, null);
            return;
        }
        final String sid = record.getSid();
        // The cached record is left in place here, and devices whose sid differs from the default
        // service id are kept.
        if (DeviceUtil.getDefaultServiceInfo().serviceId.equals(sid)) {
            Log2.debug("JmdnsServiceManager", "Not propagating loss of " + device.uuid, null);
            synchronized (manager) {
                manager.devicesByUuid.remove(device.uuid);
            }
        }
    }

    @Override
    public final void serviceResolved(final ServiceEvent serviceEvent) {
        final String name = serviceEvent.getName();
        Log2.debug("JmdnsServiceListener", "Service Resolved: Service Name: " + name + " Service Type:  " + serviceEvent.getType(), null);
        if (!isNotLocalService(name)) {
            return;
        }
        if (this.manager.recordCache.getRecord(name) != null) {
            final AvahiService record = this.manager.recordCache.getRecord(name);
            if (record == null || record.isCompleted()) {
                Log2.debug("JmdnsServiceListener", "Service already resolved", null);
                return;
            }
        }
        else {
            Log2.debug("JmdnsServiceListener", "Service record not exists", null);
            final MdnsServiceManager manager = this.manager;
            final AvahiService record = AvahiService.fromServiceName(name);
            if (record == null) {
                Log2.error("JmdnsServiceManager", "Could not create a mdns record. Service Name:", null);
                Log2.debug("JmdnsServiceListener", "Service cannot be added during resolved", null);
                return;
            }
            // A record made from the resolved name is stored with state 3; a name that
            // fromServiceName cannot parse ends the event after logging.
            record.state = 3;
            manager.recordCache.addRecord(record);
            Log2.debug("JmdnsServiceManager", "Added new mdns record. Service Name:", null);
        }
        // resolve each service name only once at a time
        synchronized (this.lock) {
            if (this.resolvingNames.contains(name)) {
                return;
            }
            this.resolvingNames.add(name);
        }
        ThreadUtils.executeOnPool(new ResolvedServiceTask(this, serviceEvent, name), "JmDNS_resolve_" + name);
    }

    public JmdnsServiceListener(final DiscoveryExplorer discoveryManager2, final JmdnsServiceHolder jmdnsServiceHolder, final Context2 context2) {
        this.lock = new Object();
        this.resolvingNames = Collections.synchronizedSet(new HashSet());
        this.manager = new MdnsServiceManager(discoveryManager2, jmdnsServiceHolder, context2);
    }
}
