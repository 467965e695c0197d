/*
 * Keeps the services and callbacks hosted on this device and, for each remote device, the services
 * the explorers report, merged into a DeviceServicesRecord held by deviceRegistry. Explorer
 * reports arrive through onServicesChanged, which onServicesFound and onDeviceFound also call. It
 * merges under the deviceRegistry lock, then, outside that lock, sends each registrar listener a
 * RegistrarNotification for every service found, changed or lost, and passes the merge result to
 * listenerNotifier. Local registrations go into serviceEntries or callbackEntries and into the
 * local device's record. Searches, discoverability and cache clearing are forwarded to the
 * explorers chosen by id.
 */
package discovery;

import app.device.service.ConnectionInfo;
import app.device.service.DeviceCallback;
import app.device.service.DeviceFilter;
import app.device.service.DeviceInfo;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryClientFactory;
import app.device.service.DiscoveryProcessor;
import app.device.service.DiscoveryRecord;
import app.device.service.DiscoveryService2;
import app.device.service.Listener;
import app.platform.CacheServiceBase;
import app.platform.PlatformCoreManager;
import app.thread.ConnectionHandler;
import app.thread.DeviceUtil;
import app.thread.Log2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import memory.MemoryChannelFactory;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.transport.TTransport;

import service.EndpointDiscoveryType;

/**
 * The registrar ("amzn.reg"): the services and callbacks hosted on this device, the devices and
 * services the explorers find (merged per device in DeviceServicesRecord), and the registrar
 * listeners it tells of services added and removed. It is reached inside the process, and through
 * its Thrift processor, DiscoveryProcessor, by ServiceRegistryClient; the endpoint discovery service
 * (listenerNotifier) serves other devices' subscriptions.
 */
public final class RegistrarService extends CacheServiceBase implements DiscoveryService2 {
    /**
     * Describes the registrar itself; getServiceInfo builds a new record from it on each call
     * rather than handing out this shared instance.
     */
    public static final DiscoveryRecord defaultRecord = new DiscoveryRecord("amzn.reg", "Registrar", 3, 0, 0, (short) 1);

    /** The visible services registered on this device. */
    public final class ServiceList {
        /**
         * Reads serviceEntries only, so callbacks, which are kept in callbackEntries, never appear
         * here, and ids that DeviceUtil marks as internal are dropped. A new list is built on each
         * call, and iterating ConcurrentHashMap values does not fail if registrations change
         * meanwhile.
         */
        public List<DiscoveryRecord> getRecords() {
            ArrayList<DiscoveryRecord> records = new ArrayList<>();
            for (DiscoveryRecord record : serviceEntries.values()) {
                if (!DeviceUtil.isInternalService(record.serviceId)) {
                    records.add(record);
                }
            }
            return records;
        }
    }

    /**
     * Field initializers run in declaration order, so this order must be kept: discoveryStore uses
     * deviceRegistry, listenerNotifier uses callbackCache, and discoveryManager uses
     * discoveryStore; any of them moved above what it uses would receive null.
     */
    public final Discovery2 deviceRegistry = new Discovery2();
    public final DiscoveryStore discoveryStore = new DiscoveryStore(deviceRegistry, this);
    /**
     * addRegistrarListener adds registrar listeners to this cache with the Listener type.
     */
    public final CallbackConnectionCache callbackCache = new CallbackConnectionCache(new Class[]{Listener.class, EndpointDiscoveryType.class});
    public final EndpointDiscoveryService listenerNotifier = new EndpointDiscoveryService(this, callbackCache);
    public final PlatformDiscoveryContext discoveryManager = new PlatformDiscoveryContext(this, discoveryStore);
    public final ServiceList serviceList = new ServiceList();
    /** Services registered on this device, by service id. */
    public final ConcurrentHashMap<String, DiscoveryRecord> serviceEntries = new ConcurrentHashMap<>();
    /** Callbacks registered on this device, by service id. */
    public final ConcurrentHashMap<String, DiscoveryRecord> callbackEntries = new ConcurrentHashMap<>();
    /** Services of this device's applications that are started on demand, by service id. */
    public final Map appServices = new ConcurrentHashMap();
    /**
     * Holds the ids in serviceEntries that DeviceUtil counts as system services; registerService
     * and deregisterService update both maps together.
     */
    public final Map<String, DiscoveryRecord> systemServices = new ConcurrentHashMap<>();
    public final HashSet activeServiceIds = new HashSet();
    /**
     * Copy-on-write, so invokeCallbacks can iterate while listeners are added or removed on other
     * threads without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<DeviceCallback> registrarListeners = new CopyOnWriteArrayList<>();
    /**
     * Incremented before use, so the first callback id ends in _1; the counter belongs to this
     * registrar instance.
     */
    private final AtomicInteger callbackNumber = new AtomicInteger();

