/*
 * Holds a list of values for each key in a raw HashMap and flattens them on demand.
 */
package app.telemetry;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiValueMap {
    public final HashMap map = new HashMap();

    // Flattens every key/value-list pair into single key/value entries
    public final ArrayList entries() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
            Object key = entry.getKey();
            // Each value must be a List; a key with [1, 2] yields two pairs, and a key with an
            // empty list yields none.
            for (Object value : (List) entry.getValue()) {
                arrayList.add(new AbstractMap.SimpleImmutableEntry(key, value));
            }
        }
        return arrayList;
    }
}
