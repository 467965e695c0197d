package platform;

import app.device.service.DeviceInfo;

import device.DeviceInfoHolder;

import hashdb.HashServicesDbHelper;

import xml.ServiceXmlParser;

/**
 * The platform's setup on Android: the local device, its holder, the database of service hashes
 * (opened while the platform runs) and the services declared in the application's XML.
 */
public final class PlatformOptions extends ErrorHandler {
    public DeviceInfo localDevice;
    public DeviceInfoHolder deviceHolder;
    public HashServicesDbHelper hashDb;
    public ServiceXmlParser xmlServices;

    @Override
    public synchronized void start() {
        if (hashDb != null && hashDb.database == null) {
            hashDb.database = hashDb.getWritableDatabase();
        }
    }

    @Override
    public synchronized void stop() {
        if (hashDb != null && hashDb.database != null) {
            hashDb.close();
            hashDb.database = null;
        }
    }
}