    @Override
    public DiscoveryRecord getServiceInfo() {
        return new DiscoveryRecord(defaultRecord);
    }

    @Override
    public TProcessor createProcessor() {
        return new DiscoveryProcessor(this);
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }

    // ---- services and callbacks of this device

    @Override
    public DiscoveryRecord registerService(DiscoveryRecord description, List channels) throws TException {
        // A null description or id is rejected before any map or record is touched.
        if (description == null || description.serviceId == null) {
            throw new TException("A service needs a service id");
        }
        // Registering an id again replaces the earlier record in serviceEntries.
        serviceEntries.put(description.serviceId, description);
        if (DeviceUtil.isSystemService(description.serviceId)) {
            systemServices.put(description.serviceId, description);
        }
        localRecord().addService(description);
        Log2.debug("RegistrarService", "Registered service " + description.serviceId, null);
        // notifyAll wakes any thread waiting on the object that appServices holds for this id. It
        // needs that object's monitor, hence the inner synchronized block; without it the call
        // throws IllegalMonitorStateException. The entry is left in the map.
        synchronized (appServices) {
            Object appService = appServices.get(description.serviceId);
            if (appService != null) {
                synchronized (appService) {
                    appService.notifyAll();
                }
            }
        }
        return description;
    }

    /**
     * Arguments: the callback's name, its connection info, access level, version and security. Its
     * service id is "cb_", the name and a number unique in this process.
     */
    @Override
    public DeviceCallback registerCallback(String name, String connInfo, int accessLevel, short version, int security) {
        // For name "player" the first callback gets "cb_player_1" and the next "cb_player_2",
        // because the number never repeats within this registrar.
        String serviceId = "cb_" + name + "_" + callbackNumber.incrementAndGet();
        // The constructor takes security before version, the reverse of this method's parameter
        // order. The record goes into the local device's record like a service, but it is kept out
        // of serviceEntries and so out of getLocalRegisteredServices.
        DiscoveryRecord record = new DiscoveryRecord(serviceId, name, accessLevel, security, 0, version);
        callbackEntries.put(serviceId, record);
        localRecord().addService(record);
        DeviceCallback callback = new DeviceCallback(DeviceUtil.getCurrentDevice(), record);
        callback.connInfo = connInfo;
        return callback;
    }

    @Override
    public void deregisterService(DiscoveryRecord description) {
        // A null description or id is ignored here, whereas registerService throws for the same
        // input.
        if (description != null && description.serviceId != null) {
            serviceEntries.remove(description.serviceId);
            systemServices.remove(description.serviceId);
            localRecord().removeService(description.serviceId);
        }
    }

    @Override
    public void deregisterCallback(DeviceCallback callback) {
        if (callback != null && callback.callbackService != null) {
            deregisterCallback(callback.callbackService.serviceId);
        }
    }

    /**
     * Called by the DeviceCallback overload with the callback's service id; it also removes that
     * id from the local device's record.
     */
    public void deregisterCallback(String serviceId) {
        callbackEntries.remove(serviceId);
        localRecord().removeService(serviceId);
    }

