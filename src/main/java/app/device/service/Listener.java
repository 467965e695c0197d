package app.device.service;

import x9.g;

/**
 * ListenerClient sends these events and ListenerProcessor delivers incoming ones to an
 * implementation.
 */
public interface Listener {
    void discoveryComplete(String str);

    void searchComplete(String str) throws g;

    void serviceAdded(DeviceInfo deviceInfo, DiscoveryRecord serviceDescription, String str) throws g;

    void serviceRemoved(DeviceInfo deviceInfo, DiscoveryRecord serviceDescription, String str) throws g;
}
