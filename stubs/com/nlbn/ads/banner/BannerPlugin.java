// Stands in for the ad library's com.nlbn.ads.banner.BannerPlugin (the library is not served by the
// registry): only the banner settings that the app fills in.
package com.nlbn.ads.banner;

public class BannerPlugin {
    public enum BannerType {
        Adaptive
    }

    public static class Config {
        public String defaultAdUnitId;
        public BannerType defaultBannerType;
        public int defaultRefreshRateSec;

        public void setDefaultRefreshRateSec(int seconds) {
            defaultRefreshRateSec = seconds;
        }
    }
}
