/*
 * Keeps one device's discovery state: a route-free copy of its base record, its services by id, an
 * enabled flag per explorer, a record per explorer holding the routes that explorer reported, and
 * an explorer preference order. Explorers feed data in through updateExplorer, which enables the
 * explorer and calls mergeRecords to merge name, type and extended info into the base record and
 * to store inet routes per explorer. buildRecord and its callers then copy the base record and
 * attach the inet route of the most preferred explorer. Enable and disable calls decide what
 * getVisibleServices, getFilteredRecord and the other readers return. Most methods take the
 * instance lock; the unlocked helpers read the same maps and rely on their caller holding it.
 */
package discovery;

import app.platform.PlatformCoreManager;
import app.device.service.DeviceFlag;
import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import app.device.service.ExtendedInfo;
import app.device.service.Route;
import app.device.service.VersionedDictionary;
import app.thread.DeviceUtil;
import app.thread.DeviceUtil2;
import app.thread.FlagUtils;
import app.thread.Log2;
import app.thread.ObjectUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class DeviceServicesRecord
{
    /**
     * Copy of the record given to the constructor, with routes cleared. mergeRecords updates its
     * names, type and extended info in place. It stays null when the constructor got null.
     */
    public DeviceInfo baseRecord;
    /**
     * Services keyed by service id; addService and removeService report whether the map changed.
     */
    public final HashMap<String, DiscoveryRecord> services;
    /**
     * Maps explorer id to its enabled flag. Disabling sets a flag to false instead of removing the
     * id, so keySet also holds disabled explorers. Values must be non-null, because every reader
     * unboxes them.
     */
    public final HashMap<String, Boolean> enabledStates;
    /**
     * Maps explorer id to a record holding that explorer's inet route; getOrCreateRecord creates
     * entries on demand.
     */
    public final HashMap<String, DeviceInfo> records;
    /**
     * Explorer ids in preference order, head first; findPreferredExplorer walks this list to
     * choose whose inet route buildRecord uses.
     */
    public final LinkedList<String> explorerOrder;

    public DeviceServicesRecord(DeviceInfo deviceInfo)
    {
        this(deviceInfo, null);
    }

    public DeviceServicesRecord(DeviceInfo deviceInfo, DiscoveryRecord discoveryRecord)
    {
        if (deviceInfo != null)
        {
            // Routes are cleared on the copy so the base record carries none from the caller; inet
            // routes live per explorer in records, and buildRecord adds one back.
            this.baseRecord = new DeviceInfo(deviceInfo);

            this.baseRecord.routes = null;
        }

        this.services = new HashMap<String, DiscoveryRecord>();
        if (discoveryRecord != null)
        {
            this.services.put(discoveryRecord.serviceId, discoveryRecord);
        }

        this.enabledStates = new HashMap<String, Boolean>();
        this.records = new HashMap<String, DeviceInfo>();

        this.explorerOrder = new LinkedList<String>();

        // Each id goes to the front, so the resulting order is mdns then tclocal, and mdns wins
        // when both are enabled. Within this class the list is only reordered by promoteExplorer,
        // never extended.
        synchronized(this)
        {
            // use default priority
            this.explorerOrder.clear();
            this.explorerOrder.addFirst("tclocal");
            this.explorerOrder.addFirst("mdns");
        }
    }

    /**
     * Copies friendly name, account hint, family name, device type and extended info from
     * mergeRecord into baseRecord wherever they differ, then copies the route for the explorer's
     * transport. The first flag of the returned pair is true when any field, extended info or
     * route changed. The second flag is true only when the transport is inet and a wrapper was
     * passed. With a null mergeRecord or baseRecord nothing is touched and both flags are false.
     */
    public static FlagPair mergeRecords(DiscoveryExplorer explorer, DeviceInfo baseRecord, DeviceInfo mergeRecord, DeviceServicesRecord baseRecordWrapper)
    {

        boolean extendedInfoChanged = false;
        boolean routeChanged = false;
        boolean newRecordGiven = mergeRecord != null;
        if (!newRecordGiven || baseRecord == null)
        {
            return new FlagPair(false, false);
        }

        if (!ObjectUtil.areEqual(baseRecord.friendlyName, mergeRecord.friendlyName))
        {
            baseRecord.friendlyName = mergeRecord.friendlyName;
            extendedInfoChanged = true;
        }

        if (!ObjectUtil.areEqual(baseRecord.accountHint, mergeRecord.accountHint))
        {
            baseRecord.accountHint = mergeRecord.accountHint;
            extendedInfoChanged = true;
        }

        if (!ObjectUtil.areEqual(baseRecord.familyName, mergeRecord.familyName))
        {
            baseRecord.familyName = mergeRecord.familyName;
            extendedInfoChanged = true;
        }

        if(baseRecord.deviceType != mergeRecord.deviceType) {
            baseRecord.setDeviceType(mergeRecord.deviceType);
            extendedInfoChanged = true;
        }

        // The helper call sits before the || so it always runs; with the operands swapped, an
        // earlier change would short-circuit and skip the extended-info merge.
        extendedInfoChanged = updateDeviceExtendedInfo(mergeRecord, baseRecord) || extendedInfoChanged;

        String explorerId = explorer.getTransportIdentifier();
        DeviceInfo updateDeviceRecord = baseRecord;
        boolean isInetTransport = false;
        // For inet with a wrapper, the route goes into that explorer's own record instead of the
        // base record, so two inet explorers keep separate routes and buildRecord can pick between
        // them. Other transports write straight into baseRecord.
        if (baseRecordWrapper != null && "inet".equals(explorerId))
        {
            updateDeviceRecord = baseRecordWrapper.getOrCreateRecord(explorer.getExplorerIdentifier());
            isInetTransport = true;
        }
        routeChanged = DeviceUtil2.copyRoute(updateDeviceRecord, mergeRecord, explorerId);

        routeChanged = routeChanged || extendedInfoChanged;
        return new FlagPair(routeChanged, isInetTransport);
    }

    /**
     * Merges extended info from sourceRecord into updateRecord field by field and returns whether
     * anything changed. A null source keeps the old info. A null target takes the source's object
     * itself, so both records then share one instance.
     */
    private static boolean updateDeviceExtendedInfo(DeviceInfo sourceRecord, DeviceInfo updateRecord)
    {
        boolean infoChanged = false;

        if (sourceRecord.extendedInfo == null)
        {
            Log2.debug("WPDeviceUtil", "updateDeviceExtendedInfo: new ExInfo is null, keeping old.", null);
            return false;
        }
        else if (updateRecord.extendedInfo == null)
        {
            Log2.debug("WPDeviceUtil", "updateDeviceExtendedInfo: old ExInfo is null, replacing with new.", null);
            updateRecord.extendedInfo = sourceRecord.extendedInfo;
            return true;
        }

        ExtendedInfo newInfo = sourceRecord.extendedInfo;
        ExtendedInfo oldInfo = updateRecord.extendedInfo;

        // Each scalar field is overwritten only when ObjectUtil reports the old and new values as
        // unequal.
        if (!ObjectUtil.areEqual(oldInfo.deviceClassMajor, newInfo.deviceClassMajor))
        {
            oldInfo.deviceClassMajor = newInfo.deviceClassMajor;
            infoChanged = true;
        }

        if (!ObjectUtil.areEqual(oldInfo.deviceClassMinor, newInfo.deviceClassMinor))
        {
            oldInfo.deviceClassMinor = newInfo.deviceClassMinor;
            infoChanged = true;
        }

        if (!ObjectUtil.areEqual(oldInfo.manufacturer, newInfo.manufacturer))
        {
            oldInfo.manufacturer = newInfo.manufacturer;
            infoChanged = true;
        }

        if (!ObjectUtil.areEqual(oldInfo.model, newInfo.model))
        {
            oldInfo.model = newInfo.model;
            infoChanged = true;
        }

        if (!ObjectUtil.areEqual(oldInfo.osMajor, newInfo.osMajor))
        {
            oldInfo.osMajor = newInfo.osMajor;
            infoChanged = true;
        }

        if (!ObjectUtil.areEqual(oldInfo.osMinor, newInfo.osMinor))
        {
            oldInfo.osMinor = newInfo.osMinor;
            infoChanged = true;
        }

        VersionedDictionary newCapabilities = newInfo.capabilities;
        Map<String, String> newCapabilitiesDict = (null != newCapabilities) ? newCapabilities.entries : null;
        // An absent or empty new dictionary never clears the old one.
        if ((null == newCapabilitiesDict) || (newCapabilitiesDict.isEmpty()))
        {
            Log2.debug("WPDeviceUtil", "updateDeviceExtendedInfoCapabilities: new dictionary is empty, keeping old.", null);
        }
        else
        {
            VersionedDictionary oldCapabilities = oldInfo.capabilities;
            Map<String, String> oldCapabilitiesDict = (null != oldCapabilities) ? oldCapabilities.entries : null;
            if ((null == oldCapabilitiesDict) || (oldCapabilitiesDict.isEmpty()))
            {
                Log2.debug("WPDeviceUtil","updateDeviceExtendedInfoCapabilities: old dictionary is empty, replacing with new.", null);
                oldInfo.capabilities = newCapabilities;
                infoChanged = true;
            }
            else
            {
                // Keys are only added or overwritten, never removed. For example, old {a:1, b:2}
                // merged with new {b:3, c:4} gives {a:1, b:3, c:4} and returns true.
                Set<String> keys = newCapabilitiesDict.keySet();
                for (String key: keys)
                {
                    String newValue = newCapabilitiesDict.get(key);
                    String oldValue = oldCapabilitiesDict.get(key);
                    if (!ObjectUtil.areEqual(oldValue, newValue))
                    {
                        if (null == oldCapabilities.entries)
                        {
                            oldCapabilities.entries = new HashMap<String, String>();
                        }
                        oldCapabilities.entries.put(key, newValue);
                        String comment = "updateDeviceExtendedInfoCapabilities: updating value for key=" + key + " from=" + oldValue + " to=" + newValue;
                        Log2.debug("WPDeviceUtil", comment, null);
                        infoChanged = true;
                    }
                }
            }
        }

        return infoChanged;
    }

    /**
     * Logs a metric whose id encodes the sorted inet explorer ids and, for each one, the index of
     * the first earlier explorer whose inet route it matches. Two routes match when
     * DeviceUtil2.mergeRoute reports no change on merging the earlier route into a copy of this
     * one. An explorer with no match maps to its own index. For keys a, b, c where c matches a,
     * the id is INET_EXPLORERS_a_b_c_0.1.0; with no keys it is INET_EXPLORERS_NONENONE.
     */
    public void reportInetExplorers(TreeSet<String> sortedInetKeys)
    {

        StringBuilder explorers = new StringBuilder();
        if (sortedInetKeys.size() == 0)
        {
            explorers.append("NONE");
        }
        else
        {
            for (String explorer : sortedInetKeys)
            {
                explorers.append(explorer).append("_");
            }
        }

        StringBuilder keys = new StringBuilder();
        if (sortedInetKeys.size() == 0)
        {
            keys.append("NONE");
        }
        else
        {
            int index = 0;
            Route[] routes = new Route[sortedInetKeys.size()];
            for (String key : sortedInetKeys)
            {
                // getOrCreateRecord stores an empty record for a key that had none, so reporting
                // can add entries to records.
                DeviceInfo record = getOrCreateRecord(key);
                routes[index] = getInetInfo(record);
                index++;
            }

            int size = sortedInetKeys.size();
            int[] mappings = new int[size];
            for (int i = 0; i < size; i++)
            {
                mappings[i] = i;

                boolean foundMatch = false;
                for (int j = 0; j < i && !foundMatch; j++)
                {
                    boolean isSubset;
                    // A missing route is compared as an empty Route, and only against an earlier
                    // route that is present.
                    if (routes[i] == null)
                    {
                        isSubset = routes[j] != null && !DeviceUtil2.mergeRoute(new Route(), routes[j]);
                    }
                    else
                    {
                        // Merging into a copy leaves routes[i] untouched for the comparisons that
                        // follow.
                        Route base = new Route(routes[i]);
                        isSubset = !DeviceUtil2.mergeRoute(base, routes[j]);
                    }

                    if (isSubset)
                    {
                        mappings[i] = j;
                        foundMatch = true;
                    }
                }

                if (i != 0)
                {
                    keys.append(".");
                }

                keys.append(mappings[i]);
            }
        }

        String id = "INET_EXPLORERS_" + explorers + keys;
        Log2.metric(id, 1, 1.0D);
    }

    /**
     * Moves an id to the front only if it is already in the order; an unknown id is ignored, not
     * added.
     */
    public synchronized void promoteExplorer(String explorerId)
    {
        if (this.explorerOrder.remove(explorerId))
        {
            this.explorerOrder.addFirst(explorerId);
        }
    }

    /**
     * Returns a fresh copy of the base record plus the inet route of the most preferred enabled
     * explorer, stored under the inet key. If no enabled explorer is in the order, it falls back
     * to the most preferred known explorer even if that one is disabled. If no known explorer is
     * in the order, no inet route is added.
     */
    public synchronized DeviceInfo buildRecord()
    {
        DeviceInfo output = new DeviceInfo(this.baseRecord);

        String inetKey = findPreferredExplorer(getEnabledKeys());
        if (inetKey == null)
        {
            inetKey = findPreferredExplorer(this.enabledStates.keySet());
        }
        if (inetKey != null)
        {
            DeviceInfo inetRecord = getOrCreateRecord(inetKey);
            Route inetInfo = getInetInfo(inetRecord);
            output.putRoute("inet", inetInfo);
        }

        return output;
    }

    /**
     * When any explorer is enabled or the device is local, returns the built record, trimmed to
     * enabled transports when filter is true. When none is enabled, returns null if filtering and
     * the unfiltered record otherwise.
     */
    public DeviceInfo getFilteredRecord(boolean filter)
    {
        DeviceInfo record;
        synchronized(this)
        {
            record = buildRecord();
            if (isAnyEnabled())
            {
                if (filter)
                {
                    filterRoutes(record);
                }
                return record;
            }
        }
        return filter ? null : record;
    }

    /**
     * Builds a copy of the base record whose routes combine each explorer record's routes, stored
     * under the explorer id, with the base record's own routes replacing any entry with the same
     * key. It takes no lock.
     */
    public DeviceInfo getMergedRecord()
    {
        DeviceInfo output = new DeviceInfo(this.baseRecord);

        HashMap<String, Route> routes = new HashMap<String, Route>();
        // store transport routes for each explorer source
        for (Map.Entry<String, DeviceInfo> entry : this.records.entrySet())
        {
            Map<String, Route> subRoutes = entry.getValue().routes;
            if (subRoutes != null)
            {
                for (Map.Entry<String, Route> subRoute : subRoutes.entrySet())
                {
                    routes.put(entry.getKey(), subRoute.getValue());
                }
            }
        }

        // override with explicit routes from base record
        Map<String, Route> baseRecordRoutes = this.baseRecord.routes;
        if (baseRecordRoutes != null)
        {
            for (Map.Entry<String, Route> baseRecordRoute : baseRecordRoutes.entrySet())
            {
                routes.put(baseRecordRoute.getKey(), baseRecordRoute.getValue());
            }
        }

        output.routes = routes;
        return output;
    }

    /**
     * Removes in place every route whose transport is not served by some enabled explorer; a
     * record with no routes is only logged.
     */
    public void filterRoutes(DeviceInfo record)
    {
        if (record.routeCount() == 0)
        {
            Log2.debug("DeviceServicesRecord", DeviceUtil.describeDevice(this.baseRecord) + " is enabled but it does not have any routes.", null);
        }
        else
        {
            Map<String, Route> transportRoutes = record.routes;
            Set<String> enabledTransports = getEnabledTransports();
            for (Iterator<Map.Entry<String, Route>> i = transportRoutes.entrySet().iterator(); i.hasNext();)
            {
                String transport = i.next().getKey();

                if (!enabledTransports.contains(transport))
                {
                    // Removal goes through the iterator, because removing from the map while
                    // iterating its entry set would throw ConcurrentModificationException.
                    i.remove();
                }
            }
        }
    }

    /**
     * Looks the explorer up in the platform registry. An unknown id yields an empty list; a known
     * one yields a one-element list holding its transport id.
     */
    public static List<String> getTransportIdentifiers(String explorerId)
    {
        DiscoveryExplorer explorer = (DiscoveryExplorer) PlatformCoreManager.getInstance().explorers.get(explorerId);
        if (explorer == null)
        {
            return Collections.emptyList();
        }

        ArrayList<String> l = new ArrayList<String>();
        l.add(explorer.getTransportIdentifier());
        return l;
    }

    /**
     * The inverse of filtering: returns the built record minus the routes of enabled explorers'
     * transports. When nothing is enabled or there are no routes, the record is returned whole.
     */
    public synchronized DeviceInfo getRecordExcludingEnabled()
    {
        DeviceInfo output = buildRecord();
        if (!isAnyEnabled() || output.routes == null)
        {
            return output;
        }

        for (String enabled : getEnabledTransports())
        {
            output.routes.remove(enabled);
        }
        return output;
    }

    /**
     * Returns the ids whose flag is true, in a new set on each call, so callers may change it.
     */
    public HashSet<String> getEnabledKeys()
    {
        HashSet<String> enabled = new HashSet<String>(this.enabledStates.keySet().size());
        for (String enabledKey : this.enabledStates.keySet())
        {
            if (this.enabledStates.get(enabledKey).booleanValue())
            {
                enabled.add(enabledKey);
            }
        }
        return enabled;
    }

    /**
     * Returns the enabled ids whose explorer uses the inet transport. They are sorted so that
     * metric ids built from them stay stable across calls.
     */
    public TreeSet<String> getSortedInetKeys()
    {
        HashSet<String> enabledKeys = getEnabledKeys();

        TreeSet<String> sortedInetKeys = new TreeSet<String>();
        for (String key : enabledKeys)
        {
            List<String> transportIdentifiers = getTransportIdentifiers(key);
            if (transportIdentifiers.contains("inet"))
            {
                sortedInetKeys.add(key);
            }
        }
        return sortedInetKeys;
    }

    /**
     * Returns the union of the transport ids of all enabled explorers; explorers missing from the
     * platform registry contribute nothing.
     */
    public HashSet<String> getEnabledTransports()
    {
        HashSet<String> enabledTransports = new HashSet<String>();
        for (String enabledKey : this.enabledStates.keySet())
        {
            if (this.enabledStates.get(enabledKey).booleanValue())
            {
                enabledTransports.addAll(getTransportIdentifiers(enabledKey));
            }
        }
        return enabledTransports;
    }

    /**
     * Returns the first id in the order that is also in keys, or null; ids outside the order are
     * never returned.
     */
    public synchronized String findPreferredExplorer(Set<String> keys)
    {
        for (String preferredKey : this.explorerOrder)
        {
            if (keys.contains(preferredKey))
            {
                return preferredKey;
            }
        }
        return null;
    }

    /**
     * Returns the route stored under the inet key, or null when the record is null, has no routes
     * or has no inet entry.
     */
    public static Route getInetInfo(DeviceInfo source)
    {
        if (source == null)
        {
            return null;
        }

        Collection<Route> inetTransports = (source.routes == null ? 0 : source.routes.size()) > 0 ?
                Collections.singletonList((Route) source.routes.get("inet")) :
                Collections.<Route> emptyList();
        return !inetTransports.isEmpty() ? (Route)inetTransports.iterator().next() : null;
    }

    /**
     * Callers get the live stored record, so writes to it, such as the route copy in mergeRecords,
     * land in records.
     */
    public synchronized DeviceInfo getOrCreateRecord(String explorerId)
    {
        DeviceInfo record = records.get(explorerId);
        if (record == null)
        {
            record = new DeviceInfo();
            records.put(explorerId, record);
        }
        return record;
    }

    /**
     * Returns an empty list when no explorer is enabled. For the local device it lists only
     * services with a non-empty id that is not internal and that lack the hidden and internal
     * flags. For other devices it returns every stored value.
     */
    public synchronized ArrayList<DiscoveryRecord> getVisibleServices()
    {
        ArrayList<DiscoveryRecord> visibleServices = new ArrayList<DiscoveryRecord>();
        if (isAnyEnabled())
        {
            if (DeviceUtil.isLocalDevice(this.baseRecord))
            {
                for (DiscoveryRecord discoveryRecord : this.services.values())
                {
                    if ((discoveryRecord != null) && (!(ObjectUtil.isEmpty(discoveryRecord.serviceId))) && (!(DeviceUtil.isInternalService(discoveryRecord.serviceId))))
                    {
                        int flags = discoveryRecord.flags;
                        boolean excluded = (flags & FlagUtils.combineFlags(new DeviceFlag[]{DeviceFlag.HIDDEN, DeviceFlag.INTERNAL})) != 0;
                        if (!excluded)
                        {
                            visibleServices.add(discoveryRecord);
                        }
                    }
                }
            }
            else
            {
                visibleServices.addAll(this.services.values());
            }
        }
        return visibleServices;
    }

    public synchronized DiscoveryRecord getService(String serviceName)
    {
        return this.services.get(serviceName);
    }

    /**
     * Returns the service only when isAnyEnabled equals enabledExpected; otherwise, or when the
     * name is unknown, returns null.
     */
    public synchronized DiscoveryRecord getServiceIfState(String serviceName, boolean enabledExpected)
    {
        if (isAnyEnabled() != enabledExpected)
        {
            return null;
        }
        return this.services.get(serviceName);
    }

    public synchronized ArrayList<DiscoveryRecord> getAllServices()
    {
        ArrayList<DiscoveryRecord> allServices = new ArrayList<DiscoveryRecord>();
        allServices.addAll(this.services.values());
        return allServices;
    }

    /**
     * The local device counts as enabled whatever its flags are.
     */
    public synchronized boolean isAnyEnabled()
    {
        if (DeviceUtil.isLocalDevice(this.baseRecord))
        {
            return true;
        }

        for (String enabledKey : this.enabledStates.keySet())
        {
            if (this.enabledStates.get(enabledKey).booleanValue())
            {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isEnabled(String explorerId)
    {
        return this.enabledStates.containsKey(explorerId) ? this.enabledStates.get(explorerId).booleanValue() : Boolean.FALSE;
    }

    /**
     * Returns true only when the explorer was enabled. In that case it also runs disableMismatched
     * on the explorer's record, so matching explorers are disabled too.
     */
    public synchronized boolean disableExplorer(DiscoveryExplorer explorer)
    {
        String explorerId = explorer.getExplorerIdentifier();
        if ((this.enabledStates.containsKey(explorerId)) && (this.enabledStates.get(explorerId).booleanValue()))
        {
            this.enabledStates.put(explorerId, false);
            if (this.records.containsKey(explorerId))
            {
                DeviceInfo explorerRecord = this.records.get(explorerId);
                disableMismatched(explorerRecord);
            }
            return true;
        }
        return false;
    }

    /**
     * Checks every explorer record, the source's own included, and disables each one whose inet
     * route matches the source's. Matching works as in reportInetExplorers: mergeRoute reports no
     * change on merging the record's route into a copy of the source's. Does nothing when the base
     * record is null.
     */
    public synchronized void disableMismatched(DeviceInfo source)
    {
        if (this.baseRecord != null)
        {
            Route sourceInfo = getInetInfo(source);
            for (Map.Entry<String, DeviceInfo> recordEntry : this.records.entrySet())
            {
                DeviceInfo record = recordEntry.getValue();
                Route recordInfo = getInetInfo(record);

                boolean isSubset;
                if (sourceInfo == null)
                {
                    isSubset = recordInfo != null && !DeviceUtil2.mergeRoute(new Route(), recordInfo);
                }
                else
                {
                    Route base = new Route(sourceInfo);
                    isSubset = !DeviceUtil2.mergeRoute(base, recordInfo);
                }

                if (isSubset)
                {
                    String key = recordEntry.getKey();
                    this.enabledStates.put(key, Boolean.FALSE);
                }
            }
        }
    }

    public synchronized boolean removeService(String serviceName)
    {
        if (this.services.containsKey(serviceName))
        {
            this.services.remove(serviceName);
            return true;
        }
        return false;
    }

    /**
     * Stores the record when its id is new or when the stored record does not match it. When they
     * match, it keeps the old record and returns false.
     */
    public synchronized boolean addService(DiscoveryRecord record)
    {
        String serviceName = record.serviceId;
        if (this.services.containsKey(serviceName))
        {
            if (!(this.services.get(serviceName).matches(record)))
            {
                this.services.put(serviceName, record);
                return true;
            }
        }
        else
        {
            this.services.put(serviceName, record);
            return true;
        }
        return false;
    }

    /**
     * Enable explorer with given id.
     *
     * @return - true if the explorer was not enabled before
     */
    public synchronized boolean enableExplorer(String explorerId)
    {
        // An explorer that is already enabled returns false before any state or metric change.
        if (isEnabled(explorerId)) return false;

        // Inet keys are captured before enabling, so a change in their count shows that this
        // explorer added a new inet entry.
        TreeSet<String> oldKeys = getSortedInetKeys();
        // The state is set before the try, so a failure while reporting metrics still leaves the
        // explorer enabled and the method still returns true.
        this.enabledStates.put(explorerId, true);
        try
        {
            if (getTransportIdentifiers(explorerId).contains("inet"))
            {
                String id = "INET_DISCOVERY_" + explorerId;
                Log2.metric(id, 1, 1.0D);
            }
            TreeSet<String> newKeys = getSortedInetKeys();
            if (oldKeys.size() != newKeys.size())
            {
                reportInetExplorers(newKeys);
            }
        }
        catch (Exception e)
        {
            String comment = "Caught error when generating ";
            Log2.debug("DeviceServicesRecord", comment, e);
        }

        return true;
    }

    /**
     * Enable explorer with given id and update its info with the provided one.
     *
     * @return - true if the explorer got enabled or device info is modified
     */
    public synchronized boolean updateExplorer(DiscoveryExplorer explorer, DeviceInfo info)
    {
        boolean explorerEnabled = enableExplorer(explorer.getExplorerIdentifier());
        FlagPair mergeResultFlags = mergeRecords(explorer, this.baseRecord, info, this);
        // Promotion needs three things: the explorer was newly enabled, its inet route went into
        // its own record, and it is not tclocal. promoteExplorer also ignores ids outside the
        // order, so only ids already listed can move.
        if (explorerEnabled && mergeResultFlags.secondary &&
                !"tclocal".equals(explorer.getExplorerIdentifier()))
        {
            promoteExplorer(explorer.getExplorerIdentifier());
        }
        return explorerEnabled || mergeResultFlags.primary;
    }
}