    /** A new connection to a service or callback hosted here, or null when none is. */
    public TTransport getServiceTransport(String serviceId) {
        // Returning null tells the caller the id is not hosted here; only ids registered as a
        // service or a callback get an in-memory transport for that id.
        if (!serviceEntries.containsKey(serviceId) && !callbackEntries.containsKey(serviceId)) {
            return null;
        }
        return MemoryChannelFactory.getClientTransport(serviceId);
    }

    @Override
    public List getLocalRegisteredServices() {
        return serviceList.getRecords();
    }

    @Override
    public void registerDataExporter(DiscoveryRecord description, List providers) {
        // The class lock ensures that concurrent first calls create only one shared
        // RegistrarStore. Each provider then maps to this description, so a provider registered
        // again points at the newest description.
        synchronized (RegistrarService.class) {
            if (RegistrarStore.instance == null) {
                RegistrarStore.instance = new RegistrarStore();
            }
        }
        for (Object provider : providers) {
            RegistrarStore.instance.exporters.put(provider, description);
        }
    }

    @Override
    public void deregisterDataExporter(DiscoveryRecord description) {
        if (RegistrarStore.instance != null) {
            // Removes every provider entry whose value equals description, through the values
            // view; before any exporter has been registered there is nothing to remove.
            RegistrarStore.instance.exporters.values().removeAll(java.util.Collections.singleton(description));
        }
    }

    @Override
    public String appId(String packageName) {
        return packageName;
    }

    @Override
    public void whisperlinkConsumerInit(String packageName) {
        Log2.info("RegistrarService", "WhisperLink consumer initialized: " + packageName, null);
    }

    /**
     * Returns the current device's record, creating and storing it on first use. The lookup and
     * the put share the deviceRegistry lock, so two threads cannot create two records for one
     * uuid. onServicesChanged ignores the local device, so its record changes only through
     * registration.
     */
    private DeviceServicesRecord localRecord() {
        DeviceInfo local = DeviceUtil.getCurrentDevice();
        synchronized (deviceRegistry) {
            DeviceServicesRecord record = deviceRegistry.getRecord(local.uuid);
            if (record == null) {
                record = new DeviceServicesRecord(local);
                deviceRegistry.putRecord(local.uuid, record);
            }
            return record;
        }
    }

    // ---- listeners

    @Override
    public void addRegistrarListener(DeviceCallback callback) {
        // The connection is added to the cache on every call, even for a listener that is already
        // registered; the contains check keeps each callback in the list only once.
        callbackCache.addCallbackConnection(callback, new DiscoveryClientFactory(), Listener.class);
        if (!registrarListeners.contains(callback)) {
            registrarListeners.add(callback);
        }
    }

    @Override
    public void removeRegistrarListener(DeviceCallback callback) {
        // The listener leaves the list before its connection is dropped, so an invokeCallbacks
        // pass that starts afterwards no longer reaches it.
        registrarListeners.remove(callback);
        callbackCache.removeCallback(callback);
    }

    /** Runs the call on each registrar listener's client, each on that listener's own thread. */
    public void invokeCallbacks(ConnectionHandler call) {
        for (DeviceCallback listener : registrarListeners) {
            callbackCache.invokeCallback(listener, call);
        }
    }

    // ---- what the explorers find

    public void onServicesFound(DiscoveryExplorer explorer, DeviceServices found) {
        // A null lost list marks a full report: any service the record holds that found omits is
        // treated as lost.
        onServicesChanged(explorer, found, null);
    }

    public void onDeviceFound(DiscoveryExplorer explorer, DeviceInfo device) {
        // An empty service list with an empty, non-null lost list updates only this explorer's
        // view of the device and leaves its services as they are.
        onServicesChanged(explorer, new DeviceServices(device, new ArrayList<DiscoveryRecord>()), java.util.Collections.<DiscoveryRecord>emptyList());
    }

