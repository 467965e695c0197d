// Stands in for the ad library's com.nlbn.ads.notification.NotificationHelper (not served by the
// registry): the ad network sends no reminder configuration, so there is none and no reminder is
// shown.
package com.nlbn.ads.notification;

import android.content.Context;
import android.content.Intent;

public class NotificationHelper {
    private static NotificationHelper instance;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public NotificationConfig getNotificationConfig() {
        return null;
    }

    public void initNotification(Intent openIntent) {
    }

    public void showRecentAppNotification(Context context, Intent openIntent) {
    }
}
