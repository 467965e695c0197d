// Stands in for the ad library's com.nlbn.ads.util.AppOpenManager (Google Mobile Ads behind it; not
// served by the registry): app-open ads are never shown, so there is nothing to switch.
package com.nlbn.ads.util;

import android.app.Application;

public class AppOpenManager {
    private static AppOpenManager instance;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void init(Application application) {
    }

    public void setAppResumeAdId(String adUnitId) {
    }

    public void enableAppResume() {
    }

    public void disableAppResume() {
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
    }
}
