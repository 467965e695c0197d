// Stands in for the ad library's com.nlbn.ads.util.Adjust (the Adjust attribution SDK behind it; not
// served by the registry): nothing is tracked or sent.
package com.nlbn.ads.util;

import android.content.Context;

public class Adjust {
    private static Adjust instance;

    public static synchronized Adjust getInstance() {
        if (instance == null) {
            instance = new Adjust();
        }
        return instance;
    }

    public void init(Context context, String appToken, Boolean debug) {
    }

    public void logRevenueWithCustomEvent(String eventToken, double revenue, String currency) {
    }
}