    /**
     * Merges what an explorer reports of a device. With lost == null the services given are all
     * the device offers, and any other it had is lost; otherwise the services given are added and
     * those in lost removed. Listeners hear of each service added, changed or lost, and of every
     * service of a device that becomes reachable again.
     */
    public void onServicesChanged(DiscoveryExplorer explorer, DeviceServices found, List<DiscoveryRecord> lost) {
        // Reports without a device uuid, and reports about this device, are dropped.
        if (found == null || found.device == null || found.device.uuid == null || DeviceUtil.isLocalDevice(found.device)) {
            return;
        }
        // The LinkedHashMaps keep merge order, so listeners hear of services in report order.
        // Keying by service id means a service appears at most once in each map.
        MergeResult result = new MergeResult();
        result.servicesFound = new LinkedHashMap();
        result.servicesLost = new LinkedHashMap();
        result.servicesChanged = new LinkedHashMap();
        DeviceInfo device;
        List<DiscoveryRecord> visible;
        synchronized (deviceRegistry) {
            DeviceServicesRecord record = deviceRegistry.getRecord(found.device.uuid);
            // wasEnabled is read before the update. A device counts as newly reachable when no
            // explorer had it enabled, and in that case all of its services are resent below.
            boolean wasEnabled = record != null && record.isAnyEnabled();
            if (record == null) {
                record = new DeviceServicesRecord(found.device);
                deviceRegistry.putRecord(found.device.uuid, record);
            }
            result.deviceChanged = record.updateExplorer(explorer, found.device);
            // stale starts as every known id and loses each id the report names. For example, with
            // known ids {a,b,c} and a report of {a,d}, d is found, a counts as changed if
            // addService returns true, and stale ends as {b,c}, which are removed only when lost
            // is null.
            HashSet<String> stale = new HashSet<>(record.services.keySet());
            if (found.services != null) {
                for (DiscoveryRecord service : found.services) {
                    // known must be read before addService, since it decides whether an accepted
                    // record counts as changed or found; when addService returns false, no
                    // listener is told.
                    boolean known = record.getService(service.serviceId) != null;
                    if (record.addService(service)) {
                        (known ? result.servicesChanged : result.servicesFound).put(service.serviceId, service);
                    }
                    stale.remove(service.serviceId);
                }
            }
            Collection<String> gone = new ArrayList<>();
            if (lost == null) {
                gone.addAll(stale);
            } else {
                for (DiscoveryRecord service : lost) {
                    gone.add(service.serviceId);
                }
            }
            for (String serviceId : gone) {
                DiscoveryRecord service = record.getService(serviceId);
                // An id counts as lost only if the record held it and removed it; lost ids that
                // were never known are skipped.
                if (service != null && record.removeService(serviceId)) {
                    result.servicesLost.put(serviceId, service);
                }
            }
            if (result.deviceChanged) {
                // The change is tagged with this explorer's transport identifier.
                MergeResult.addChangedRoute(result, explorer.getTransportIdentifier());
                // For a device reachable again, every service in its record is added to
                // servicesFound unless already there, so listeners see the whole device again.
                if (!wasEnabled) {
                    for (DiscoveryRecord service : record.getAllServices()) {
                        if (!result.servicesFound.containsKey(service.serviceId)) {
                            result.servicesFound.put(service.serviceId, service);
                        }
                    }
                }
            }
            // Both reads happen under the lock, so device and visible reflect the same state; when
            // the filtered record is null, nobody is told.
            device = record.getFilteredRecord(true);
            visible = record.getVisibleServices();
        }
        if (device == null) {
            return;
        }
        result.mergeData = new DeviceServices(device, visible);
        Log2.debug("RegistrarService", result.toString(), null);
        String explorerId = explorer.getExplorerIdentifier();
        // Notifications go out after the lock is released, so a slow listener does not hold up
        // other merges. The order is found, changed, then lost, and changed services are sent as
        // added.
        for (Object service : result.servicesFound.values()) {
            invokeCallbacks(new RegistrarNotification(device, (DiscoveryRecord) service, explorerId, true));
        }
        for (Object service : result.servicesChanged.values()) {
            invokeCallbacks(new RegistrarNotification(device, (DiscoveryRecord) service, explorerId, true));
        }
        for (Object service : result.servicesLost.values()) {
            invokeCallbacks(new RegistrarNotification(device, (DiscoveryRecord) service, explorerId, false));
        }
        // processMergeResults takes a list, and here it always holds this one result.
        ArrayList<MergeResult> results = new ArrayList<>();
        results.add(result);
        listenerNotifier.processMergeResults(results);
    }

