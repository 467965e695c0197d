/*
 * Gives every session in a system service group the one DiscoveryService2 passed in at
 * construction. m ignores its session argument and returns that service, n returns null, and d
 * does nothing.
 */
package app.platform;

import app.device.service.DiscoveryService2;

import app.thread.ServiceSession;

import com.amazon.whisperlink.services.h_2;
import com.amazon.whisperlink.services.o_2;

public final class SystemServiceAdapter extends o_2 {
    public final DiscoveryService2 discoveryService;

    /**
     * serviceGroup goes to the o_2 superclass; SystemServiceHost builds it from its services map.
     */
    public SystemServiceAdapter(h_2 serviceGroup, DiscoveryService2 discoveryService2) {
        super(serviceGroup);
        this.discoveryService = discoveryService2;
    }

    @Override
    public final ServiceSession n() {
        return null;
    }

    @Override
    public final void d(ServiceSession serviceSession) {
    }

    @Override
    public final DiscoveryService2 m(ServiceSession serviceSession) {
        return this.discoveryService;
    }
}
