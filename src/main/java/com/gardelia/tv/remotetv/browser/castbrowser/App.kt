package com.gardelia.tv.remotetv.browser.castbrowser

import Q6.e_2
import Q6.k_2
import W0.O_2
import androidx.lifecycle.LifecycleOwner
import androidx.work.J_2
import androidx.work.L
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
import com.nlbn.ads.billing.AppPurchase
import com.nlbn.ads.util.Adjust
import com.nlbn.ads.util.AdsApplication
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.OnAdjustAttributionChangedListener
import android.app.Application
import android.content.Intent
import locale.LocaleHelper
import c3.AppPreferences
import e1.b_2
import e1.d_2
import f.F_2
import f.r_2
import t.f_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class App : AdsApplication() {

    companion object {
        lateinit var sharedInstance: App
    }

    var device: ConnectableDevice? = null

    override fun onCreate() {
        // Switch the night mode to 1 and re-apply it on every active delegate
        if (r_2.b != 1) {
            r_2.b = 1
            synchronized(r_2.h) {
                val iterator: Iterator<*> = f_2(r_2.g)
                while (iterator.hasNext()) {
                    // A reference whose delegate has been garbage-collected yields null and is
                    // skipped, so only live delegates get re-applied.
                    val delegate = (iterator.next() as WeakReference<*>).get() as r_2?
                    if (delegate != null) {
                        (delegate as F_2).o(true, true)
                    }
                }
            }
        }
        DIALService.registerApp("Levak")
        DiscoveryManager.init(applicationContext);
        // Two separate preference files: "MyPref" for AppPreferences and one named after the
        // package for LocaleHelper.
        AppPreferences.preferences = getSharedPreferences("MyPref", 0)
        LocaleHelper.preferences = getSharedPreferences(packageName, 0)
        PreferenceManager.init(this)
        // Everything above runs before super.onCreate(), so whatever the base class does there
        // already finds these preferences, discovery and Firebase set up.
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // Reading sharedInstance before this assignment throws
        // UninitializedPropertyAccessException, because it is lateinit.
        sharedInstance = this
        setupKoin();
        scheduleOneTimeNotification()
        initRemoteConfig()
        // App-resume ads are disabled on the splash, premium and permission screens.
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity::class.java);
        AppOpenManager.getInstance().disableAppResumeWithActivity(PremiumActivity::class.java);
        AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity::class.java);
        initBilling()
    }

    private fun scheduleOneTimeNotification() {
        val builder =
            J_2(OneTimeScheduleWorker::class.java, 1, TimeUnit.DAYS)
                .d(9, TimeUnit.HOURS)
        builder.c.add("Notification")
        val request: L = builder.a()
        val instance: O_2 = O_2.e(this)
        // Query the state of the unique "Notification" work on the background executor
        try {
            val statusRunnable: d_2 = b_2(instance, "Notification", 1)
            (instance.d as g1.b_2).a(statusRunnable)
            // A null result throws here and is swallowed with any other failure, so the status
            // query can never stop the enqueue below.
            statusRunnable.a!!
        } catch (e: Exception) {
        }
        // Enqueued under the unique name "Notification", so each launch addresses the same work
        // entry; policy 1 decides how an existing entry is treated.
        instance.c("Notification", 1, request);
    }

    private fun setupKoin() {
        val appDeclaration: (ra.c_2) -> Unit = { koinApplication ->
            val koin = koinApplication.a
            if (koin.c.c(wa.b_2.INFO)) {
                koin.c.b("[init] declare Android Context")
            }
            koin.c(
                listOf(V3.f0_2.w(if (this is Application) pa.b_2(this, 0) else pa.b_2(this, 1))),
                true
            )
            val modules = listOf(appModule)
            if (koin.c.c(wa.b_2.INFO)) {
                val loadModules = X.b_2(5, koinApplication, modules)
                val start = System.nanoTime()
                loadModules.invoke()
                // Nanoseconds divided by 1E06 give milliseconds, e.g. 2,500,000 ns becomes 2.5 ms.
                val durationMs = (System.nanoTime() - start) / 1E06
                val size = koin.b.size()
                koin.c.b("loaded " + size + " definitions - " + durationMs + " ms")
            } else {
                koin.c(modules, koinApplication.b)
            }
        }
        // The check and the assignment share one lock, so two concurrent starts cannot both pass
        // the null check.
        synchronized(ta.a_2.a) {
            val koinApplication = ra.c_2(null)
            // Starting twice in one process throws instead of replacing the running instance.
            if (ta.a_2.b != null) {
                throw va.c_2("A Koin Application has already been started")
            }
            ta.a_2.b = koinApplication.a
            appDeclaration(koinApplication)
            koinApplication.a()
        }
    }

    fun initRemoteConfig() {
        val remoteConfig = e_2.c()
        val settingsBuilder = k_2()
        settingsBuilder.a(3600)
        val settings = Q6.l_2(settingsBuilder)
        V3.f0_2.i(Q2.d_2(1, remoteConfig, settings), remoteConfig.c)
        remoteConfig.g(R.xml.remote_config_defaults)
        remoteConfig.a()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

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
        Adjust.getInstance().logRevenueWithCustomEvent("YOUR_ADJUST_EVENT_TOKEN", revenue, currency)
        // The second event reports 80% of the revenue, e.g. 1.00 is logged as 0.80.
        Adjust.getInstance().logRevenueWithCustomEvent("YOUR_ADJUST_EVENT_TOKEN_2", revenue * 0.8, currency)
    }

    override fun getAdjustAttributionChangedListener(): OnAdjustAttributionChangedListener? {
        // If PreferenceManager has no instance, the network is not stored and nothing fails.
        return OnAdjustAttributionChangedListener { attribution ->
            PreferenceManager.getInstance()?.putString("admob_network", attribution.network)
        }
    }

    override fun getIntentOpenNotification(): Intent? {
        return Intent(applicationContext, SplashActivity::class.java);
    }

    private fun initBilling() {
        val list: MutableList<String> = ArrayList()
        list.add(AdsChange.iap_lifetime)
        val listSub: MutableList<String> = ArrayList()
        listSub.add(AdsChange.sub_yearly)
        listSub.add(AdsChange.sub_monthly)
        // One lifetime product and two subscriptions, yearly and monthly.
        AppPurchase.getInstance().initBilling(this, list, listSub)
    }

    override fun getKeyRemoteIntervalShowInterstitial(): String {
        return "interval_show_interstitial"
    }
}
