/*
 * Holds shared ad and purchase settings: three purchase id strings, a banner flag, and a timestamp
 * used to space ads apart.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import com.nlbn.ads.billing.AppPurchase;

public class AdsChange {

    public static Long timeAds = 0L;

    public static String iap_lifetime = "iap_lifetime";
    public static String sub_monthly = "sub_monthly";
    public static String sub_yearly = "sub_yearly";

    public static boolean isBannerCollapse = true;


    public static boolean isCheckSub(){
        return AppPurchase.getInstance().isPurchased();
    }
    /**
     * True once more than 30000 ms (30 s) have passed since timeAds. With the starting value of 0
     * it is already true.
     */
    public static boolean checkAdsReady(){
        return  System.currentTimeMillis() - timeAds > 30000L;
    }
}
