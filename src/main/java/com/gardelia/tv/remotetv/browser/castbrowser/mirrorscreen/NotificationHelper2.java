/*
 * Static wrappers around the platform calls for notification channels, notification builders,
 * receiver registration and in-memory dex class loading, so that each step is a single call. The
 * channel factories fix a channel ID and importance, and the caller may choose the visible name.
 * ScreenRecorder builds its recording channel with createNotificationChannel. It then applies the
 * light, color, badge and vibration setters and only after that registers the channel with
 * NotificationManager. The two getters look up a fixed channel ID and return whatever the manager
 * holds for it.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;

import android.app.Service;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class NotificationHelper2 {

    /**
     * Classes are defined from the dex bytes remaining in buffer, and parent serves as the parent
     * loader for delegation.
     */
    public static InMemoryDexClassLoader createInMemoryDexClassLoader(ByteBuffer buffer, ClassLoader parent) {
        return new InMemoryDexClassLoader(buffer, parent);
    }

    /**
     * The channel ID is fixed and the importance is low, so these notifications play no sound. The
     * name parameter becomes the label the user sees.
     */
    public static NotificationChannel createCastRemoteDisplayChannel(String name) {
        return new NotificationChannel("cast_remote_display_local_service", name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * NotificationManager returns null here when no channel with this ID has been created yet.
     */
    public static NotificationChannel getOfflineNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel createMediaNotificationChannel(String name) {
        return new NotificationChannel("cast_media_notification", name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The caller chooses the ID and the name, but the importance is always high. ScreenRecorder
     * uses this factory for its recording channel.
     */
    public static NotificationChannel createNotificationChannel(String channelId, String name) {
        return new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * The ID and label are fixed; only the importance comes from the caller.
     */
    public static NotificationChannel createOfflineNotificationChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * As with the other getter, the result is null until a channel with this ID has been created.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * On O and above, the notification is only shown if a channel with channelId exists.
     */
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /**
     * This setter and the next three only take effect if applied before the channel is passed to
     * NotificationManager.createNotificationChannel. Once the channel exists, the app cannot
     * change these settings.
     */
    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void setChannelShowBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void setChannelLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void enableChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * Empty body; calling this method or placeholderSetup does nothing.
     */
    public static void placeholderTeardown() {
    }

    public static void placeholderSetup() {
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and from the system; the
     * flag is available from API 33.
     */
    public static void registerServiceReceiver(Service castRemoteDisplayLocalService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        castRemoteDisplayLocalService.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Same registration as registerServiceReceiver, but it accepts any Context rather than only a
     * Service.
     */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
