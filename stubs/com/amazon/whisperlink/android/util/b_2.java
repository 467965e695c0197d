// Stands in for WhisperLink's Android helper that makes an inet route from an IPv4 address.
package com.amazon.whisperlink.android.util;

import app.device.service.Route;

public final class b_2 {
    private b_2() {
    }

    public static Route a(String ipv4) {
        Route route = new Route();
        route.setIpv4(ipv4);
        return route;
    }
}
