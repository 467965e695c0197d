package helper;

import app.device.service.DeviceCallbackClientFactory;
import app.device.service.DeviceInfo;
import app.device.service.DeviceServiceClient;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryRecord;
import app.device.service.DiscoveryService2;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.ServiceSession;

import discovery.Context2;
import discovery.DiscoveryExplorer;
import discovery.DiscoveryStore;
import discovery.PlatformDiscoveryContext;

import java.util.List;

import org.apache.thrift.TException;

/**
 * What an explorer does with a device it found: report the device again, fetch its services from
 * its device manager ("amzn.dmgr", exchanging this device's own), or take them from the services
 * stored under the snapshot it advertises.
 */
public final class DiscoveryHelper {
    public static final String DEVICE_MANAGER = "amzn.dmgr";

    private DiscoveryHelper() {
    }

    /** The device was found again as it was; its services are the ones known. */
    public static void addDevice(DeviceInfo device, DiscoveryStore store, Context2 context, DiscoveryExplorer explorer, boolean found) {
        ((PlatformDiscoveryContext) context).addDevice(explorer, device);
    }

    /**
     * Calls the device's device manager through the given channel and returns the device with its
     * services, or null when the call fails. The services are stored under their snapshot.
     */
    public static DeviceServices exchangeServices(DeviceInfo device, Context2 context, String channel, DiscoveryExplorer explorer, DiscoveryStore store) {
        ServiceSession session = new ServiceSession(device, DEVICE_MANAGER, new DeviceCallbackClientFactory());
        try {
            DeviceServiceClient client = (DeviceServiceClient) session.getResult(ServiceSession.CONNECT_TIMEOUT_MILLIS);
            DeviceServices local = new DeviceServices(DeviceUtil.getCurrentDevice(), store.getLocalServices());
            DeviceServices remote = client.exchangeDeviceServices(local, explorer.getExplorerIdentifier());
            if (remote.services == null) {
                return null;
            }
            DiscoveryStore.updateLocalServices(device.uuid, remote.services);
            return new DeviceServices(device, remote.services);
        } catch (TException e) {
            Log2.warning("DiscoveryHelper", "Service exchange over " + channel + " with " + DeviceUtil.describeDevice(device) + " failed", e);
            return null;
        } finally {
            session.close();
        }
    }

    /** The explorer has stopped: every device it found loses what only it reached. */
    public static void unregisterServices(DiscoveryExplorer explorer, Context2 context, DiscoveryService2 registrar) {
        ((PlatformDiscoveryContext) context).registrar.onExplorerDown(explorer);
    }

    /** The device with the services stored under hash, or null when that snapshot is unknown. */
    public static DeviceServices getServicesForHash(DeviceInfo device, String hash, DiscoveryStore store, Context2 context, DiscoveryExplorer explorer, boolean found) {
        List<DiscoveryRecord> services = DiscoveryStore.readServices(hash);
        return services == null ? null : new DeviceServices(device, services);
    }
}
