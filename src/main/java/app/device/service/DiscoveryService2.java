/*
 * Declares the discovery operations that DiscoveryProcessor decodes from incoming messages and
 * calls. When a method returns a value, that value becomes the reply's result.
 */
package app.device.service;

import java.util.List;
import org.apache.thrift.TException;

/**
 * Operations served by DiscoveryProcessor, each reached by the wire name of its branch there.
 * appId is reached by "getAppId". Methods declaring TException can fail a call, and that exception leaves
 * the processor without a reply.
 */
public interface DiscoveryService2 {
    /**
     * The sid decoded from SidArgs arrives as the only parameter.
     */
    String appId(String str) throws TException;

    void cancelSearch(List list) throws TException;

    void search(DiscoveryRecord discoveryRecord, List list) throws TException;

    /**
     * The third parameter receives the accountOnly flag from SearchAllArgs.
     */
    void searchAll(DiscoveryRecord discoveryRecord, List list, boolean z) throws TException;

    void clearDiscoveredCache();

    List getAllServices();

    ConnectionInfo getConnectionInfo(String str);

    /**
     * Reached by "getConnectionInfo2". Its answer is stored in the connectionInfo field of the
     * result rather than in success.
     */
    ConnectionInfo getConnectionInfo2(String str);

    DeviceInfo getDevice(String str) throws TException;

    List getAvailableExplorers();

    List getFilteredServices(DeviceFilter deviceFilter) throws TException;

    List getServicesByDevice(DeviceInfo deviceInfo);

    List getDevicesAndAllExplorerRoutes();

    List getKnownDevices(DeviceFilter deviceFilter);

    List getLocalRegisteredServices();

    /**
     * Called with isDiscoverable, timeout and explorerIds from SetDiscoverableArgs, in that order.
     */
    void setDiscoverable(boolean b, int i, List list) throws TException;

    void deregisterCallback(DeviceCallback deviceCallback);

    void deregisterDataExporter(DiscoveryRecord discoveryRecord);

    void deregisterService(DiscoveryRecord discoveryRecord);

    void addRegistrarListener(DeviceCallback deviceCallback);

    void removeRegistrarListener(DeviceCallback deviceCallback);

    void verifyConnectivity(List list) throws TException;

    void registerDataExporter(DiscoveryRecord discoveryRecord, List list);

    /**
     * The parameters receive firstId, secondId, count, flags and value from RegisterCallbackArgs,
     * in that order.
     */
    DeviceCallback registerCallback(String str, String str2, int i, short s, int i2);

    /**
     * The returned record becomes the success value of the registerService reply.
     */
    DiscoveryRecord registerService(DiscoveryRecord serviceDescription, List list) throws TException;

    void whisperlinkConsumerInit(String str) throws TException;
}
