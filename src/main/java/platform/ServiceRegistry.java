/*
 * Features are kept in services, keyed by their Class. The constructor adds that map to registry's
 * maps, so getAll's search covers it. getPlugin and hasPlugin look only in services.
 */
package platform;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Features by their type; getAll also searches the other maps registered with it (registry).
 */
public class ServiceRegistry {
    public final HashMap services = new HashMap();
    public final HashMap configuration = new HashMap();
    public final MultiMapRegistry registry = new MultiMapRegistry();
    public PluginSource config;
    public Context context;
    public PlatformConfig contextHolder;
    public Object transportContext;

    public ServiceRegistry() {
        // Without this step, features put in services would not be found by getAll.
        registry.maps.add(services);
    }

    public DriveViewModel getPlugin(Class type) {
        return (DriveViewModel) services.get(type);
    }

    public boolean hasPlugin(Class type) {
        return services.containsKey(type);
    }

    public LinkedList getAll(Class type) {
        return registry.getAll(type);
    }

    public HashMap getConfiguration() {
        return configuration;
    }
}
