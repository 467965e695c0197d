// Stands in for WhisperLink's Android helper that names this device's Wi-Fi IPv4 address. The Java
// system property castbrowser.wp.localAddress sets it (runs and tests point it at 127.0.0.1);
// otherwise the first site-local IPv4 address of an interface that is up, else 127.0.0.1.
package com.amazon.whisperlink.android.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class a_2 {
    public static final String ADDRESS_PROPERTY = "castbrowser.wp.localAddress";

    private a_2() {
    }

    public static String a() {
        String configured = System.getProperty(ADDRESS_PROPERTY);
        if (configured != null && !configured.isEmpty()) {
            return configured;
        }
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nic.isUp() || nic.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interface list: fall back to loopback
        }
        return "127.0.0.1";
    }
}
