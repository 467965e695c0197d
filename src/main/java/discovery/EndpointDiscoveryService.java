/*
 * Keeps the discovery filters that remote callbacks subscribe to, works out which known devices
 * offering a filter's service pass that filter, and pushes the resulting endpoint lists to each
 * callback. subscribe and refresh take the discovery store lock and then the filter registry lock,
 * match devices with checkFilter and deliver through notifyListeners and invokeCallback, which
 * runs the delivery on the executor held by the callback connection cache. processMergeResults
 * starts from each filter's last delivered list and re-notifies only when a merge batch changed
 * it. Timed searches are SearchRequest entries with pending explorer ids; searchComplete clears
 * finished explorers and sends event type 2 to callbacks whose requests have none left.
 */
package discovery;

import app.platform.CacheServiceBase;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.ObjectUtil;
import app.thread.ServiceNameMapper;
import app.thread.ThreadUtils;
import filter.FilterType;
import app.device.service.DeviceCallback;
import app.device.service.DeviceInfo;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryRecord;
import app.device.service.DiscoveryService;
import service.EndpointDiscoveryType;
import app.device.service.ServiceClientFactory;
import app.device.service.ServiceEndpointData;
import app.device.service.ServiceFilterProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.RejectedExecutionException;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

/**
 * Serves as its own processor implementation: getProcessorImpl returns this instance and
 * createProcessor wraps it in a ServiceFilterProcessor.
 */
public final class EndpointDiscoveryService extends CacheServiceBase implements DiscoveryService {

    /**
     * Fixed description returned unchanged by every getServiceInfo call.
     */
    public static final DiscoveryRecord DISCOVERY_RECORD = new DiscoveryRecord("amzn.endpoint", null, 3, 0, 0, (short) 1);
    /**
     * Shared by all instances and passed to the callback cache whenever a callback connection is
     * added.
     */
    public static final ServiceClientFactory clientFactory = new ServiceClientFactory();
    public final CallbackConnectionCache callbackCache;
    public final DiscoveryFilterRegistry filterCallbacks;
    public final RegistrarService context;
    /**
     * Read by checkFilter for the account comparison; written in setLocalDevice under the
     * filterCallbacks monitor, the same monitor held by subscribe and processMergeResults while
     * they call checkFilter.
     */
    public DeviceInfo localDevice;
    /**
     * Explorer ids with a timed search still running, kept without duplicates by
     * turnOnTimedSearch; its monitor also guards timedSearches in unsubscribe and searchComplete.
     */
    public final ArrayList refreshingExplorerIds = new ArrayList();
    /**
     * SearchRequest entries waiting for their explorers to finish; searchComplete removes an entry
     * once its explorer list is empty.
     */
    public final ArrayList timedSearches = new ArrayList();
    public Timer searchTimer = null;
    /**
     * Delay in milliseconds, 60 seconds, before SearchCompleteTask runs after restartSearchTimer.
     */
    public static final int searchIntervalMillis = 60000;

    public EndpointDiscoveryService(RegistrarService whisperLinkService, CallbackConnectionCache callbackCache) {
        this.context = whisperLinkService;
        this.callbackCache = callbackCache;
        this.filterCallbacks = new DiscoveryFilterRegistry();
    }

    /**
     * Cancelling the old Timer discards its pending task and ends its thread, so at most one
     * SearchCompleteTask from this method is pending per service instance. The new timer runs the
     * task once, after searchIntervalMillis.
     */
    public static void restartSearchTimer(EndpointDiscoveryService wanDiscoveryService) {
        if (wanDiscoveryService.searchTimer != null) {
            wanDiscoveryService.searchTimer.cancel();
        }
        wanDiscoveryService.searchTimer = new Timer("ServiceDiscoveryTimer");
        wanDiscoveryService.searchTimer.schedule(new SearchCompleteTask(wanDiscoveryService), (long) searchIntervalMillis);
        Log2.debug("EndpointDiscoveryService", String.format("scheduled search complete, %d", new Object[] { Integer.valueOf(searchIntervalMillis) }), null);
    }

