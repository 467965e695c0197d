// Stands in for the ad library's com.nlbn.ads.notification.NotificationConfig (not served by the
// registry): the reminder settings that AdsApplication reads.
package com.nlbn.ads.notification;

import java.util.List;

public class NotificationConfig {
    public List<SpecialRecentActivity> specialRecentActivity;
    public Recent recent;
    public Reminder after30min;
    public Reminder after5min;
    private boolean enableHandleNewFile;

    public boolean isEnableHandleNewFile() {
        return enableHandleNewFile;
    }

    public static class SpecialRecentActivity {
        public String screenName;
        public String title;
        public String content;
        public int delay;
    }

    public static class Recent {
        public List<String> activitySpecificTargets;
    }

    public static class Reminder {
        public boolean enableNotification;
    }
}
