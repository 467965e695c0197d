/*
 * Owns one JmDNS instance and uses it both to advertise the local device and to browse for peers
 * of the same service type. registerService removes every existing registration, then publishes a
 * service whose name joins service id, device uuid, store snapshot and a rolling sequence number,
 * with a TXT record of device and description fields. startSearch and removeServiceListener attach
 * and detach serviceCache as the browse listener, with serviceType recording whether one is
 * attached. jmdns, config, discoveryStore, localInfo, serviceCache and multicastLock are not set
 * in this class; they must be set before use, and the stop action nulls most of them.
 */
package app.discovery;

import discovery.Context2;
import discovery.DiscoveryExplorer;
import discovery.DiscoveryStore;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.JmDNSImpl;

import platform.PlatformManager;

import app.device.service.DiscoveryRecord;
import app.device.service.DiscoveryService2;
import app.device.service.Route;
import app.device.service.DeviceInfo;

import text.StringUtil;

import device.DeviceInfoHolder;

import helpers.MapUtils;

import app.thread.DeviceUtil;
import app.thread.HashUtil;
import app.thread.Log2;
import app.thread.ObjectUtil;

import txtrecord.TxtRecordUtil;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JmdnsService {
    public final Context context;
    public Context2 config;
    public final DiscoveryExplorer explorer;
    public final JmdnsServiceHolder holder;
    /**
     * Snapshot and device from the last successful registration; registerService compares the
     * current values with them to decide whether sequence advances.
     */
    public String lastSnapshot;
    public DeviceInfo lastRegisteredDevice;
    public DiscoveryService2 localInfo;
    public JmDNSImpl jmdns;
    /**
     * Service type being browsed, or null when no listener is attached; removeServiceListener
     * skips removal while it is null.
     */
    public volatile String serviceType;
    public JmdnsServiceListener serviceCache;
    public WifiManager.MulticastLock multicastLock;
    /**
     * Rolling counter kept within 0 to 999999 and included in the advertised name.
     */
    public int sequence;
    public DiscoveryStore discoveryStore;

    public JmdnsService(JmdnsServiceHolder holder, Context context, DiscoveryExplorer discoveryManager2) {
        int nextInt;
        // Drawn under the TxtRecordUtil class lock; nextInt(999999) gives a start value from 0 to
        // 999998.
        synchronized (TxtRecordUtil.class) {
            nextInt = TxtRecordUtil.random.nextInt(999999);
        }
        this.sequence = nextInt;
        this.context = context;
        this.explorer = discoveryManager2;
        this.holder = holder;
    }

    /**
     * Forgets discovered peers at three levels: the manager's parsed-record cache, the names
     * waiting to resolve, and JmDNS's own cache. devicesByUuid is left intact. The listener is
     * locked before its inner lock, and jmdns must be non-null.
     */
    public final void clearAllServices() {
        JmdnsServiceListener jmdnsServiceListener = this.serviceCache;
        synchronized (jmdnsServiceListener) {
            MdnsServiceManager mdnsServiceManager = jmdnsServiceListener.manager;
            mdnsServiceManager.resetCache();
            synchronized (jmdnsServiceListener.lock) {
                jmdnsServiceListener.resolvingNames.clear();
            }
        }
        this.jmdns.cleanCache();
    }

    public final void registerService(DiscoveryRecord discoveryRecord) {
        Log2.info("JmdnsManager", "Creating or resetting service for Description: " + discoveryRecord, null);
        // Only a description whose serviceId equals the default service's id is published; null or
        // any other id falls through to the warning at the end.
        if (discoveryRecord != null && DeviceUtil.getDefaultServiceInfo().serviceId.equals(discoveryRecord.serviceId)) {
            try {
                // Every registration is removed first, so each call replaces the previous
                // advertisement; if removal fails the method returns without registering or
                // updating local services.
                this.jmdns.unregisterAllServices();
            } catch (Exception e) {
                Log2.error("JmdnsManager", "Failed unregistering service", e);
                return;
            }
            String snapshot = this.discoveryStore.getSnapshot();
            DeviceInfo localDevice = DeviceUtil.getCurrentDevice();
            boolean changed;
            // Changed when the device differs in content or the snapshot differs, e.g. same device
            // with snapshot "a" then "b" is a change and moves sequence from 41 to 42.
            if (localDevice.deepEquals(this.lastRegisteredDevice) && ObjectUtil.areEqual(this.lastSnapshot, snapshot)) {
                changed = false;
            } else {
                changed = true;
            }
            Log2.debug("JmdnsManager", StringUtil.join("Last updated snapshot: ", this.lastSnapshot, " Current snapshot: ", snapshot, " Changed: ").append(changed).toString(), null);
            if (changed) {
                int current = this.sequence;
                int next;
                synchronized (TxtRecordUtil.class) {
                    // The sequence number wraps around after 999999.
                    next = current + 1;
                    // Example: sequence 999999 gives 1000000, which this check turns into 0.
                    if (next >= 1000000) {
                        next = 0;
                    }
                }
                this.sequence = next;
            }
            // Without an inet route there is no port to advertise; registration is skipped but
            // local services are still updated below.
            if (!localDevice.routes.containsKey("inet")) {
                Log2.warning("JmdnsManager", "skipping registerService as local device does not contain inet route", null);
            } else {
                int unsecurePort = ((Route) localDevice.routes.get("inet")).unsecurePort;
                String sid = discoveryRecord.serviceId;
                String uuid = localDevice.uuid;
                int currentSequence = this.sequence;
                String avahiServiceName;
                // Name format is sid:uuid:snapshot:sequence, so sid "s", uuid "u1", snapshot "h"
                // and sequence 7 give "s:u1:h:7"; any empty part leaves the name null.
                if (!ObjectUtil.isEmpty(sid) && !ObjectUtil.isEmpty(snapshot) && !ObjectUtil.isEmpty(uuid) && currentSequence < 1000000 && currentSequence >= 0) {
                    avahiServiceName = new StringBuffer().append(sid).append(":").append(uuid).append(":").append(snapshot).append(":")
                            .append(currentSequence).toString();
                } else {
                    Log2.debug("AndroidMdnsRecord",
                            StringUtil.join("Fail to compile avahi service name using:", sid, ",", uuid, ",").append(snapshot)
                            .append(",").append(currentSequence).toString(), null);
                    avahiServiceName = null;
                }
                Route route = (Route) localDevice.routes.get("inet");
                // These keys are the ones processResolvedService in MdnsServiceManager reads back
                // from peers, so renaming one here breaks that parser.
                HashMap txtRecord = MapUtils.hashMapOf("tr", "tcp");
                txtRecord.put("dpv", String.valueOf(1));
                txtRecord.put("n", localDevice.friendlyName);
                txtRecord.put("u", localDevice.uuid);
                txtRecord.put("t", String.valueOf(localDevice.deviceType));
                txtRecord.put("at", localDevice.accountHint);
                txtRecord.put("c", localDevice.cdsId);
                txtRecord.put("fy", localDevice.familyName);
                txtRecord.put("pv", Integer.toString(localDevice.protocolVersion));
                String extendedInfo = DeviceUtil.getExtendedInfo(localDevice);
                if (extendedInfo != null) {
                    txtRecord.put("ad", extendedInfo);
                }
                txtRecord.put("mv", String.valueOf(discoveryRecord.minSupportedVersion));
                txtRecord.put("a", String.valueOf(discoveryRecord.accessLevel));
                txtRecord.put("v", String.valueOf(discoveryRecord.version));
                txtRecord.put("s", String.valueOf(discoveryRecord.security));
                txtRecord.put("f", String.valueOf(discoveryRecord.flags));
                txtRecord.put("sn", discoveryRecord.friendlyName);
                if (route != null) {
                    txtRecord.put("sp", String.valueOf(route.securePort));
                    Log2.info("AndroidMdnsUtil", "Secure port compiled from device :" + route.securePort, null);
                }
                // Empty values are not published in the TXT record.
                Iterator it = txtRecord.entrySet().iterator();
                while (it.hasNext()) {
                    if (ObjectUtil.isEmpty((String) ((Map.Entry) it.next()).getValue())) {
                        it.remove();
                    }
                }
                PlatformManager platformManager = PlatformManager.peekInstance();
                String hashedId;
                if (platformManager.hasService(DeviceInfoHolder.class)) {
                    if (ObjectUtil.isEmpty(null)) {
                        hashedId = null;
                    } else {
                        String hashed = HashUtil.hash(null);
                        int length = hashed.length();
                        hashedId = hashed.substring(0, length > 12 ? 12 : length);
                    }
                } else {
                    hashedId = null;
                }
                // The inet unsecure port is the service port, hashedId is passed as the subtype,
                // and weight and priority are 0.
                ServiceInfo serviceRegistration = ServiceInfo.create("_amzn-wplay._tcp.local.", avahiServiceName, hashedId, unsecurePort, 0, 0, false, txtRecord);
                try {
                    this.jmdns.registerService(serviceRegistration);
                    // Recorded only after registration succeeds, so a failed attempt still counts
                    // as changed next time and advances sequence again.
                    this.lastSnapshot = snapshot;
                    this.lastRegisteredDevice = localDevice;
                    Log2.debug("JmdnsManager", "Successfully registered. Service Name: " + serviceRegistration.getQualifiedName(), null);
                } catch (IOException e) {
                    Log2.error("JmdnsManager", "Failed to register service", e);
                }
            }
            // Runs whether or not the inet route existed, pushing the store's local services under
            // the current device's uuid.
            DiscoveryStore discoveryStore = this.discoveryStore;
            DeviceInfo currentDevice = DeviceUtil.getCurrentDevice();
            ArrayList localServices = discoveryStore.getLocalServices();
            DiscoveryStore.updateLocalServices(currentDevice.uuid, localServices);
            return;
        }
        Log2.warning("JmdnsManager", "Description not supported. Unable to create or reset service for Description: " + discoveryRecord,
                null);
    }

    /**
     * Any existing listener is removed first so serviceCache is never attached twice; serviceType
     * is set only after the add succeeds, so a failed add leaves it null.
     */
    public final void startSearch() {
        try {
            removeServiceListener();
            this.jmdns.addServiceListener("_amzn-wplay._tcp.local.", this.serviceCache);
            this.serviceType = "_amzn-wplay._tcp.local.";
        } catch (Exception e) {
            Log2.error("JmdnsManager", "failed adding service listener", e);
        }
    }

    /**
     * Does nothing unless a lock is present and held; the field is nulled after release so a
     * repeated call is a no-op.
     */
    public final void releaseMulticastLock() {
        WifiManager.MulticastLock multicastLock = this.multicastLock;
        if (multicastLock != null && multicastLock.isHeld()) {
            this.multicastLock.release();
            this.multicastLock = null;
            Log2.debug("JmdnsManager", "Multicast Lock released", null);
        }
    }

    public final void removeServiceListener() {
        try {
            if (this.serviceType != null) {
                this.jmdns.removeServiceListener(this.serviceType, this.serviceCache);
                this.serviceType = null;
            }
        } catch (Exception e) {
            Log2.error("JmdnsManager", "failed removing service listener", e);
        }
    }
}
