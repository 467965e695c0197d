/*
 * Sets up process-wide services before any screen starts: device discovery, preference holders,
 * Firebase, the Koin container, a daily notification job, remote config and billing. onCreate runs
 * these in a fixed order and publishes the instance through sharedInstance, so other code can
 * reach the shared device field. The remaining overrides supply fixed values to the AdsApplication
 * base class, such as ad and tracking ids, feature switches and the notification launch intent.
 * The empty lifecycle callbacks leave those events unhandled.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.gardelia.tv.remotetv.browser.castbrowser.di.appModule
import com.gardelia.tv.remotetv.browser.castbrowser.schedule.OneTimeScheduleWorker
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PermissionActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PremiumActivity
import com.gardelia.tv.remotetv.browser.castbrowser.screen.SplashActivity
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.PreferenceManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DIALService
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nlbn.ads.billing.AppPurchase
import com.nlbn.ads.util.Adjust
import com.nlbn.ads.util.AdsApplication
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.OnAdjustAttributionChangedListener
import android.app.Application
import android.content.Intent
import locale.LocaleHelper
import c3.AppPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.util.concurrent.TimeUnit

class App : AdsApplication() {

    companion object {
        /**
         * Because this is lateinit, reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sharedInstance: App
    }

    /**
     * Holds the connected device for the whole app, and is null until some caller assigns one.
     */
    var device: ConnectableDevice? = null

    override fun onCreate() {
        // Switch the night mode to 1 (MODE_NIGHT_NO); it is re-applied on every active delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        DIALService.registerApp("Levak")
        DiscoveryManager.init(applicationContext);
        // Mode 0 is Context.MODE_PRIVATE, and two separate files are opened: "MyPref" and one
        // named after the package.
        AppPreferences.preferences = getSharedPreferences("MyPref", 0)
        LocaleHelper.preferences = getSharedPreferences(packageName, 0)
        PreferenceManager.init(this)
        FirebaseApp.initializeApp(this)
        // The preference holders, PreferenceManager and Firebase are all ready before the base
        // class onCreate runs, while sharedInstance is only set after it returns.
        super.onCreate()
        sharedInstance = this
        // startKoin may run only once per process, and Application.onCreate runs once per process,
        // so the call is not repeated.
        setupKoin();
        scheduleOneTimeNotification()
        initRemoteConfig()
        // SplashActivity, PremiumActivity and PermissionActivity are each passed to
        // disableAppResumeWithActivity before billing is set up.
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity::class.java);
        AppOpenManager.getInstance().disableAppResumeWithActivity(PremiumActivity::class.java);
        AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity::class.java);
        initBilling()
    }

    private fun scheduleOneTimeNotification() {
        // With a one-day period and a nine-hour initial delay, a first enqueue at hour 0 runs near
        // hour 9 and then roughly every 24 hours after that. Because of KEEP, a later launch does
        // not restart the nine-hour delay.
        val builder =
            PeriodicWorkRequest.Builder(OneTimeScheduleWorker::class.java, 1, TimeUnit.DAYS)
                .setInitialDelay(9, TimeUnit.HOURS)
                .addTag("Notification")
        val request: PeriodicWorkRequest = builder.build()
        val instance = WorkManager.getInstance(this)
        // Query the state of the unique "Notification" work on the background executor; its
        // result is not used, so the status query can never stop the enqueue below.
        instance.getWorkInfosForUniqueWork("Notification")
        // Enqueued under the unique name "Notification", so each launch addresses the same work
        // entry; KEEP leaves an existing entry as it is.
        instance.enqueueUniquePeriodicWork("Notification", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    private fun setupKoin() {
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }

    fun initRemoteConfig() {
        // The three calls below return Tasks that are neither awaited nor chained, and their
        // results are not read.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // With 3600 seconds, fetches within an hour of the last successful one are served from the
        // cache. Until a fetch is activated, values come from the XML defaults.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600)
        val settings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Returning null supplies no test device ids.
     */
    override fun getListTestDeviceId(): MutableList<String>? {
        return null
    }

    override fun getResumeAdId(): String? {
        return getString(R.string.appopen_resume)
    }

    override fun buildDebug(): Boolean? {
        return false
    }

    override fun enableAdjustTracking(): Boolean {
        return true
    }

    override fun enableAdsResume(): Boolean {
        return true
    }

    override fun getVersionCode(): Int {
        return 114
    }

    override fun getAdjustToken(): String {
        return getString(R.string.adjust_token)
    }

    override fun logRevenueAdjustWithCustomEvent(revenue: Double, currency: String?) {
        // Each revenue event is logged twice, the second time at 80 percent, so a revenue of 1.50
        // logs 1.50 and then 1.20.
        Adjust.getInstance().logRevenueWithCustomEvent("YOUR_ADJUST_EVENT_TOKEN", revenue, currency)
        Adjust.getInstance().logRevenueWithCustomEvent("YOUR_ADJUST_EVENT_TOKEN_2", revenue * 0.8, currency)
    }

    override fun getAdjustAttributionChangedListener(): OnAdjustAttributionChangedListener? {
        return OnAdjustAttributionChangedListener { attribution ->
            PreferenceManager.getInstance()?.putString("admob_network", attribution.network)
        }
    }

    override fun getIntentOpenNotification(): Intent? {
        // Tapping a notification opens SplashActivity, which is one of the three screens
        // registered with disableAppResumeWithActivity.
        return Intent(applicationContext, SplashActivity::class.java);
    }

    private fun initBilling() {
        // The one-time product list holds the lifetime item, and the subscription list holds
        // yearly and then monthly; both lists go to initBilling together with this application.
        val list: MutableList<String> = ArrayList()
        list.add(AdsChange.iap_lifetime)
        val listSub: MutableList<String> = ArrayList()
        listSub.add(AdsChange.sub_yearly)
        listSub.add(AdsChange.sub_monthly)
        AppPurchase.getInstance().initBilling(this, list, listSub)
    }

    override fun getKeyRemoteIntervalShowInterstitial(): String {
        return "interval_show_interstitial"
    }
}
