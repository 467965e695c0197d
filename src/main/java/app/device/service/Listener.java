/*
 * Receives discovery events. ListenerProcessor calls these methods for incoming messages, and
 * ListenerClient sends them over Thrift.
 */
package app.device.service;

import org.apache.thrift.TException;

public interface Listener {
    void discoveryComplete(String str);

    void searchComplete(String str) throws TException;

    void serviceAdded(DeviceInfo deviceInfo, DiscoveryRecord serviceDescription, String str) throws TException;

    void serviceRemoved(DeviceInfo deviceInfo, DiscoveryRecord serviceDescription, String str) throws TException;
}
