/*
 * Turns mDNS browse events into discovered devices and their services. processServiceAdded parses
 * an advertised service name, compares it with the cached record for the same sid and uuid, and
 * stamps the record with a state that decides how services are fetched later.
 * processResolvedService builds a DeviceInfo and a DiscoveryRecord from the resolved address and
 * TXT record, fetches the device's services either by exchange or by a known hash, and notifies
 * the platform only when the result differs from the last one stored. Two caches are kept,
 * recordCache for parsed names and devicesByUuid for delivered results, cleared separately by
 * resetCache and clearCache.
 */
package app.discovery;

import app.rpc.ClientEventHandler;

import discovery.Context2;
import discovery.DiscoveryExplorer;
import discovery.PlatformDiscoveryContext;
import discovery.DiscoveryStore;

import platform.PlatformManager;
import platform.ServiceDatabaseHolder;

import app.platform.PlatformCoreManager;

import hashdb.HashServicesDbHelper;

import app.device.service.DeviceServices;
import app.device.service.Route;
import app.device.service.DeviceInfo;
import app.device.service.DeviceFlag;
import app.device.service.DiscoveryRecord;

import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.ObjectUtil;
import app.thread.FlagUtils;
import app.thread.DeviceUtil2;

import helper.DiscoveryHelper;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

