// Stands in for the ad library's com.nlbn.ads.util.AppUtil (not served by the registry): only the
// debug flag that AdsApplication sets.
package com.nlbn.ads.util;

public class AppUtil {
    public static Boolean ENABLE_DEBUG = false;
}