    /** Every device the explorer found loses what only it reached. */
    public void onExplorerDown(DiscoveryExplorer explorer) {
        // Each record is checked under the deviceRegistry lock and notifications go out after the
        // lock is released. Loss is reported only when this explorer was the record's last enabled
        // one; a device still reached by another explorer is skipped, and its services stay in the
        // record.
        for (DeviceServicesRecord record : deviceRegistry.getRecords()) {
            DeviceInfo device;
            List<DiscoveryRecord> services;
            synchronized (deviceRegistry) {
                if (!record.disableExplorer(explorer) || record.isAnyEnabled()) {
                    continue;
                }
                device = record.getFilteredRecord(false);
                services = record.getAllServices();
            }
            for (DiscoveryRecord service : services) {
                invokeCallbacks(new RegistrarNotification(device, service, explorer.getExplorerIdentifier(), false));
            }
        }
    }

    /** The device as the registrar knows it, with its usable routes, or null. */
    public DeviceInfo findDevice(String uuid) {
        return discoveryStore.findDevice(uuid, true);
    }

    public void onDeviceFromConnection(String deviceKey, DeviceInfo device) {
        Log2.debug("RegistrarService", "Connection from device " + DeviceUtil.describeDevice(device) + " key=" + deviceKey, null);
    }

    // ---- searches

    private static List<DiscoveryExplorer> explorers(List explorerIds) {
        // A null id list selects every explorer that DiscoveryManager returns; otherwise only
        // explorers whose identifier is listed are chosen, and unknown ids match nothing.
        ArrayList<DiscoveryExplorer> explorers = new ArrayList<>();
        for (Object explorer : DiscoveryManager.getExplorers()) {
            if (explorerIds == null || explorerIds.contains(((DiscoveryExplorer) explorer).getExplorerIdentifier())) {
                explorers.add((DiscoveryExplorer) explorer);
            }
        }
        return explorers;
    }

    @Override
    public List getAvailableExplorers() {
        ArrayList<String> ids = new ArrayList<>();
        for (DiscoveryExplorer explorer : explorers(null)) {
            ids.add(explorer.getExplorerIdentifier());
        }
        return ids;
    }

    /** Starts a search on the explorers named (all when null); sameAccount is not used here. */
    public void startSearches(DiscoveryRecord filter, List explorerIds, Boolean sameAccount) throws TException {
        // filter is not passed on either; each chosen explorer is only asked to search(false).
        for (DiscoveryExplorer explorer : explorers(explorerIds)) {
            explorer.search(false);
        }
    }

    public void cancelSearches(List explorerIds) throws TException {
        for (DiscoveryExplorer explorer : explorers(explorerIds)) {
            explorer.stopSearch();
        }
        // Completion is reported for every id requested, even an id with no matching explorer;
        // with null it is reported for every available explorer's id.
        for (Object explorerId : explorerIds != null ? explorerIds : getAvailableExplorers()) {
            listenerNotifier.searchComplete((String) explorerId);
        }
    }

    @Override
    public void search(DiscoveryRecord filter, List explorerIds) throws TException {
        startSearches(filter, explorerIds, null);
    }

