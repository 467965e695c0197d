package discovery;

import app.device.service.DeviceInfo;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryRecord;
import app.platform.PlatformCoreManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The registrar's discovery manager, and the context its explorers report to: what they find goes
 * to the registrar (servicesNotifier), which merges it into the discovery store and tells the
 * registrar's listeners.
 */
public final class PlatformDiscoveryContext extends DiscoveryManager implements Context2 {
    public final RegistrarService registrar;
    public final DiscoveryStore discoveryStore;
    public final RegistrarService servicesNotifier;
    public final DiscoveryCoordinator coordinator;

    public PlatformDiscoveryContext(RegistrarService registrar, DiscoveryStore discoveryStore) {
        super(discoveryStore);
        this.registrar = registrar;
        this.discoveryStore = discoveryStore;
        this.servicesNotifier = registrar;
        this.coordinator = new DiscoveryCoordinator(registrar);
    }

    /** The platform's explorer of that id, or null. */
    public static DiscoveryExplorer getManagerById(String explorerId) {
        PlatformCoreManager platform = PlatformCoreManager.getInstance();
        return platform == null || explorerId == null ? null : (DiscoveryExplorer) platform.explorers.get(explorerId);
    }

    public void addDevice(DiscoveryExplorer explorer, DeviceInfo device) {
        registrar.onDeviceFound(explorer, device);
    }

    public void addService(DiscoveryExplorer explorer, DiscoveryRecord record, DeviceInfo device) {
        registrar.onServicesChanged(explorer, new DeviceServices(device, new ArrayList<>(Collections.singletonList(record))), Collections.<DiscoveryRecord>emptyList());
    }

    public void removeService(DiscoveryExplorer explorer, DiscoveryRecord record, DeviceInfo device) {
        registrar.onServicesChanged(explorer, new DeviceServices(device, new ArrayList<DiscoveryRecord>()), Collections.singletonList(record));
    }
}
