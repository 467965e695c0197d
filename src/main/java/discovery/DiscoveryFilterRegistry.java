/*
 * Keeps device callbacks grouped by filter type, holding each callback once per type. A type's
 * list, and its stale mark, are dropped once its last callback is removed. Changes are serialized
 * on the lock of the callbacksByType map.
 */
package discovery;

import filter.FilterType;
import app.device.service.DeviceCallback;
import app.thread.DeviceUtil;
import app.thread.Log2;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DiscoveryFilterRegistry {
    private final String TAG = "DiscoveryFilterRegistry";
    /**
     * The lists are copy-on-write, so readers can iterate them without the lock while they change.
     */
    public final ConcurrentHashMap<FilterType, List<DeviceCallback>> callbacksByType =
            new ConcurrentHashMap<FilterType, List<DeviceCallback>>();
    /**
     * Used as a set of types; removeFilter clears a type's entry once no callbacks remain for it.
     */
    public final ConcurrentHashMap<FilterType, Object> staleTypes =
            new ConcurrentHashMap<FilterType, Object>();

    public void addFilter(FilterType type,  DeviceCallback callback) {
        String strCallback = DeviceUtil.describeCallback(callback);
        Log2.info(TAG, "addFilter: " + type +", " + strCallback, null);
        synchronized( callbacksByType) {
            List<DeviceCallback> callbacks = callbacksByType.get(type);
            if (callbacks == null) {
                Log2.debug(TAG, "addFilter: creating new list for " + type, null);
                callbacks = new CopyOnWriteArrayList<DeviceCallback>();
                callbacksByType.put(type, callbacks);
            }
            // Duplicate registrations are ignored, so each callback appears once in the logged
            // count.
            if (!callbacks.contains(callback)) callbacks.add(callback);
            int numCallbacks = callbacks.size();
            String str = String.format("addFilter: %s, adding %s, has %d", type, DeviceUtil.describeCallback(callback), numCallbacks);
            Log2.debug(TAG, str, null);
        }
    }

    public void removeFilter(FilterType type,  DeviceCallback callback) {
        String strCallback = DeviceUtil.describeCallback(callback);
        Log2.info(TAG, "removeFilter: " + type +", " + strCallback, null);
        synchronized( callbacksByType) {
            // The lock is reentrant, so removeCallback can take it again here.
            if (removeCallback(type, callback)) {
                staleTypes.remove(type);
            }
        }
    }

    /**
     * Returns true when no callbacks remain for the type, including when the type had no list at
     * all. An emptied list is removed from the map, so a later get returns null again.
     */
    public boolean removeCallback(FilterType filterType,  DeviceCallback callback) {
        boolean listEmpty = true;
        synchronized( callbacksByType) {
            List<DeviceCallback> callbacks = callbacksByType.get(filterType);
            if (callbacks != null) {
                callbacks.remove(callback);
                String str = String.format("removeCallback: %s, removing %s, has %d", filterType, DeviceUtil.describeCallback(callback), callbacks.size());
                Log2.debug(TAG, str, null);
                listEmpty = callbacks.isEmpty();
                if (listEmpty) {
                    callbacksByType.remove(filterType);
                    Log2.debug(TAG, "removeCallback, removed entry: " + filterType, null);
                }
            }
        }
        return listEmpty;
    }
}
