/*
 * Declares the device manager's remote calls: device and user info queries, listener registration,
 * lookups of local and per-device services, and the found and lost notifications.
 * remoteServicesFound and remoteServicesLost take the same three values that DeviceRegistration
 * decodes, and exchangeDeviceServices has the same signature as the call DeviceServiceClient
 * sends.
 */
package app.device.service;

import java.util.List;

import org.apache.thrift.TException;

/**
 * The device manager's operations, served by DeviceServiceProcessor under the same wire names.
 */
public interface DeviceService2 {
    DeviceInfo getFullDeviceInfo() throws TException;

    /**
     * The returnUserInfo flag travels as a bool beside the listener struct, which is how
     * RegisterCallbackArgs reads it.
     */
    void registerUserListener(DeviceCallback listener, boolean returnUserInfo) throws TException;

    void deregisterUserListener(DeviceCallback listener) throws TException;

    UserInfo getCurrentUserInfo(boolean returnUserInfo) throws TException;

    DiscoveryRecord getLocalService(String sid) throws TException;

    DeviceServices getDeviceServices() throws TException;

    DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId) throws TException;

    DeviceServices getDeviceServicesBySid(String sid) throws TException;

    void remoteServicesFound(DeviceInfo remoteDevice, List<DiscoveryRecord> serviceDescriptions, String explorerId) throws TException;

    void remoteServicesLost(DeviceInfo remoteDevice, List<DiscoveryRecord> serviceDescriptions, String explorerId) throws TException;

    DeviceCallback getDataExporterFor(String dataProvider) throws TException;
}