import txtrecord.TxtRecordUtil;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class MdnsServiceManager {
    public final DiscoveryExplorer explorer;
    public final JmdnsServiceHolder holder;
    public final Context2 manager;
    /**
     * Parsed service names, looked up by sid and uuid in processServiceAdded and by full name in
     * processResolvedService.
     */
    public final AvahiRecordCache recordCache;
    public final DiscoveryStore store;
    /**
     * Last DeviceServices delivered per device uuid, guarded by this instance's lock and used to
     * suppress repeat notifications.
     */
    public final HashMap devicesByUuid = new HashMap<>();

    public MdnsServiceManager(DiscoveryExplorer explorer, JmdnsServiceHolder holder, Context2 manager) {
        this.explorer = explorer;
        this.holder = holder;
        this.manager = manager;
        this.store = ((PlatformDiscoveryContext) manager).discoveryStore;
        this.recordCache = new AvahiRecordCache();
    }

    public final synchronized void clearCache() {
        Log2.info("JmdnsServiceManager", "clearCacheForDiscoveryManager2()", null);
        this.devicesByUuid.clear();
    }

    public final synchronized void resetCache() {
        this.recordCache.clear();
    }

    /**
     * Returns a DeviceInfo only when a completed cached record has the same hash and sequence and
     * the store already holds that device; every other path updates the cache and returns null,
     * leaving the work to processResolvedService. An unparseable name throws
     * IllegalArgumentException.
     */
    public final DeviceInfo processServiceAdded(String str) {
        String logPrefix = ClientEventHandler.concat("processServiceAdded ", str);
        AvahiService parse = AvahiService.fromServiceName(str);
        if (parse == null) {
            throw new IllegalArgumentException("Could not create a mdns record. Service Name:");
        }
        AvahiRecordCache avahiRecordCache = this.recordCache;
        AvahiService avahiService;
        synchronized (avahiRecordCache) {
            avahiService = avahiRecordCache.findRecord(parse.getSid(), parse.getUuid());
        }
        // Defaults to 3, which makes processResolvedService exchange services; only the
        // changed-or-incomplete branch can lower it to 2 when the new hash is already stored.
        int state = 3;
        if (avahiService != null) {
            boolean isCompleted = avahiService.isCompleted();
            boolean equals = avahiService.getHash().equals(parse.getHash());
            boolean sameSequence = parse.getSequence() == avahiService.getSequence();
            String hash = parse.getHash();
            // Whether the advertised hash is already stored in the hash services database.
            boolean hashKnown = false;
            PlatformManager platformManager = PlatformCoreManager.getInstance();
            if (platformManager != null) {
                HashServicesDbHelper hashServicesDbHelper = ((ServiceDatabaseHolder) platformManager.getService(ServiceDatabaseHolder.class)).registry.hashDb;
                if (hashServicesDbHelper != null) {
                    Cursor cursor = null;
                    try {
                        // A row in hashservices with a non-empty hash column marks the hash as
                        // known; a missing database, no row, or a query failure leaves it unknown.
                        cursor = hashServicesDbHelper.database.query("hashservices", new String[]{"hash"}, "hash=?", new String[]{hash}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            hashKnown = !ObjectUtil.isEmpty(cursor.getString(0));
                        }
                    } catch (Exception e) {
                        Log2.error("AndroidHashServicesProvider", "Fail to query database", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    Log2.debug("DiscoveryStore", "hash service provider doesn't exist", null);
                }
            }
            // Example: cached record complete with hash h and sequence 5; a new name with h and 5
            // returns the stored device if the store has it, while h with sequence 6 replaces the
            // record and keeps state 3.
            if (isCompleted && equals) {
                if (!sameSequence) {
                    Log2.debug("JmdnsServiceManager", logPrefix + " Known record, different sequence.", null);
                } else {
                    DeviceInfo deviceInfo = this.store.findDevice(parse.getUuid(), false);
                    if (deviceInfo != null) {
                        Log2.debug("JmdnsServiceManager", logPrefix + " Known record, in DiscoveryStore.", null);
                        return deviceInfo;
                    }
                    Log2.debug("JmdnsServiceManager", logPrefix + " Known record, not in DiscoveryStore.", null);
                }
                // The new parse replaces the cached record, and its state is set just below.
                this.recordCache.replaceRecord(avahiService, parse);
            } else {
                Log2.debug("JmdnsServiceManager", logPrefix + " Known record, complete=" + isCompleted + " sameHash=" + equals, null);
                this.recordCache.replaceRecord(avahiService, parse);
                if (hashKnown) {
                    state = 2;
                }
            }
            parse.state = state;
        } else {
            Log2.debug("JmdnsServiceManager", logPrefix + " Unknown record.", null);
            // A name never seen before always gets state 3, so its services are exchanged once it
            // resolves.
            parse.state = 3;
            this.recordCache.addRecord(parse);
        }
        return null;
    }

    /**
     * Builds the device and the description independently; both must succeed before services are
     * fetched, otherwise a single error is logged and nothing is stored or announced.
     */
    public final void processResolvedService(ServiceEvent serviceEvent) {
        String name = serviceEvent.getName();
        ServiceInfo info = serviceEvent.getInfo();
        // Combines the resolved info with the cached record for this name, whose uuid and sid fill
        // in when the TXT record lacks them.
        TxtRecordUtil txtRecordUtil = new TxtRecordUtil(info, this.recordCache.getRecord(name));
        ServiceInfo serviceInfo = txtRecordUtil.serviceInfo;
        DeviceInfo deviceInfo;
        // Needs at least one IPv4 address; only the first is used to build the inet route.
        if (serviceInfo.getInet4Addresses() != null && serviceInfo.getInet4Addresses().length != 0) {
            Route route = com.amazon.whisperlink.android.util.b_2.a(serviceInfo.getInet4Addresses()[0].getHostAddress());
            route.setUnsecurePort(serviceInfo.getPort());
            HashMap txtRecord = txtRecordUtil.txtRecord;
            // A missing or empty TXT record, or a dpv that does not parse to a value other than
            // -1, rejects the device.
            if (txtRecord != null && !txtRecord.isEmpty() && TxtRecordUtil.parseInt(-1, (String) txtRecord.get("dpv")) != -1) {
                deviceInfo = new DeviceInfo();
                String uuid = (String) txtRecord.get("u");
                String failedToPopulateDevice = null;
                if (ObjectUtil.isEmpty(uuid)) {
                    AvahiService avahiService = txtRecordUtil.avahiService;
                    if (avahiService == null) {
                        failedToPopulateDevice = "Unable to create UUID for Device from TXT record.";
                    } else {
                        uuid = avahiService.getUuid();
                        if (ObjectUtil.isEmpty(uuid)) {
                            failedToPopulateDevice = "Unable to create UUID for Device from Avahi service name.";
                        }
                    }
                }
                if (failedToPopulateDevice == null) {
                    deviceInfo.uuid = uuid;
                    String deviceUuid = deviceInfo.uuid;
                    // Refuses to build a device from this host's own advertisement, detected by a
                    // uuid equal to the local one.
                    if (ObjectUtil.isEmpty(deviceUuid) || !deviceUuid.equals(DeviceUtil.getLocalUuid())) {
                        String friendlyName = (String) txtRecord.get("n");
                        // With no "n" value the uuid doubles as the friendly name.
                        deviceInfo.friendlyName = ObjectUtil.isEmpty(friendlyName) ? deviceInfo.uuid : friendlyName;
                        deviceInfo.setDeviceType(TxtRecordUtil.parseInt(0, (String) txtRecord.get("t")));
                        deviceInfo.accountHint = (String) txtRecord.get("at");
                        deviceInfo.cdsId = (String) txtRecord.get("c");
                        deviceInfo.familyName = (String) txtRecord.get("fy");
                        if (txtRecord.containsKey("pv")) {
                            deviceInfo.setProtocolVersion(TxtRecordUtil.parseInt(0, (String) txtRecord.get("pv")));
                        }
                        if (!ObjectUtil.isEmpty("inet")) {
                            int securePort = TxtRecordUtil.parseInt(-1, (String) txtRecord.get("sp"));
                            // The secure port must be positive and differ from the resolved port,
                            // e.g. sp 4071 with port 4070 is accepted, while a missing sp (parsed
                            // as -1) or 4070 is rejected.
                            if (securePort > 0 && securePort != route.unsecurePort) {
                                route.setSecurePort(securePort);
                                deviceInfo.putRoute("inet", route);
                                DeviceUtil2.setDeviceType((String) txtRecord.get("ad"), deviceInfo);
                            } else {
                                failedToPopulateDevice = "Unable to find secure port for Device: " + deviceInfo.uuid;
                            }
                        } else {
                            failedToPopulateDevice = "Unable to create route for Device: " + deviceInfo.uuid;
                        }
                    } else {
                        failedToPopulateDevice = "Unable to populate device with the same UUID as local device";
                    }
                }
                if (failedToPopulateDevice != null) {
                    Log2.error("AndroidMdnsUtil", failedToPopulateDevice, null);
                    deviceInfo = null;
                }
            } else {
                Log2.error("AndroidMdnsUtil", "no discovery version found, return", null);
                deviceInfo = null;
            }
        } else {
            Log2.debug("AndroidMdnsUtil", "No ipv4 address", null);
            deviceInfo = null;
        }
        HashMap txtRecord = txtRecordUtil.txtRecord;
        DiscoveryRecord discoveryRecord = null;
        // The dpv check is repeated because the description is built separately from the device.
        if ((txtRecord != null && !txtRecord.isEmpty() ? TxtRecordUtil.parseInt(-1, (String) txtRecord.get("dpv")) : -1) == -1) {
            Log2.error("AndroidMdnsUtil", "no discovery version found, return", null);
        } else {
            DiscoveryRecord description = new DiscoveryRecord();
            // The sid comes from TXT key "i" first and falls back to the sid in the cached service
            // name.
            String sid = (String) txtRecord.get("i");
            String failedToPopulateDescription = null;
            if (ObjectUtil.isEmpty(sid)) {
                AvahiService avahiService = txtRecordUtil.avahiService;
                if (avahiService == null) {
                    failedToPopulateDescription = "Unable to get sid for Description.";
                } else {
                    String serviceId = avahiService.getSid();
                    if (ObjectUtil.isEmpty(serviceId)) {
                        failedToPopulateDescription = "Unable to get sid for Description";
                    } else {
                        description.serviceId = serviceId;
                    }
                }
            } else {
                description.serviceId = sid;
            }
            if (failedToPopulateDescription == null) {
                // Only this one service id is accepted; any other description is dropped with an
                // info log.
                if (!"amzn.dmgr".equals(description.serviceId)) {
                    Log2.info("AndroidMdnsUtil", "Rejecting Description, expected only DeviceManager service", null);
                } else {
                    int accessLevel = description.accessLevel = TxtRecordUtil.parseInt(0, (String) txtRecord.get("a"));
                    description.isSet[0] = true;
                    // Rejected if the access level carries any of the ACCOUNT_ONLY, DEVICE_ONLY or
                    // RESTRICTED bits.
                    if ((accessLevel & FlagUtils.combineFlags(new DeviceFlag[]{DeviceFlag.ACCOUNT_ONLY, DeviceFlag.DEVICE_ONLY, DeviceFlag.RESTRICTED})) != 0) {
                        failedToPopulateDescription = "Rejecting DeviceManager description, needs to be publicly accessible.";
                    } else {
                        short version = description.version = (short) TxtRecordUtil.parseInt(0, (String) txtRecord.get("v"));
                        description.isSet[3] = true;
                        // Requires version of at least 2 and, below, minSupportedVersion of at
                        // most 2; e.g. v=3, mv=2 is accepted and v=3, mv=3 is rejected.
                        if (version < 2) {
                            failedToPopulateDescription = "Other DeviceManager version is too low to use this version of DeviceManager";
                        } else {
                            description.security = TxtRecordUtil.parseInt(0, (String) txtRecord.get("s"));
                            description.isSet[1] = true;
                            description.flags = TxtRecordUtil.parseInt(0, (String) txtRecord.get("f"));
                            description.isSet[2] = true;
                            short minSupportedVersion = description.minSupportedVersion = (short) TxtRecordUtil.parseInt(0, (String) txtRecord.get("mv"));
                            description.isSet[4] = true;
                            if (minSupportedVersion <= 2) {
                                description.friendlyName = (String) txtRecord.get("sn");
                                discoveryRecord = description;
                            } else {
                                failedToPopulateDescription = "Other DeviceManager requires higher version, ignoring service";
                            }
                        }
                    }
                }
            }
            if (failedToPopulateDescription != null) {
                Log2.error("AndroidMdnsUtil", failedToPopulateDescription, null);
            }
        }
        if (deviceInfo != null && discoveryRecord != null) {
            // Looked up again by name because the state chosen in processServiceAdded drives the
            // fetch below.
            AvahiService record = this.recordCache.getRecord(name);
            if (record == null) {
                Log2.warning("JmdnsServiceManager", "Cannot find the record. Service Name: " + name, null);
            } else {
                DeviceServices deviceServices;
                // State 3 exchanges services directly; any other state first tries the services
                // stored for the record's hash and exchanges only if that yields nothing.
                if (record.state == 3) {
                    Log2.info("JmdnsServiceManager", "Device info only or hash unknown, exchange services", null);
                    deviceServices = DiscoveryHelper.exchangeServices(deviceInfo, this.manager, "inet", this.explorer, this.store);
                } else {
                    Log2.info("JmdnsServiceManager", "Services found with known hash", null);
                    deviceServices = DiscoveryHelper.getServicesForHash(deviceInfo, record.getHash(), this.store, this.manager, this.explorer, true);
                    if (deviceServices == null) {
                        deviceServices = DiscoveryHelper.exchangeServices(deviceInfo, this.manager, "inet", this.explorer, this.store);
                    }
                }
                if (deviceServices != null) {
                    // Marked completed under the record's lock so a later processServiceAdded can
                    // treat a matching name as known.
                    synchronized (record) {
                        record.completed = true;
                    }
                    List list = deviceServices.services;
                    if (list == null) {
                        Log2.error("DiscoveryStore", "Invalid input null services, can't sort", null);
                    } else {
                        // Sorting before storing keeps every stored list in the same order, so the
                        // equals check below does not depend on order.
                        Collections.sort(list, DiscoveryStore.serviceComparator);
                    }
                    DeviceServices previous;
                    synchronized (this) {
                        // put returns the previous entry for this uuid, or null for a first
                        // sighting.
                        previous = (DeviceServices) this.devicesByUuid.put(deviceServices.device.uuid, deviceServices);
                    }
                    // Notifies only for a new device, a changed device, or a changed service list.
                    if (previous == null || !previous.device.deepEquals(deviceServices.device) || !previous.services.equals(deviceServices.services)) {
                        ((PlatformDiscoveryContext) this.manager).servicesNotifier.onServicesFound(this.explorer, deviceServices);
                    }
                }
                // Set after the fetch attempt whether or not any services were found.
                record.state = 1;
                this.explorer.getExplorerIdentifier();
            }
            return;
        }
        Log2.error("JmdnsServiceManager", "Failed to populate device or description", null);
    }
}
