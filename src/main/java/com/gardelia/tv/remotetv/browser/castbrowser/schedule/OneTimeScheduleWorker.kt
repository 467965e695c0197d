/*
 * doWork runs on a WorkManager background thread. It makes sure the channel exists, builds the tap
 * intent from the App, and posts one notification under a fixed id. It reports success after
 * posting.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.schedule

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.gardelia.tv.remotetv.browser.castbrowser.App
import com.gardelia.tv.remotetv.browser.castbrowser.R

/**
 * The daily reminder, run by the periodic work "Notification" that App schedules. Tapping the
 * notification opens the intent App.getIntentOpenNotification() gives (the splash screen).
 */
class OneTimeScheduleWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        // Notification channels exist only from Android O on. Creating a channel again with the
        // same id is allowed, so every run may repeat this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.notification_title), NotificationManager.IMPORTANCE_DEFAULT
            )
            context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        }
        val intent = (context as App).getIntentOpenNotification()
        // Request code 0 with FLAG_UPDATE_CURRENT makes each run reuse one PendingIntent carrying
        // the latest intent. FLAG_IMMUTABLE is required on Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(context.getString(R.string.notification_title))
            .setContentText(context.getString(R.string.notification_content))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The fixed id 1001 makes a new reminder replace one that is still showing instead of
        // adding a second.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "daily_reminder"
        const val NOTIFICATION_ID = 1001
    }
}
