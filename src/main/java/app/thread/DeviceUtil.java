package app.thread;

import app.device.service.DeviceCallback;
import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import app.device.service.ExtendedInfo;
import app.device.service.Route;
import app.platform.PlatformCoreManager;

import discovery.RegistrarService;

import java.util.Map;

import platform.PlatformOptions;

/**
 * This device and the other devices as the platform knows them: the local device record (its
 * routes are filled in as its channels come up), its device manager's description, the rules that
 * tell platform services and callbacks from other services, and log descriptions.
 */
public final class DeviceUtil {
    /** What compareAccount answers for two devices of the same account. */
    public static final int SAME_ACCOUNT = 1337;

    private DeviceUtil() {
    }

    private static PlatformOptions options() {
        PlatformCoreManager platform = PlatformCoreManager.getInstance();
        if (platform == null || platform.channelRegistry == null) {
            throw new IllegalStateException("Platform not initialized");
        }
        return (PlatformOptions) platform.channelRegistry;
    }

    /** A copy of this device's record. */
    public static DeviceInfo getCurrentDevice() {
        PlatformOptions options = options();
        synchronized (options) {
            return new DeviceInfo(options.localDevice);
        }
    }

    public static void setLocalRoute(String transport, Route route) {
        PlatformOptions options = options();
        synchronized (options) {
            options.localDevice.putRoute(transport, route);
        }
    }

    public static String getLocalUuid() {
        PlatformOptions options = options();
        synchronized (options) {
            return options.localDevice.uuid;
        }
    }

    /** The description of this device's device manager, the service that mDNS advertises. */
    public static DiscoveryRecord getDefaultServiceInfo() {
        DiscoveryRecord record = new DiscoveryRecord("amzn.dmgr", "DeviceManager", 3, 0, 0, (short) 2);
        record.minSupportedVersion = 1;
        record.isSet[4] = true;
        return record;
    }

    public static String getDeviceId(DeviceInfo device) {
        return device == null ? null : device.uuid;
    }

    public static String describeDevice(DeviceInfo device) {
        if (device == null) {
            return "null";
        }
        return device.friendlyName + " (" + device.uuid + ") routes=" + (device.routes == null ? "{}" : device.routes.keySet());
    }

    public static String describeCallback(DeviceCallback callback) {
        if (callback == null) {
            return "null";
        }
        return (callback.callbackService == null ? "null" : callback.callbackService.serviceId) + " on " + describeDevice(callback.device);
    }

    /** The device as the registrar knows it, or null when the registrar knows no such device. */
    public static DeviceInfo getRegisteredDevice(String uuid) {
        RegistrarService registrar = PlatformCoreManager.getInstance().getRegistrar();
        return registrar == null ? null : registrar.findDevice(uuid);
    }

    public static boolean isLocalDevice(DeviceInfo device) {
        return device != null && device.uuid != null && device.uuid.equals(getLocalUuid());
    }

    /** Services of the platform itself carry the "amzn." prefix (amzn.reg, amzn.dmgr ...). */
    public static boolean isSystemService(String serviceId) {
        return serviceId != null && serviceId.startsWith("amzn.");
    }

    /** Callbacks are never listed among the services a device offers. */
    public static boolean isInternalService(String serviceId) {
        return serviceId != null && serviceId.startsWith("cb_");
    }

    public static boolean isCallbackService(DiscoveryRecord record) {
        return record != null && isInternalService(record.serviceId);
    }

    /** A session on this device's registrar. */
    public static ServiceSession openSession() {
        return new ServiceSession(PlatformCoreManager.getInstance().getRegistrar());
    }

    /** The device type that the device's capabilities carry, or null. */
    public static String getExtendedInfo(DeviceInfo device) {
        ExtendedInfo info = device.extendedInfo;
        if (info == null || info.capabilities == null) {
            return null;
        }
        Map entries = info.capabilities.entries;
        return entries == null ? null : (String) entries.get("dev.amazon.device.type");
    }

    /** SAME_ACCOUNT when both devices name the same account, 0 otherwise. */
    public static int compareAccount(DeviceInfo device, DeviceInfo other) {
        if (device == null || other == null || ObjectUtil.isEmpty(device.accountHint)) {
            return 0;
        }
        return device.accountHint.equals(other.accountHint) ? SAME_ACCOUNT : 0;
    }
}
