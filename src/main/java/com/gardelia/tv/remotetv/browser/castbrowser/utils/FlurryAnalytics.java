package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import com.flurry.android.FlurryAgent;

import android.content.Context;

public class FlurryAnalytics {

    /**
     * Starts Flurry with logging on. An empty or null key throws
     * IllegalArgumentException. A second call only logs and changes nothing.
     */
    public static void init(Context context, String key) {
        LogUtils.logString(FlurryAnalytics.class, "Init Flurry");
        new FlurryAgent.Builder().withLogEnabled(true).build(context, key);
    }

    /**
     * The event name is apName + "__" + eName, so "home" and "click" become "home__click". It is
     * sent with no parameters. The local log line runs even when tracking is disabled.
     */
    public static void logEvent(String apName, String eName) {
        LogUtils.logString(FlurryAnalytics.class, "Log Event Flurry - " + apName + "__" + eName);
        String eventName = apName + "__" + eName;
        FlurryAgent.logEvent(eventName);
    }


}
