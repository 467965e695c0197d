// Stands in for Connect SDK's com.connectsdk.service.DIALService (the TV-casting library, not served
// by the registry): keeps the app names registered by the app; a connection presents them to the TV.
package com.connectsdk.service;

import java.util.ArrayList;
import java.util.List;

public class DIALService {
    private static final List<String> registeredApps = new ArrayList<>();

    public static synchronized void registerApp(String appId) {
        if (!registeredApps.contains(appId)) {
            registeredApps.add(appId);
        }
    }

    static synchronized String registeredApps() {
        return String.join(",", registeredApps);
    }
}
