package app.device.service;

import java.util.List;
import x9.g;

/**
 * Operations served by DiscoveryProcessor, each reached by the wire name of its branch there.
 * appId is reached by "getAppId". Methods declaring g can fail a call, and that exception leaves
 * the processor without a reply.
 */
public interface DiscoveryService2 {
    String appId(String str) throws g;

    void cancelSearch(List list) throws g;

    void search(DiscoveryRecord discoveryRecord, List list) throws g;

    void searchAll(DiscoveryRecord discoveryRecord, List list, boolean z) throws g;

    void clearDiscoveredCache();

    List getAllServices();

    ConnectionInfo getConnectionInfo(String str);

    ConnectionInfo getConnectionInfo2(String str);

    DeviceInfo getDevice(String str) throws g;

    List getAvailableExplorers();

    List getFilteredServices(DeviceFilter deviceFilter) throws g;

    List getServicesByDevice(DeviceInfo deviceInfo);

    List getDevicesAndAllExplorerRoutes();

    List getKnownDevices(DeviceFilter deviceFilter);

    List getLocalRegisteredServices();

    void setDiscoverable(boolean b, int i, List list) throws g;

    void deregisterCallback(DeviceCallback deviceCallback);

    void deregisterDataExporter(DiscoveryRecord discoveryRecord);

    void deregisterService(DiscoveryRecord discoveryRecord);

    void addRegistrarListener(DeviceCallback deviceCallback);

    void removeRegistrarListener(DeviceCallback deviceCallback);

    void verifyConnectivity(List list);

    void registerDataExporter(DiscoveryRecord discoveryRecord, List list);

    /**
     * Argument order matches the RegisterCallbackArgs fields: firstId, secondId, count, flags,
     * value.
     */
    DeviceCallback registerCallback(String str, String str2, int i, short s, int i2);

    DiscoveryRecord registerService(DiscoveryRecord serviceDescription, List list) throws g;

    void whisperlinkConsumerInit(String str);
}
