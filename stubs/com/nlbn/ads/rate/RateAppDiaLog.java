// Stands in for the ad library's com.nlbn.ads.rate.RateAppDiaLog (the library is not served by the
// registry): only the type and the static field that the app's review callback reads.
package com.nlbn.ads.rate;

public class RateAppDiaLog {
    public static int l;
}