    /**
     * Linear scan that removes and returns the first entry whose device uuid equals str, or
     * returns null when none does; str must be non-null because equals is called on it. Example:
     * [A(u1), B(u2)] with "u2" returns B and leaves [A].
     */
    public static ServiceEndpointData removeByUuid(String str, ArrayList arrayList) {
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if (str.equals(((ServiceEndpointData) arrayList.get(i)).device.uuid)) {
                // Returning right after the removal keeps the loop from using the size that was
                // read before the list shrank.
                return (ServiceEndpointData) arrayList.remove(i);
            }
        }
        return null;
    }

    @Override
    public final DiscoveryRecord getServiceInfo() {
        return DISCOVERY_RECORD;
    }

    /**
     * An IllegalArgumentException from the cache is only logged, so subscribe still records the
     * filter for a callback whose connection could not be added.
     */
    public final void addCallbackListener(DeviceCallback callback) {
        try {
            callbackCache.addCallbackConnection(callback, clientFactory, EndpointDiscoveryType.class);
        } catch (IllegalArgumentException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Illegal add listener argument: ");
            sb.append(DeviceUtil.describeCallback(callback));
            sb.append(" Reason:");
            sb.append(e.getMessage());
            Log2.warning("EndpointDiscoveryService", sb.toString(), null);
        }
    }

    /**
     * A callback already registered for an equal filter is not added again, but the any-account
     * and timed searches are still started and the current list is still delivered. The store lock
     * is taken before the registry lock, the same order refresh uses.
     */
    public final void subscribe(Map map, DeviceCallback callback) {
        if (map == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        } else if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        } else {
            synchronized (this.context.discoveryStore.serviceResults.lock) {
                synchronized (this.filterCallbacks) {
                    // Callbacks are looked up with this newly built FilterType as the key, so an
                    // earlier subscription is found only through FilterType equality.
                    FilterType filter = new FilterType(map);
                    List callbacks = (List) this.filterCallbacks.callbacksByType.get(filter);
                    if (!(callbacks == null ? Collections.emptyList() : callbacks).contains(callback)) {
                        addCallbackListener(callback);
                        this.filterCallbacks.addFilter(filter, callback);
                    }
                    // Both searches are started and the current matches are delivered under both
                    // locks, so a merge cannot change the registry between registration and the
                    // first delivery.
                    turnOnAnyAccountSearch(filter);
                    turnOnTimedSearch(filter, callback);
                    notifyListeners(filter, getServicesForFilter(filter));
                }
            }
        }
    }

    /**
     * Returns an empty list without reading the store when the filter has no service id. The
     * device list is read under the store lock, and the filtering and connectivity check run after
     * that lock is released.
     */
    public final List getServicesForFilter(FilterType filter) {
        String str = filter.getServiceId();
        if (ObjectUtil.isNullOrEmpty(str)) {
            return Collections.emptyList();
        }
        ServiceResultListener serviceResults = this.context.discoveryStore.serviceResults;
        ArrayList list;
        synchronized (serviceResults.lock) {
            list = serviceResults.deviceStore.getDeviceServices(str);
        }
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DeviceServices deviceServices = (DeviceServices) it.next();
            DeviceInfo device = deviceServices.device;
            // Only the first service record of each device is used, so every DeviceServices entry
            // from the store must hold at least one record.
            DiscoveryRecord description = (DiscoveryRecord) deviceServices.services.get(0);
            // No changed routes and trackUnchanged false, so unchangedChannels is not filled for
            // this initial listing.
            FilterResult filterResult = checkFilter(filter, device, Collections.emptyList(), false);
            if (FilterResult.isMatched(filterResult)) {
                Log2.debug("EndpointDiscoveryService", String.format("getServicesForFilter: adding: Device: %s, Description: %s, channel: %s", new Object[] { DeviceUtil.describeDevice(device), description, (List) filterResult.channels }), null);
                arrayList2.add(new ServiceEndpointData(device, description, (List) filterResult.channels));
                // A device is passed to verifyConnectivity once even if several of its entries
                // match.
                if (!arrayList3.contains(device)) {
                    arrayList3.add(device);
                }
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("getServicesForFilter: did not pass filter, uuid=");
                sb.append(device.uuid);
                Log2.debug("EndpointDiscoveryService", sb.toString(), null);
            }
        }
        try {
            // A TException is only logged; the matched list is returned either way.
            this.context.verifyConnectivity(arrayList3);
        } catch (TException e2) {
            Log2.error("EndpointDiscoveryService", "Exception in verifying connectivity with registrar", e2);
        }
        return arrayList2;
    }

    /**
     * Works on a copy of the callback whose device is swapped for the registrar's current record
     * when one exists. The cache is looked up with that copy. When no callback data is found the
     * original callback is unsubscribed from this filter; when the executor rejects the task only
     * a warning is logged and the subscription stays.
     */
    public final void invokeCallback(DeviceCallback callback, FilterType filter, int eventType, List list) {
        // The registrar refresh changes only the copy, so the callback passed to unsubscribe keeps
        // the device it was subscribed with.
        DeviceCallback copy = new DeviceCallback(callback);
        DeviceInfo registered = DeviceUtil.getRegisteredDevice(copy.device.uuid);
        if (registered == null) {
            Log2.debug("WhisperLinkUtil", "Cannot refresh device " + DeviceUtil.describeDevice(copy.device) + " as it is not present in Registrar.", null);
        } else {
            copy.device = registered;
        }
        // Both the copy and the original callback are passed in, together with the event type and
        // list to deliver.
        AdPaidEventListener invoker = new AdPaidEventListener(this, eventType, copy, filter, list, callback);
        CallbackConnectionCache cache = this.callbackCache;
        CallbackConnectionData callbackData = cache.getCallbackData(copy);
        // 1: dispatched, 2: executor rejected the task, 3: no callback data registered
        int result;
        if (callbackData != null) {
            try {
                callbackData.executor.execute(new CallbackInvoker(cache, copy, invoker, callbackData));
                result = 1;
            } catch (RejectedExecutionException e) {
                Log2.info("CallbackConnectionCache", "couldn't invoke callback on executor. reason: " + e.getMessage(), null);
                result = 2;
            }
        } else {
            Log2.info("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + DeviceUtil.describeCallback(copy), null);
            result = 3;
        }
        if (result == 3) {
            unsubscribe(filter, callback);
        } else if (result == 2) {
            Log2.warning("EndpointDiscoveryService", "RejectedExecutionException when invokeCachedCallbackForDevice for " + DeviceUtil.describeCallback(callback), null);
        }
    }

    /**
     * Runs the account check first, then the channel check. When trackUnchanged is true,
     * unchangedChannels is availableChannels minus changedRoutes. Example: routes {wifi, cloud},
     * no Channels entry, changedRoutes [cloud] gives availableChannels [wifi, cloud] and
     * unchangedChannels [wifi].
     */
    public final FilterResult checkFilter(FilterType filter, DeviceInfo device, List changedRoutes, boolean trackUnchanged) {
        // Account check of the device against the local device
        Boolean bool = filter.sameAccountUnlessCloud;
        // When sameAccountUnlessCloud is false, the account is compared only if sameAccount is
        // set. When it is true, a device with a "cloud" route passes without the comparison. In
        // both compared cases any result other than 1337 rejects the device.
        if (!bool.booleanValue()) {
            DeviceInfo localDeviceInfo = this.localDevice;
            if (filter.sameAccount && 1337 != DeviceUtil.compareAccount(device, localDeviceInfo)) {
                // Rejections return a new FilterResult; matching paths differ from it by setting
                // matched to true.
                return new FilterResult();
            }
        } else if (bool.booleanValue() && !device.routes.containsKey("cloud") && 1337 != DeviceUtil.compareAccount(device, this.localDevice)) {
            return new FilterResult();
        }
        List channels = FilterType.parseChannels((String) filter.filterMap.get("Channels"));
        // With no channels requested, every route of the device counts as available and the
        // channel list returned stays empty.
        if (channels.isEmpty()) {
            ArrayList available = new ArrayList(device.routes.keySet());
            FilterResult filterResult = new FilterResult();
            filterResult.matched = true;
            filterResult.channels = channels;
            filterResult.availableChannels = available;
            // Walks the copy from the end so that removing index i does not shift indices still to
            // be visited.
            if (trackUnchanged) {
                ArrayList list2 = new ArrayList(available);
                filterResult.unchangedChannels = list2;
                int size = list2.size();
                while (true) {
                    int i = size - 1;
                    if (i < 0) {
                        break;
                    }
                    if (changedRoutes.contains(((List) filterResult.unchangedChannels).get(i))) {
                        ((List) filterResult.unchangedChannels).remove(i);
                    }
                    size = i;
                }
            }
            return filterResult;
        }
        // Keeps the requested channels the device has a route for, in requested order. Example:
        // channels [a, b, c] with routes {b, c} gives available [b, c]; the block below then
        // reorders channels to [b, a, c].
        ArrayList available2 = new ArrayList(channels);
        int size2 = available2.size();
        while (true) {
            size2--;
            if (size2 < 0) {
                break;
            } else if (!device.routes.containsKey(available2.get(size2))) {
                available2.remove(size2);
            }
        }
        // Move the first channel the device supports to the front
        if (channels.size() > 1 && !available2.isEmpty()) {
            channels.remove(available2.get(0));
            channels.add(0, available2.get(0));
        }
        FilterResult filterResult2 = new FilterResult();
        filterResult2.matched = true;
        filterResult2.channels = channels;
        filterResult2.availableChannels = available2;
        if (trackUnchanged) {
            ArrayList list3 = new ArrayList(available2);
            filterResult2.unchangedChannels = list3;
            int size3 = list3.size();
            while (true) {
                int i2 = size3 - 1;
                if (i2 < 0) {
                    break;
                }
                if (changedRoutes.contains(((List) filterResult2.unchangedChannels).get(i2))) {
                    ((List) filterResult2.unchangedChannels).remove(i2);
                }
                size3 = i2;
            }
        }
        return filterResult2;
    }

    /**
     * For each registered filter, applies the whole merge batch to a copy of the filter's last
     * delivered list. A lost service drops the device. A found service adds it if it passes the
     * filter. Otherwise a device is re-evaluated only when the device, its routes or this service
     * changed. Listeners are notified only when some result affected the list.
     */
    public final void processMergeResults(ArrayList arrayList) {
        synchronized (this.filterCallbacks) {
            for (Iterator filterIterator = this.filterCallbacks.callbacksByType.keySet().iterator(); filterIterator.hasNext();) {
                FilterType filter = (FilterType) filterIterator.next();
                ArrayList arrayList2 = new ArrayList();
                // The copy is built from the list notifyListeners stored for this filter;
                // subscribe always stores one before releasing the registry lock.
                arrayList2.addAll((List) this.filterCallbacks.staleTypes.get(filter));
                ArrayList arrayList3 = new ArrayList();
                boolean z = false;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    MergeResult mergeResult = (MergeResult) it.next();
                    Map lost = mergeResult.servicesLost;
                    if (lost == null) {
                        lost = Collections.emptyMap();
                    }
                    // A lost service counts as a change only if the device was in the list; the
                    // continue skips the unconditional z = true below.
                    if (lost.containsKey(filter.getServiceId())) {
                        if (removeByUuid(mergeResult.mergeData.device.uuid, arrayList2) != null) {
                            z = true;
                        }
                        continue;
                    }
                    Map map = mergeResult.servicesFound;
                    if (map == null) {
                        map = Collections.emptyMap();
                    }
                    DiscoveryRecord description = (DiscoveryRecord) map.get(filter.getServiceId());
                    // Without a newly found record, results that changed neither the device, its
                    // routes, nor this service are skipped.
                    if (description == null) {
                        if (!mergeResult.deviceChanged) {
                            List routes = mergeResult.routesChanged;
                            if (routes == null) {
                                routes = Collections.emptyList();
                            }
                            if (routes.isEmpty()) {
                                Map changed = mergeResult.servicesChanged;
                                if (changed == null) {
                                    changed = Collections.emptyMap();
                                }
                                if (!changed.containsKey(filter.getServiceId())) {
                                    continue;
                                }
                            }
                        }
                        // Takes the first merged service record with the filter's service id; when
                        // none exists the result is skipped.
                        for (DiscoveryRecord candidate : (List<DiscoveryRecord>) mergeResult.mergeData.services) {
                            if (candidate.serviceId.equals(filter.getServiceId())) {
                                description = candidate;
                                break;
                            }
                        }
                        if (description == null) {
                            continue;
                        }
                        // Drops the device's earlier entry, if any; an earlier entry switches on
                        // unchanged-channel tracking in checkFilter.
                        ServiceEndpointData previous = removeByUuid(mergeResult.mergeData.device.uuid, arrayList2);
                        z |= previous != null;
                        DeviceInfo device = mergeResult.mergeData.device;
                        List list = mergeResult.routesChanged;
                        if (list == null) {
                            list = Collections.emptyList();
                        }
                        // If the device no longer passes, the earlier entry stays removed, and z,
                        // already set when there was one, still triggers notification.
                        FilterResult filterResult = checkFilter(filter, device, list, previous != null);
                        if (!FilterResult.isMatched(filterResult)) {
                            continue;
                        }
                        ServiceEndpointData serviceEndpointData = new ServiceEndpointData(mergeResult.mergeData.device, description, (List) filterResult.channels);
                        // A re-evaluated device keeps its place in the first delivery only when it
                        // had an entry, still has an unchanged channel, and this service did not
                        // change. Otherwise a device with an earlier entry is deferred to
                        // arrayList3, and a device without one is added directly.
                        if (previous != null) {
                            if (!((List) filterResult.unchangedChannels).isEmpty()) {
                                Map map2 = mergeResult.servicesChanged;
                                if (map2 == null) {
                                    map2 = Collections.emptyMap();
                                }
                                if (!map2.containsKey(filter.getServiceId())) {
                                    arrayList2.add(serviceEndpointData);
                                } else {
                                    arrayList3.add(serviceEndpointData);
                                }
                            } else {
                                arrayList3.add(serviceEndpointData);
                            }
                        } else {
                            arrayList2.add(serviceEndpointData);
                        }
                    } else {
                        DeviceInfo device = mergeResult.mergeData.device;
                        List list = mergeResult.routesChanged;
                        if (list == null) {
                            list = Collections.emptyList();
                        }
                        // A newly found record is matched with trackUnchanged false and appended
                        // to the list.
                        FilterResult filterResult = checkFilter(filter, device, list, false);
                        if (!FilterResult.isMatched(filterResult)) {
                            continue;
                        }
                        ServiceEndpointData serviceEndpointData = new ServiceEndpointData(mergeResult.mergeData.device, description, (List) filterResult.channels);
                        arrayList2.add(serviceEndpointData);
                    }
                    // Reached only by results that added, kept or deferred an entry, so each of
                    // them marks the list as changed.
                    z = true;
                }
                if (z) {
                    // Deliver the list without the deferred entries first, then the full list
                    if (!arrayList3.isEmpty()) {
                        ArrayList arrayList4 = new ArrayList();
                        arrayList4.addAll(arrayList2);
                        notifyListeners(filter, arrayList4);
                        arrayList2.addAll(arrayList3);
                    }
                    notifyListeners(filter, arrayList2);
                }
            }
        }
    }

    /**
     * Stores the list as the filter's latest delivery even when nobody listens, so later merges
     * start from it. It then sends event type 1 to each callback of the filter; invokeCallback may
     * unsubscribe a callback whose cache data is gone.
     */
    public final void notifyListeners(FilterType filter, List list) {
        DiscoveryFilterRegistry registry = this.filterCallbacks;
        registry.staleTypes.put(filter, list);
        List callbacks = (List) registry.callbacksByType.get(filter);
        if (callbacks == null) {
            callbacks = Collections.emptyList();
        }
        if (callbacks.isEmpty()) {
            Log2.warning("EndpointDiscoveryService", "There is no callback for filter:" + filter, null);
            return;
        }
        Log2.debug("EndpointDiscoveryService", String.format("Listener count for %s is %d", new Object[] { filter, Integer.valueOf(callbacks.size()) }), null);
        for (DeviceCallback callback : (List<DeviceCallback>) callbacks) {
            invokeCallback(callback, filter, 1, list);
        }
    }

    /**
     * Applies only to timed-search filters, meaning those with a Proximity entry or a non-empty
     * list of active transports. It returns false for other filters and for a callback not
     * subscribed to an equal filter. Otherwise it restarts the timed search, re-delivers the
     * current matches and returns true.
     */
    public final boolean refresh(Map map, DeviceCallback callback) {
        Log2.info("EndpointDiscoveryService", String.format("refresh: %s", new Object[] { map }), null);
        if (map == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        } else if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        } else {
            FilterType filter = new FilterType(map);
            boolean z;
            if (!filter.filterMap.containsKey("Proximity")) {
                List transports = filter.getActiveTransports();
                z = transports != null && !transports.isEmpty();
            } else {
                z = true;
            }
            if (!z) {
                Log2.debug("EndpointDiscoveryService", "Skip refresh. Not a timed search", null);
                return false;
            }
            synchronized (this.context.discoveryStore.serviceResults.lock) {
                synchronized (this.filterCallbacks) {
                    List callbacks = (List) this.filterCallbacks.callbacksByType.get(filter);
                    if ((callbacks == null ? Collections.emptyList() : callbacks).contains(callback)) {
                        // The stale entry is dropped before the restart; notifyListeners below
                        // stores the fresh list in its place.
                        this.filterCallbacks.staleTypes.remove(filter);
                        turnOnTimedSearch(filter, callback);
                        notifyListeners(filter, getServicesForFilter(filter));
                        return true;
                    }
                    Log2.debug("EndpointDiscoveryService", "Skip refresh. Do not know the filter/callback", null);
                }
            }
            return false;
        }
    }

    /**
     * Removes the filter and callback pair. If the callback is no longer attached to any filter,
     * its connection is also removed from the cache, with a failure only logged. Any timed
     * searches registered for this filter and callback are then discarded.
     */
    public final void unsubscribe(FilterType filter, DeviceCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        synchronized (this.filterCallbacks) {
            this.filterCallbacks.removeCallback(filter, callback);
            Iterator it = this.filterCallbacks.callbacksByType.values().iterator();
            boolean stillUsed = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((List) it.next()).contains(callback)) {
                    stillUsed = true;
                    break;
                }
            }
            if (!stillUsed) {
                try {
                    this.callbackCache.removeCallback(callback);
                } catch (IllegalArgumentException e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Illegal remove listener argument: ");
                    sb.append(DeviceUtil.describeCallback(callback));
                    sb.append(" Reason:");
                    sb.append(e.getMessage());
                    Log2.warning("EndpointDiscoveryService", sb.toString(), null);
                }
            }
        }
        // timedSearches is guarded by the refreshingExplorerIds monitor, matching searchComplete.
        synchronized (this.refreshingExplorerIds) {
            Iterator it2 = this.timedSearches.iterator();
            while (it2.hasNext()) {
                SearchRequest request = (SearchRequest) it2.next();
                // The request's stored filter is compared with equals, and the callback is matched
                // through matches rather than identity.
                if (request.account.equals(filter) && callback.matches(request.listener)) {
                    it2.remove();
                }
            }
        }
    }

    /**
     * Written under the registry monitor so checkFilter calls made while holding it see a
     * consistent local device.
     */
    public final void setLocalDevice(DeviceInfo device) {
        synchronized (this.filterCallbacks) {
            this.localDevice = device;
        }
    }

    /**
     * Proceeds only when the filter names no channels or names at least one passive channel. It
     * then scans every registered filter, not just this one, and posts Task2 to the main thread if
     * any of them lacks sameAccount. Example: a filter whose channels are all non-passive is
     * skipped.
     */
    public final void turnOnAnyAccountSearch(FilterType filter) {
        boolean anyAccount;
        List channels = FilterType.parseChannels((String) filter.filterMap.get("Channels"));
        StringBuilder sb = new StringBuilder("isActiveSearchOnly gets channels: ");
        sb.append(channels);
        Log2.debug("FilterMatcher", sb.toString(), null);
        // removeAll returns true only when a passive channel was present; it changes only the
        // freshly parsed list, not the filter.
        if (channels == null || channels.isEmpty() || channels.removeAll(FilterType.passiveChannels)) {
            DiscoveryFilterRegistry registry = this.filterCallbacks;
            synchronized (registry) {
                // Any-account search is needed once a filter does not require the same account
                Iterator it = registry.callbacksByType.keySet().iterator();
                anyAccount = false;
                while (it.hasNext()) {
                    if (!((FilterType) it.next()).sameAccount) {
                        anyAccount = true;
                        break;
                    }
                }
            }
            StringBuilder sb2 = new StringBuilder("turnOnAnyAccountSearch, any account: ");
            sb2.append(anyAccount);
            Log2.debug("EndpointDiscoveryService", sb2.toString(), null);
            if (anyAccount) {
                ThreadUtils.executeOnMain(new Task2(0, this, anyAccount), "EndpointDiscoveryService_acctOn");
                return;
            }
            return;
        }
        StringBuilder sb3 = new StringBuilder("skip passive all account search: ");
        sb3.append(filter);
        Log2.debug("EndpointDiscoveryService", sb3.toString(), null);
    }

    /**
     * Maps each active transport to an explorer id through ServiceNameMapper, adds new ids to
     * refreshingExplorerIds without duplicates, and posts a TimedSearchTask with those ids to the
     * main thread. A Proximity filter with no active transports still posts the task, with an
     * empty id list.
     */
    public final void turnOnTimedSearch(FilterType filter, DeviceCallback callback) {
        boolean isTimedSearch;
        if (!filter.filterMap.containsKey("Proximity")) {
            List activeTransports = filter.getActiveTransports();
            isTimedSearch = activeTransports != null && !activeTransports.isEmpty();
        } else {
            isTimedSearch = true;
        }
        List transports = filter.getActiveTransports();
        StringBuilder sb = new StringBuilder("turn on timed search, filter: ");
        sb.append(filter);
        sb.append(", isTimedSearch ");
        sb.append(isTimedSearch);
        sb.append(", activeTransports ");
        sb.append(transports);
        Log2.debug("EndpointDiscoveryService", sb.toString(), null);
        // A search starts either for a timed filter or when active transports are present.
        if (isTimedSearch || !transports.isEmpty()) {
            List explorerIds;
            if (transports != null && !transports.isEmpty()) {
                ArrayList mapped = new ArrayList(transports.size());
                explorerIds = mapped;
                for (String transport : (List<String>) transports) {
                    mapped.add(ServiceNameMapper.mapServiceType(transport));
                }
            } else {
                explorerIds = Collections.emptyList();
            }
            // The task gets its own copy of the ids.
            ArrayList arrayList = new ArrayList(explorerIds);
            synchronized (this.refreshingExplorerIds) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (!this.refreshingExplorerIds.contains(str)) {
                        this.refreshingExplorerIds.add(str);
                    }
                }
            }
            ThreadUtils.executeOnMain(new TimedSearchTask(this, arrayList, filter, callback), "EndpointDiscoveryService_tmdOn");
        }
    }

    @Override
    public final Object getProcessorImpl() {
        return this;
    }

    @Override
    public final Class[] getRequiredProcessors() {
        return new Class[] {EndpointDiscoveryType.class};
    }

    @Override
    public final TProcessor createProcessor() {
        return new ServiceFilterProcessor(this);
    }

    /**
     * A null explorerId completes every pending request; an id not in refreshingExplorerIds is
     * ignored, so a repeated or late completion changes nothing. Example: a request waiting on [a,
     * b] stays after "a" and completes after "b".
     */
    public final void searchComplete(String explorerId) {
        ArrayList arrayList = new ArrayList();
        synchronized (this.refreshingExplorerIds) {
            if (explorerId != null) {
                // remove returns false for an id that is not running, which ends the call before
                // any request is touched.
                if (!this.refreshingExplorerIds.remove(explorerId)) {
                    return;
                }
            }
            StringBuilder sb = new StringBuilder("searchComplete with ");
            sb.append(explorerId);
            sb.append(", refreshingExplorerIds is now: ");
            sb.append(this.refreshingExplorerIds);
            Log2.debug("EndpointDiscoveryService", sb.toString(), null);
            Iterator it = this.timedSearches.iterator();
            while (it.hasNext()) {
                SearchRequest request = (SearchRequest) it.next();
                if (explorerId == null) {
                    request.explorers.clear();
                } else {
                    request.explorers.remove(explorerId);
                }
                StringBuilder sb2 = new StringBuilder("updated activeExplorerIds to ");
                sb2.append(request.explorers);
                sb2.append(" for filter ");
                sb2.append(request.account);
                Log2.debug("EndpointDiscoveryService", sb2.toString(), null);
                // A request is finished only when all of its explorers have reported; it leaves
                // timedSearches here and its callback is invoked below.
                if (request.explorers.isEmpty()) {
                    arrayList.add(request);
                    it.remove();
                }
            }
        }
        // Callbacks receive event type 2 with a null list, and the calls are made after the
        // refreshingExplorerIds monitor is released.
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            SearchRequest completed = (SearchRequest) it2.next();
            invokeCallback(completed.listener, completed.account, 2, null);
        }
    }
}
