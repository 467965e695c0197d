/*
 * Posts transfer notifications through one shared instance that holds the application context. On
 * Android O and later the instance first creates a low-importance channel, and every notification
 * is posted on it. Each notification's tag is the file name and its id is 1 for a download or 2
 * for an upload. A later call with the same name and direction therefore replaces or removes that
 * same notification.
 */
package utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cloud.filecloudmanager.R;

/**
 * The cloud screens' transfer notifications: one per file name and direction (download or
 * upload), showing its progress in percent, then done or failed.
 */
public final class NotificationHelper2 {
    private static final String CHANNEL_ID = "cloud_transfers";
    private static NotificationHelper2 instance;

    private final Context context;

    private NotificationHelper2(Context context) {
        // Only the application context is kept, so the shared instance holds no activity.
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, this.context.getString(R.string.cloud_transfers), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Only the first call's context is used; later contexts are ignored. The lock keeps two first
     * calls from building two instances.
     */
    public static synchronized NotificationHelper2 getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper2(context);
        }
        return instance;
    }

    /** Shows the transfer of name at progress percent; 100 shows it done. */
    public void showProgress(int progress, String name, boolean isDownload) {
        // Progress 40 shows "40%" with an ongoing bar at 40 of 100. At 100 or more it shows the
        // done text, drops the bar (max 0) and can be dismissed.
        boolean done = progress >= 100;
        post(name, isDownload, builder(name, isDownload)
                .setContentText(done ? context.getString(R.string.layout_done) : progress + "%")
                .setProgress(done ? 0 : 100, progress, false)
                .setOngoing(!done));
    }

    public void updateProgress(int progress, String name, boolean isDownload) {
        showProgress(progress, name, isDownload);
    }

    public void showFailure(String name, boolean isDownload) {
        post(name, isDownload, builder(name, isDownload).setContentText(context.getString(R.string.transfer_failed)));
    }

    public void cancel(String name, boolean isDownload) {
        NotificationManagerCompat.from(context).cancel(name, isDownload ? 1 : 2);
    }

    /**
     * setOnlyAlertOnce keeps repeated updates of one notification from alerting again.
     */
    private NotificationCompat.Builder builder(String name, boolean isDownload) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(context.getString(isDownload ? R.string.download : R.string.upload) + ": " + name)
                .setOnlyAlertOnce(true);
    }

    private void post(String name, boolean isDownload, NotificationCompat.Builder builder) {
        // Two files with the same name in the same direction share one notification.
        NotificationManagerCompat.from(context).notify(name, isDownload ? 1 : 2, builder.build());
    }
}
