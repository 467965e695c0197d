/*
 * Serves as the base Application for an app that shows ads and reminder notifications. At startup
 * it initialises Admob and fetches Firebase Remote Config. When the fetch completes, it sets the
 * interstitial interval and the app-resume ad id, and may enqueue a one-off file-watching worker.
 * It follows the process lifecycle: onPause, when the app goes to the background, schedules
 * recent-app, 30-minute and 5-minute reminders from NotificationHelper's config, and onStart, when
 * the app returns, cancels them. Activity callbacks keep currentActivity up to date, and onPause
 * reads it to choose the reminder.
 */
package com.nlbn.ads.util

import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.gardelia.tv.remotetv.browser.castbrowser.utils.PreferenceManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nlbn.ads.R
import com.nlbn.ads.notification.NotificationConfig
import com.nlbn.ads.notification.NotificationHelper
import com.nlbn.ads.worker.After30MinJobService
import com.nlbn.ads.worker.FileObserverWorker
import com.nlbn.ads.worker.RecentJobService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the ad unit ids, remote config keys, test device ids and debug flag through
 * the abstract members, and may override the defaults that the open members carry.
 */
abstract class AdsApplication : Application(), DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
  private val listActivity: MutableList<Class<*>?> = ArrayList()

  var currentActivity: Activity? = null
  /**
   * Job ids shared by onPause, which schedules with them, and onStart, which cancels them;
   * isJobScheduled looks them up among the pending jobs.
   */
  val after30MinJobId = 3004
  val recentJobId = 3006
  /**
   * Holds the observer most recently registered by observeAfter5MinWorker; each call replaces it.
   */
  var after5MinObserver: Observer<*>? = null
  abstract fun getKeyRemoteIntervalShowInterstitial(): String?
  abstract fun getResumeAdId(): String?

  open fun getAdjustAttributionChangedListener(): OnAdjustAttributionChangedListener? = null

  open fun getAdjustToken(): String? = null

  open val defaultsAsyncFirebase: Int
    get() = R.xml.default_config

  abstract fun enableAdsResume(): Boolean

  open fun enableRemoteAdsResume(): Boolean {
    return false
  }

  open val keyRemoteAdsResume: String?
    get() = ""

  abstract fun getListTestDeviceId(): List<String?>?

  open fun enableAdjustTracking(): Boolean {
    return false
  }

  open val minimumFetch: Long
    get() = 30

  abstract fun buildDebug(): Boolean?

  override fun onCreate() {
    super<Application>.onCreate()

    AppUtil.ENABLE_DEBUG = buildDebug()

    Log.i("Application", " run debug: " + AppUtil.ENABLE_DEBUG)
    val admob = Admob.getInstance()
    admob.initAdmob(this, getListTestDeviceId())
    val config = FirebaseRemoteConfig.getInstance()
    val defaultsRes = this.defaultsAsyncFirebase
    val fetchMinimum = this.minimumFetch
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.setMinimumFetchIntervalInSeconds(fetchMinimum)
    // The minimum fetch interval is set before defaults are set and fetchAndActivate is called.
    config.setConfigSettingsAsync(builder.build())
    config.setDefaultsAsync(defaultsRes)
    // Runs once the fetch finishes. On failure the interstitial interval falls back to 20 and the
    // resume ad id to getResumeAdId, whether or not enableAdsResume is true.
    config.fetchAndActivate().addOnCompleteListener(object : OnCompleteListener<Boolean> {
      override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful()) {
          // A null or empty key also gives 20; otherwise the remote long value is narrowed to Int.
          if (getKeyRemoteIntervalShowInterstitial() != null && !getKeyRemoteIntervalShowInterstitial()!!.isEmpty()) {
            admob.setIntervalShowInterstitial(
              config.getLong(getKeyRemoteIntervalShowInterstitial()).toInt(),
            )
          } else {
            admob.setIntervalShowInterstitial(20)
          }
          // With remote resume enabled, the ad id is the remote string under keyRemoteAdsResume;
          // otherwise it is getResumeAdId. In both cases it is set only when enableAdsResume is
          // true.
          if (enableRemoteAdsResume()) {
            if (enableAdsResume()) {
              AppOpenManager.getInstance().setAppResumeAdId(FirebaseRemoteConfig.getInstance().getString(keyRemoteAdsResume))
            }
          } else {
            if (enableAdsResume()) {
              AppOpenManager.getInstance().setAppResumeAdId(getResumeAdId())
            }
          }

          val notificationHelper = NotificationHelper.getInstance()
          if (notificationHelper.notificationConfig != null && notificationHelper.notificationConfig.isEnableHandleNewFile) {
            val workManager = WorkManagerImpl.getInstance(this@AdsApplication.applicationContext)
            val liveData = workManager.getWorkInfosForUniqueWorkLiveData("handle_new_file_worker")

            liveData.observeForever(object : Observer<List<WorkInfo>?> {
              override fun onChanged(workInfos: List<WorkInfo>?) {
                // Enqueues FileObserverWorker with a one-minute delay only when no work exists
                // under the unique name and full ads are loaded, then removes itself so it fires
                // once. While isLoadFullAds stays false, it keeps observing and checks again on
                // each change. KEEP leaves any work already queued under the name in place.
                if ((workInfos == null || workInfos.isEmpty()) && admob.isLoadFullAds) {
                  val workRequest =
                    OneTimeWorkRequest.Builder(FileObserverWorker::class.java).setInitialDelay(
                      1,
                      TimeUnit.MINUTES
                    ).build()
                  WorkContinuationImpl(
                    WorkManagerImpl.getInstance(this@AdsApplication.applicationContext),
                    "handle_new_file_worker", ExistingWorkPolicy.KEEP, listOf(workRequest)
                  ).enqueue()
                  liveData.removeObserver(this)
                }
              }
            })
          }
        } else {
          AppOpenManager.getInstance().setAppResumeAdId(getResumeAdId())
          admob.setIntervalShowInterstitial(20)
        }
      }
    })

    PreferenceManager.init(this)

    if (enableAdsResume()) {
      AppOpenManager.getInstance().init(this)
    }
    NotificationHelper.getInstance().initNotification(getIntentOpenNotification())

    if (enableAdjustTracking()) {
      val optionAdjust = Adjust.getInstance()
      optionAdjust.init(
        this,
        getAdjustToken(),
        buildDebug(),
      )
    }

    // AppStartupTask runs on its own single thread instead of the main thread.
    val executor = Executors.newSingleThreadScheduledExecutor()
    executor.execute(AppStartupTask(this, 2))

    // These registrations make the lifecycle methods below follow the whole app's foreground and
    // background state, and let the activity callbacks track currentActivity.
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    registerActivityLifecycleCallbacks(this)
  }

  open fun getIntentOpenNotification(): Intent? {
    return applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
  }

  /**
   * Each call registers one more forever observer on the unique work handle_after_5min_worker;
   * onPause calls it every time the 5-minute reminder is enabled.
   */
  fun observeAfter5MinWorker() {
    val liveData = WorkManagerImpl.getInstance(applicationContext)
      .getWorkInfosForUniqueWorkLiveData("handle_after_5min_worker")
    val observer = After5MinWorkObserver(this, liveData)
    after5MinObserver = observer
    liveData.observeForever(observer)
  }

  override fun onResume(owner: LifecycleOwner) {
  }

  /**
   * On return to the foreground, drops the recent and 30-minute jobs and the 5-minute unique work
   * that onPause may have scheduled; the cancel runs on WorkManager's background executor.
   */
  override fun onStart(owner: LifecycleOwner) {
    val jobScheduler = getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
    if (isJobScheduled(applicationContext, after30MinJobId)) {
      jobScheduler.cancel(after30MinJobId)
    }
    if (isJobScheduled(applicationContext, recentJobId)) {
      jobScheduler.cancel(recentJobId)
    }

    val workManager = WorkManagerImpl.getInstance(applicationContext)
    val cancelTask = CancelWorkRunnable.forName("handle_after_5min_worker", workManager, true)
    (workManager.workTaskExecutor as WorkManagerTaskExecutor).executeOnBackgroundThread(cancelTask)
  }

  override fun onPause(owner: LifecycleOwner) {
    // Nothing is scheduled until some activity has started.
    val activity = currentActivity ?: return
    val admob = Admob.getInstance()
    val notificationHelper = NotificationHelper.getInstance()
    val notificationConfig: NotificationConfig? = notificationHelper.notificationConfig
    if (admob.isLoadFullAds && notificationConfig != null) {
      // The recent-app step is skipped for activities in the disable list; a null list counts as
      // not listed.
      if (admob.disableRecentNotificationActivityList?.contains(activity.javaClass) != true) {
        // This flag only decides whether showRecentAppNotification runs below; the 30-minute job
        // is handled separately. It stays true when specialRecentActivity is null or empty.
        var shouldScheduleAfter30Min = true
        if (notificationConfig.specialRecentActivity?.isEmpty() == false) {
          // Picks the first entry whose screenName is a substring of the activity's simple class
          // name, so MainActivity matches screenName Main.
          val item = notificationConfig.specialRecentActivity.firstOrNull {
            activity.javaClass.simpleName.contains(it.screenName)
          }
          if (item != null) {
            shouldScheduleAfter30Min = false
            val jobScheduler =
              applicationContext.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
            // Any pending recent job is cancelled first so that only one with this id waits; its
            // extras carry the entry's title and content.
            if (isJobScheduled(applicationContext, recentJobId)) {
              jobScheduler.cancel(recentJobId)
            }
            val persistableBundle = PersistableBundle()
            persistableBundle.putString("title", item.title)
            persistableBundle.putString("content", item.content)
            val mComponentName = ComponentName(applicationContext, RecentJobService::class.java)
            val builder = JobInfo.Builder(recentJobId, mComponentName)
              .setExtras(persistableBundle)
              .setMinimumLatency(item.delay.toLong() * 1000L)
            jobScheduler.schedule(builder.build())
          } else {
            // With no special entry matched, the notification shows only if the class name
            // contains one of recent's activitySpecificTargets. A null target list gives false,
            // and a null recent keeps the flag true.
            val recent = notificationConfig.recent
            if (recent != null) {
              shouldScheduleAfter30Min =
                recent.activitySpecificTargets?.any { activity.javaClass.simpleName.contains(it) } == true
            }
          }
        }
        if (shouldScheduleAfter30Min) {
          notificationHelper.showRecentAppNotification(
            applicationContext,
            this.getIntentOpenNotification()
          )
        }
      }
      // This job is scheduled regardless of the disable list, and it replaces any pending job with
      // the same id.
      if (notificationConfig.after30min != null && notificationConfig.after30min.enableNotification) {

        val jobScheduler =
          applicationContext.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
        if (isJobScheduled(applicationContext, after30MinJobId)) {
          jobScheduler.cancel(after30MinJobId)
        }
        val mComponentName = ComponentName(applicationContext, After30MinJobService::class.java)
        // The minimum latency is 30 minutes.
        val builder = JobInfo.Builder(after30MinJobId, mComponentName)
          .setMinimumLatency(30L * 60L * 1000L)

        jobScheduler.schedule(builder.build())
      }

      if (notificationConfig.after5min != null && notificationConfig.after5min.enableNotification) {
        observeAfter5MinWorker()
      }
    }
  }

  /**
   * Scans every pending job of this app for the id, and returns false if the JobScheduler service
   * is unavailable.
   */
  open fun isJobScheduled(context: Context, jobId: Int): Boolean {
    val scheduler = context.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler?
    if (scheduler != null) {
      for (jobInfo in scheduler.allPendingJobs) {
        if (jobInfo.id == jobId) {
          return true
        }
      }
    }
    return false
  }


  override fun onStop(owner: LifecycleOwner) {
  }

  override fun onCreate(owner: LifecycleOwner) {
  }

  override fun onDestroy(owner: LifecycleOwner) {
    Admob.getInstance().clearCompositeDisposable()
  }

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
  }

  /**
   * currentActivity is set on start and resume and is never cleared, so it still points at the
   * last activity after that activity stops.
   */
  override fun onActivityStarted(activity: Activity) {
    currentActivity = activity
  }

  override fun onActivityResumed(activity: Activity) {
    currentActivity = activity
  }

  open fun logRevenueAppsflyerWithCustomEvent(revenue: Double, newCurrencyOrigin: String?) {
  }

  open fun logRevenueAdjustWithCustomEvent(revenue: Double, newCurrencyOrigin: String?) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  open fun getVersionCode(): Int = 100

  companion object {
    const val DEFAULT_INT: Int = 0
  }
}