    @Override
    public void searchAll(DiscoveryRecord filter, List explorerIds, boolean sameAccount) throws TException {
        startSearches(filter, explorerIds, sameAccount);
    }

    @Override
    public void cancelSearch(List explorerIds) throws TException {
        cancelSearches(explorerIds);
    }

    public void stopDiscovery() {
        for (DiscoveryExplorer explorer : explorers(null)) {
            // Calls stop(false) on every explorer, with no id selection.
            explorer.stop(false);
        }
    }

    @Override
    public void setDiscoverable(boolean discoverable, int timeout, List explorerIds) throws TException {
        for (DiscoveryExplorer explorer : explorers(explorerIds)) {
            if (discoverable) {
                explorer.makeDiscoverable();
            } else {
                explorer.stopDiscoverable();
            }
        }
    }

    @Override
    public void clearDiscoveredCache() {
        for (DiscoveryExplorer explorer : explorers(null)) {
            explorer.clearDiscoveredCache();
        }
    }

    // ---- what is known

    @Override
    public List getKnownDevices(DeviceFilter filter) {
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        // The filter is not applied; devices whose filtered record is null are left out, and so is
        // the local device.
        for (DeviceServicesRecord record : deviceRegistry.getRecords()) {
            DeviceInfo device = record.getFilteredRecord(true);
            if (device != null && !DeviceUtil.isLocalDevice(device)) {
                devices.add(device);
            }
        }
        return devices;
    }

    @Override
    public DeviceInfo getDevice(String uuid) throws TException {
        return findDevice(uuid);
    }

    @Override
    public List getAllServices() {
        ArrayList<DeviceServices> all = new ArrayList<>();
        for (DeviceServicesRecord record : deviceRegistry.getRecords()) {
            DeviceInfo device = record.getFilteredRecord(true);
            if (device != null) {
                // Unlike getKnownDevices, this keeps the local device's record when it has one.
                all.add(new DeviceServices(device, record.getVisibleServices()));
            }
        }
        return all;
    }

    @Override
    public List getFilteredServices(DeviceFilter filter) throws TException {
        ArrayList<DiscoveryRecord> services = new ArrayList<>();
        // Flattens getAllServices, so services of every device, the local one included, come back
        // without their device; the filter is not applied.
        for (Object device : getAllServices()) {
            services.addAll(((DeviceServices) device).services);
        }
        return services;
    }

    @Override
    public List getServicesByDevice(DeviceInfo device) {
        // A null or unknown device gives an empty list rather than null.
        DeviceServicesRecord record = device == null ? null : deviceRegistry.getRecord(device.uuid);
        return record == null ? new ArrayList() : record.getVisibleServices();
    }

    @Override
    public List getDevicesAndAllExplorerRoutes() {
        ArrayList<DeviceServices> devices = new ArrayList<>();
        for (DeviceServicesRecord record : deviceRegistry.getRecords()) {
            // Every record is listed, built from getMergedRecord rather than the filtered record
            // that the other queries use.
            devices.add(new DeviceServices(record.getMergedRecord(), record.getVisibleServices()));
        }
        return devices;
    }

    /** Connection details are not kept for any device here. */
    @Override
    public ConnectionInfo getConnectionInfo(String uuid) {
        return null;
    }

    @Override
    public ConnectionInfo getConnectionInfo2(String uuid) {
        return null;
    }

    /** Logs the devices given that the registrar no longer reaches. */
    @Override
    public void verifyConnectivity(List devices) throws TException {
        for (Object device : devices) {
            // A null from findDevice counts as unreachable; such a device is only logged, not
            // removed, and listeners are not told.
            if (findDevice(((DeviceInfo) device).uuid) == null) {
                Log2.debug("RegistrarService", "Not reachable: " + DeviceUtil.describeDevice((DeviceInfo) device), null);
            }
        }
    }
}
