package platform;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/*
 * Registry that keeps multiple maps and look for an object in all
 * maps. Note that LinkedList is NOT synchronized.
 *
 */
public final class MultiMapRegistry {
    public final LinkedList maps = new LinkedList();

    /**
     * Collects the value for the type from every map that holds it, in list order. Returns an
     * empty list when no map does.
     */
    public final LinkedList getAll(final Class aClass) {
        LinkedList list = new LinkedList();
        Iterator iterator = maps.iterator();
        while (iterator.hasNext()) {
            Map map = (Map) iterator.next();
            if (map.containsKey(aClass)) {
                list.add(map.get(aClass));
            }
        }
        return list;
    }

}
