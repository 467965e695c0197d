/*
 * Pairs a device record with a map of its services by id, both stored as given without copying.
 */
package discovery;

import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;

import java.util.Map;

public final class ServiceSnapshot {
    public final DeviceInfo info;
    public final Map services;

    public ServiceSnapshot(DeviceInfo deviceInfo, Map<String,DiscoveryRecord> services) {
        this.info = deviceInfo;
        this.services = services;
    }
}
