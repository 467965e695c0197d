package com.gardelia.tv.remotetv.browser.castbrowser.server;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.Locale;

public class NetworkUtils {

    /**
     * The phone's IPv4 address on the Wi-Fi network, as the TV reaches it; "0.0.0.0" when not on Wi-Fi.
     */
    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }
}
