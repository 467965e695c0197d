/*
 * Holds system services keyed by service id and wraps them in one h_2 group served through a
 * SystemServiceAdapter. Both constructors fill the map and then call initialize, which builds
 * host.
 */
package app.platform;

import app.device.service.DiscoveryService2;

import com.amazon.whisperlink.services.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SystemServiceHost {
    public final Map services;
    public SystemServiceAdapter host;

    public SystemServiceHost(Map<String, CacheServiceBase> map, int threadPoolSize, DiscoveryService2 discoveryService2) {
        this.services = map;
        initialize(threadPoolSize, discoveryService2);
    }

    public SystemServiceHost(CacheServiceBase[] cacheServiceBaseArr, int threadPoolSize, DiscoveryService2 discoveryService2) {
        this.services = new HashMap();
        for (CacheServiceBase cacheServiceBase : cacheServiceBaseArr) {
            // Keyed by getServiceInfo().serviceId, so a later service with the same id replaces an
            // earlier one.
            this.services.put(cacheServiceBase.getServiceInfo().serviceId, cacheServiceBase);
        }
        initialize(threadPoolSize, discoveryService2);
    }

    public final void initialize(int threadPoolSize, DiscoveryService2 discoveryService2) {
        // The group gets a copied list of the values at this moment, so services put into the map
        // later are not in it.
        h_2 serviceGroup = new h_2(new ArrayList(this.services.values()));
        // The caller's pool size and the "SystemServices" name are stored on the group in f and e.
        serviceGroup.f = threadPoolSize;
        serviceGroup.e = "SystemServices";
        this.host = new SystemServiceAdapter(serviceGroup, discoveryService2);
    }
}
