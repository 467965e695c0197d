package discovery;

import app.device.service.DeviceServices;
import app.thread.DeviceUtil;
import app.thread.Log2;

import org.apache.thrift.TException;

/**
 * Adds the services another device sent in an exchange (the SDK's case 1 of the merged
 * app.task.DispatchRunnable, moved here): target is the device manager, arg1 the device's services,
 * arg2 the explorer that found the device.
 */
public final class ServicesFoundTask implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ServicesFoundTask(DeviceManagerService target, DeviceServices arg1, String arg2) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        DeviceServices deviceServices = (DeviceServices) this.arg1;

        // Only TransportException is logged and dropped here. Any other exception
        // propagates out of run().
        try {
            ((DeviceManagerService) this.target).remoteServicesFound(deviceServices.device, deviceServices.services, (String) this.arg2);
        } catch (TException e) {
            Log2.error("DeviceManagerService", "Exception when adding services from device :" + DeviceUtil.describeDevice(deviceServices.device), e);
        }
    }
}
