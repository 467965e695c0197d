/*
 * Runs the launch screen: it animates a progress count, loads remote config, checks for an app
 * update and ad consent, and then sends the user either to a launcher-shortcut target or through a
 * notification-permission step and a splash interstitial to the next screen. Control starts in the
 * fetchAndActivate callback in initData, passes through InAppUpdate and proceedAfterUpdate, and
 * then goes to handleShortcut or checkForNotificationPermission. The non-shortcut path usually
 * ends in startActionNext, initAdsSplash, callBack and openMain. When a permission is permanently
 * denied, showGoToSettingsDialog opens the system app settings and a posted runnable polls for the
 * grant. The flow then resumes from onNewIntent or from the settings result launcher.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivitySplashBinding
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.gardelia.tv.remotetv.browser.castbrowser.screen.uninstall.UninstallActivity
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.cb_fetch_interval
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.getConfigBooleanWithKey
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_banner_all
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_banner_collapse_home
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_back_novideo
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_intro
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_item_back
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_item_back_novideo
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_popup_back
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_splash_from_uninstall
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_uninstall
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_video_image_audio
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_video_image_audio_novideo
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_webbrowser
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_inter_webbrowser_novideo
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_audio
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_brand
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_brand_select
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_connected_video_audio
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_device
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_exit
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_full
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_full_splash
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_home
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_image
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_intro1
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_intro2
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_intro3
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_intro4
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_language
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_language_select
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_language_setting
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_mirroring
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_per
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_permission_select
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_permission_start
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_popup_alert
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_popup_loading
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_tutorial
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_uninstall
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.is_load_native_video
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.setConfigBooleanWithKey
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig.Companion.setConfigLongWithKey
import com.gardelia.tv.remotetv.browser.castbrowser.utils.InAppUpdate
import com.gardelia.tv.remotetv.browser.castbrowser.utils.InstallUpdatedListener
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.checkNotifi
import com.gardelia.tv.remotetv.browser.castbrowser.utils.checkStorage
import com.gardelia.tv.remotetv.browser.castbrowser.utils.updateResources
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locale.LocaleHelper

class SplashActivity : CastBaseActivity<ActivitySplashBinding>() {
    /**
     * Count shown in the progress bar and label. The loop in initView raises it from 0 to 99.
     */
    private var progress = 0
    /**
     * Shared splash ad callback whose onNextAction opens the next screen. It is passed both to
     * loadInterSplash and to onCheckShowSplashWhenFail in onResume.
     */
    var callBack: AdCallback? = null
    /**
     * Selects what the settings poller checks and how onNewIntent continues. When true, it checks
     * storage and retries handleShortcut. When false, it checks notifications and goes on to
     * initAdsSplash.
     */
    var isRequestPerPhotoVideo: Boolean = false
    /**
     * Stored count of notification denials on the splash screen, read once in initView. At 2 or
     * more the code stops launching the system prompt and either skips the step or shows
     * showDialogPermission, depending on the ad mode.
     */
    var numberShowPer = 0

    /**
     * Value of the "shortcut_value" extra, read in proceedAfterUpdate. It is null for a normal
     * launch, and handleShortcut then falls through to startActionNext.
     */
    var shortCutValue: String? = null
    /**
     * Kept in a field so the callback handed to the uninstall interstitial stays referenced until
     * its onNextAction runs.
     */
    private var interShortcutCallback: AdCallback? = null
    /**
     * Assigned in initData before fetchAndActivate. getRemoteConfigBoolean and getRemoteConfigLong
     * read the same singleton through getInstance rather than through this field.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Set when the user chooses Go to settings. onNewIntent and the settings result continue the
     * flow only while it is set, and the first of them clears it; the dialog's dismiss does not
     * continue while it is set.
     */
    var showSetting = false
    /**
     * Receives the storage permission results from requestStoragePermission and routes them to
     * onPermissionsResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        onPermissionsResult(result)
    }
    /**
     * False until initView has registered notificationPermissionLauncher. Calling launch on the
     * lateinit launcher before that would throw, so the paths that can run earlier check this flag
     * first.
     */
    var isLauncherReady = false
    private var pendingNotificationRequest = false
    /**
     * Assigned in initView. Its callback counts denials and either shows the permission dialog or
     * continues with startActionNext.
     */
    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Main-thread handler shared by the settings poller, so that removeCallbacks in onResume,
     * onDestroy and conditionPassed can cancel the same runnable.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var checkPermissionRunnable: Runnable? = null
    /**
     * Decides the notification step on Android 13 and later, while earlier versions go straight to
     * startActionNext. With rationale available, a true checkNotifi() skips the prompt. Below 2
     * recorded denials, the system prompt is launched again. At 2 or more, the result depends on
     * the ad mode and first-run state. For example, numberShowPer = 2 with full ads and not the
     * first run shows showDialogPermission, while the same count on a first run goes to
     * startActionNext.
     */
    fun checkForNotificationPermission() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    startActionNext()
                }

                // The system offers a rationale only after an earlier denial that was not
                // permanent, so this branch handles a repeat request.
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    if (this.checkNotifi()) {
                        startActionNext()
                    } else if (Admob.getInstance().isLoadFullAds) {
                        if (!SharePrefUtils.isFirstTime(this)) {
                            if (numberShowPer >= 2) {
                                showDialogPermission { result ->
                                    checkForNotificationPermissionResult(result)
                                }
                            } else {
                                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        } else {
                            if (numberShowPer >= 2) {
                                startActionNext()
                            } else {
                                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    } else if (numberShowPer >= 2) {
                        startActionNext()
                    } else {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                else -> {
                    // This branch covers a first request or a permanent denial. Launching requires
                    // the registered launcher. Otherwise the method only sets
                    // pendingNotificationRequest and returns without calling startActionNext.
                    if (isLauncherReady) {
                        if (Admob.getInstance().isLoadFullAds) {
                            if (!SharePrefUtils.isFirstTime(this)) {
                                if (numberShowPer >= 2) {
                                    showDialogPermission { result ->
                                        checkForNotificationPermissionResult(result)
                                    }
                                } else {
                                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }

                            } else {
                                if (numberShowPer >= 2) {
                                    startActionNext()
                                } else {
                                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            }
                        } else {
                            // Without full ads, a prompt happens only on a first run below 2
                            // denials. Every other case continues straight to startActionNext.
                            if (SharePrefUtils.isFirstTime(this)) {
                                if (numberShowPer >= 2) {
                                    startActionNext()
                                } else {
                                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            } else {
                                startActionNext()
                            }
                        }


                    } else {
                        pendingNotificationRequest = true
                    }
                }
            }
        } else {
            startActionNext()
        }
    }


    /**
     * A true result opens the go-to-settings dialog and a false one continues the flow.
     * isRequestPerPhotoVideo is cleared first so that the poller and onNewIntent treat the return
     * as the notification case.
     */
    private fun checkForNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            isRequestPerPhotoVideo = false
            showGoToSettingsDialog(
                getString(R.string.storage_permission_is_permanently_denied_please_enable_it_in_app_settings)
            )
        } else {
            startActionNext()
        }
    }

    /**
     * Opens this app's system details page and starts a poller in parallel. The launch goes
     * through manageAllFilesAccessPermissionLauncher, so coming back from settings also reaches
     * that launcher's callback.
     */
    private fun openAppPermissionSettingsAndTrack() {
        // Polls until the permission is granted in the system settings, then brings this screen back.
        checkPermissionRunnable = object : Runnable {
            override fun run() {
                if (isRequestPerPhotoVideo) {
                    if (this@SplashActivity.checkStorage()) {
                        conditionPassed(this)
                        return
                    }
                } else {
                    if (this@SplashActivity.checkNotifi()) {
                        conditionPassed(this)
                        return
                    }
                }
                // The first check runs 500 ms after launch, and each later check runs 300 ms after
                // the previous one until a grant is seen or the runnable is removed.
                handler.postDelayed(this, 300)
            }
        }
        handler.postDelayed(checkPermissionRunnable!!, 500)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        manageAllFilesAccessPermissionLauncher.launch(intent)
    }

    /**
     * Stops polling and clears the field so that onResume and onDestroy find nothing left to
     * cancel. The CLEAR_TOP and SINGLE_TOP flags make Android deliver the intent to the existing
     * instance through onNewIntent when it is at the top of its task, instead of creating a second
     * splash.
     */
    private fun conditionPassed(runnable: Runnable) {
        handler.removeCallbacks(runnable)
        checkPermissionRunnable = null
        val nextIntent = Intent(this, SplashActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
        Log.d("vtn", "openAppPermissionSettingsAndTrack run:intent 1 ")
        startActivity(nextIntent)
    }

    /**
     * Runs when the user returns from the settings page. It acts only if showSetting is still set,
     * meaning onNewIntent has not already continued. handleShortcut then either retries the
     * shortcut or falls back to startActionNext when there is none.
     */
    private val manageAllFilesAccessPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (showSetting) {
                showSetting = false
                handleShortcut()
            }
        }

    /**
     * Applies the saved language, starts the splash animation and configures remote config with
     * in-app defaults and a minimum fetch interval of 3600 seconds (one hour). Consent is reset
     * when ads cannot currently be loaded and shown, so obtainConsentAndShow will ask again.
     */
    override fun initData() {
        updateResources(this, LocaleHelper.getLanguage())

        Glide.with(this).load(R.drawable.gf_splash).dontAnimate().into(binding.gfSplash)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(configSettings)

        val consentHelper = ConsentHelper.getInstance(this)
        if (!consentHelper.canLoadAndShowAds()) {
            consentHelper.reset()
        }
        // Everything that follows, including getConfigFirebase, the update check, consent and
        // navigation, runs once fetchAndActivate completes, with cached or default values if it fails.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e("TAG", "remoteConfig: isSuccessful")
            }
                // Runs whether or not the fetch succeeded. On failure, getBoolean and getLong
                // return the previously activated or default values, and false or 0 for unknown
                // keys.
                getConfigFirebase()
                inAppUpdate = InAppUpdate(
                    this@SplashActivity,
                    remoteConfig.getBoolean("force_update"),
                    object : InstallUpdatedListener {
                        // Cancelling the update closes the splash without moving on.
                        override fun onUpdateCancel() {
                            finish()
                        }

                        override fun onUpdateNextAction() {
                            // Consent is obtained before any ad or navigation step, and
                            // proceedAfterUpdate runs only from its completion.
                            consentHelper.obtainConsentAndShow(this@SplashActivity) {
                                proceedAfterUpdate()
                            }
                        }

                        private fun proceedAfterUpdate() {
                            shortCutValue = if (intent.hasExtra("shortcut_value")) {
                                intent.getStringExtra("shortcut_value")
                            } else null

                            if (shortCutValue != null) {
                                handleShortcut()
                            } else {
                                // If the launcher is not registered yet, the notification step is
                                // skipped entirely rather than risking a launch on an
                                // uninitialized launcher.
                                if (!isLauncherReady) {
                                    startActionNext()
                                    return
                                }
                                if (this@SplashActivity.checkNotifi()) {
                                    startActionNext()
                                } else {
                                    checkForNotificationPermission()
                                }
                            }
                        }
                    })
        }
    }

    /**
     * Asks for the media permissions on Android 13 and later and for the read and write external
     * storage pair on earlier versions. permissionLauncher delivers the combined result to
     * onPermissionsResult.
     */
    fun requestStoragePermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        permissionLauncher.launch(permissions)
    }

    override fun viewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(LayoutInflater.from(this))
    }

    override fun initListener() {

    }

    /**
     * Sets the screen to full screen, loads the denial count and registers the notification
     * launcher before marking it ready. It then starts the progress animation, builds callBack
     * and, after 3 seconds, publishes the three launcher shortcuts.
     */
    override fun initView() {
        setAppActivityFullScreenOver(this)
        numberShowPer = SharePrefUtils.getCountNotiSplash(this)

        notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (!granted) {
                    // numberShowPer is not re-read after this call, so the threshold below uses
                    // the count loaded when initView ran.
                    SharePrefUtils.increaseNotiSplash(this)
                    if (numberShowPer >= 2 && Admob.getInstance().isLoadFullAds) {
                        showDialogPermission { result ->
                            checkForNotificationPermissionResult(result)
                        }
                        return@registerForActivityResult
                    }
                }
                // Reached on a grant, and on a denial when the count is below 2 or full ads are
                // off.
                startActionNext()
            }
        isLauncherReady = true
        lifecycleScope.launch {
            // The loop stops once progress reaches 99. It runs 99 steps of 50 ms, about 4.95
            // seconds in total, and shows 1% through 99%. Running in lifecycleScope ends the loop
            // when the activity is destroyed.
            while (progress <= 98) {
                delay(50)
                progress++
                binding.progressBar.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding.progressBar.progress = progress
                binding.tvProgress.text =
                    getString(R.string.loading_splash) + " " + progress + "%..."
            }
        }
        AdsChange.timeAds = 0
        Admob.getInstance().setOpenActivityAfterShowInterAds(true)
        callBack = object : AdCallback() {
            override fun onNextAction() {
                super.onNextAction()
                openMain()
            }
        }
        // Registers the launcher shortcuts that reopen this screen with a "shortcut_value" extra.
        Handler(Looper.getMainLooper()).postDelayed({
            // Each shortcut reopens this activity with a "shortcut_value" extra of "uninstall",
            // "cast" or "mirror", which are the exact strings handleShortcut matches.
            // pushDynamicShortcut replaces an existing shortcut with the same id, so repeated
            // launches do not add duplicates.
            val shortcutUninstall = ShortcutInfoCompat.Builder(this, "shortcut_uninstall")
                .setShortLabel(getString(R.string.uninstall))
                .setLongLabel(getString(R.string.uninstall))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_uninstall_shortcut))
                .setIntent(
                    Intent(Intent.ACTION_VIEW, null, this, SplashActivity::class.java)
                        .putExtras(bundleOf("shortcut_value" to "uninstall"))
                )
                .build()
            val shortcutCast = ShortcutInfoCompat.Builder(this, "shortcut_cast")
                .setShortLabel(getString(R.string.cast_tv))
                .setLongLabel(getString(R.string.cast_tv))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_cast_shortcut))
                .setIntent(
                    Intent(Intent.ACTION_VIEW, null, this, SplashActivity::class.java)
                        .putExtras(bundleOf("shortcut_value" to "cast"))
                )
                .build()
            val shortcutMirror = ShortcutInfoCompat.Builder(this, "shortcut_mirror")
                .setShortLabel(getString(R.string.screen_mirroring))
                .setLongLabel("Open Screen Mirroring")
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_mirroning_shortcut))
                .setIntent(
                    Intent(Intent.ACTION_VIEW, null, this, SplashActivity::class.java)
                        .putExtras(bundleOf("shortcut_value" to "mirror"))
                )
                .build()
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcutUninstall)
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcutCast)
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcutMirror)
        }, 3000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // inAppUpdate stays null until the remote config fetch completes, and the safe call skips
        // forwarding until then.
        inAppUpdate?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        inAppUpdate?.onDestroy()
        Admob.getInstance().dismissLoadingDialog()
        // Removes a pending poll so it cannot start this activity after destruction.
        checkPermissionRunnable?.let {
            handler.removeCallbacks(it)
            checkPermissionRunnable = null
        }
    }


    /**
     * Reached when conditionPassed brings this screen back from settings. Only the first
     * continuation after Go to settings acts. Without a network it opens the next screen after 3
     * seconds. The method does not call setIntent or re-read the extra, so shortCutValue keeps the
     * value from the original launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("vtn", "onNewIntent intent 1 ")
        if (showSetting) {
            showSetting = false
            if (this.hasNetworkConnection()) {
                if (isRequestPerPhotoVideo) {
                    handleShortcut()
                } else {
                    initAdsSplash()
                }

            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    openMain()
                }, 3000)
            }

        }
    }

    /**
     * Created in the fetchAndActivate callback. The lifecycle methods forward to it only once it
     * exists.
     */
    private var inAppUpdate: InAppUpdate? = null

    override fun onResume() {
        super.onResume()
        inAppUpdate?.onResume()
        Admob.getInstance().onCheckShowSplashWhenFail(this, callBack, 3000)
        // Any resume cancels the settings poller, so polling runs only while this screen is in the
        // background.
        checkPermissionRunnable?.let {
            handler.removeCallbacks(it)
            checkPermissionRunnable = null
        }

    }


    override fun onStop() {
        super.onStop()
        Admob.getInstance().dismissLoadingDialog()
    }

    /**
     * Common continuation point. With a network it goes to the ad and consent step. Without one it
     * opens the next screen after a 3-second pause.
     */
    fun startActionNext() {
        if (this.hasNetworkConnection()) {
            initAdsSplash()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                openMain()
            }, 3000)
        }
    }

    /**
     * When AdsChange.isCheckSub() is true, no ad is requested and the next screen opens after 3
     * seconds. Otherwise consent is re-checked, and then the splash interstitial is loaded with
     * the two ids in the listed order. callBack's onNextAction leads on to openMain.
     */
    private fun initAdsSplash() {
        if (AdsChange.isCheckSub()) {
            Handler().postDelayed({
                openMain()
            }, 3000)
        } else {
            val listIdInter: MutableList<String> = mutableListOf(
                getString(R.string.inter_splash_2), getString(R.string.inter_splash)
            )
            val consentHelper = ConsentHelper.getInstance(this)
            if (!consentHelper.canLoadAndShowAds()) {
                consentHelper.reset()
            }
            consentHelper.obtainConsentAndShow(this) {
                // Both branches make the same loadInterSplash call and differ only in their log
                // line.
                if (Admob.getInstance().isLoadFullAds && is_load_native_full_splash) {
                    Log.d("vtn", "loadInterAdsSplash1  loadInterSplashWithNativeFullScreen ")
                    Admob.getInstance().loadInterSplash(
                        this@SplashActivity,
                        listIdInter, callBack
                    )
                } else {
                    Log.d("vtn", "loadInterAdsSplash1  loadSplashInterAds2 ")
                    Admob.getInstance().loadInterSplash(
                        this@SplashActivity,
                        listIdInter, callBack
                    )

                }
            }
        }
    }

    /**
     * For "cast" and "mirror", storage access is required first. If it is missing, the permission
     * request's result re-enters this method through onPermissionsResult once all permissions are
     * granted. A null or unrecognised value falls through to startActionNext.
     */
    private fun handleShortcut() {
        shortCutValue?.let {
            when (it) {
                "cast" -> {
                    if (!this.checkStorage()) {
                        requestStoragePermission()
                        return
                    }
                    Log.d("vtn", "handleShortcut:  cast ")
                    AdsConfig.is_from_shortcut = true
                    AdsConfig.isCastTV = "cast"
                    startActivity(
                        Intent(
                            this,
                            MainActivity::class.java
                        ).apply {
                            // CLEAR_TASK with NEW_TASK makes MainActivity the only activity in the
                            // task, so Back from it does not return to the splash.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                    finish()
                    return
                }

                "mirror" -> {
                    if (!this.checkStorage()) {
                        requestStoragePermission()
                        return
                    }
                    Log.d("vtn", "handleShortcut:  mirror ")
                    AdsConfig.is_from_shortcut = true
                    AdsConfig.isCastTV = "mirror"
                    startActivity(
                        Intent(
                            this,
                            MainActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                    finish()
                    return
                }

                "uninstall" -> {
                    // Uninstall needs no storage access. After a 3-second delay, it shows an
                    // interstitial first when full ads are on, and otherwise opens
                    // UninstallActivity directly.
                    Handler(Looper.getMainLooper()).postDelayed({
                        Log.d("vtn", "handleShortcut:  uninstall ")
                        if (Admob.getInstance().isLoadFullAds) {
                            loadInterAdsSplashFromShortCut()
                        } else {
                            AdsConfig.is_from_shortcut = true
                            startActivity(Intent(this, UninstallActivity::class.java))
                            finish()
                        }

                    }, 3000)
                    return
                }
            }
        }

        startActionNext()
    }

    /**
     * The remote flag is read from stored config with a default of true. When it is on, the
     * interstitial's onNextAction opens UninstallActivity. The full-screen native variant is used
     * only when full ads and is_load_native_full_splash are both true, and loadSplashInterAds2 is
     * used otherwise.
     */
    private fun loadInterAdsSplashFromShortCut() {
        if (getConfigBooleanWithKey(this, is_load_inter_splash_from_uninstall, true)) {
            interShortcutCallback = object : AdCallback() {
                override fun onNextAction() {
                    super.onNextAction()
                    AdsConfig.is_from_shortcut = true
                    startActivity(Intent(this@SplashActivity, UninstallActivity::class.java))
                    finish()
                }
            }
            if (Admob.getInstance().isLoadFullAds && is_load_native_full_splash) {
                Log.d("vtn", "interShortcutCallback  loadInterSplashWithNativeFullScreen ")
                Admob.getInstance().loadInterSplashWithNativeFullScreen(
                    this,
                    getString(R.string.inter_splash_from_uninstall),
                    getString(R.string.native_full_splash), interShortcutCallback
                )
            } else {
                Log.d("vtn", "interShortcutCallback  loadSplashInterAds2 ")
                Admob.getInstance().loadSplashInterAds2(
                    this, getString(R.string.inter_splash_from_uninstall),
                    0, interShortcutCallback
                )
            }
        } else {
            startActivity(Intent(this@SplashActivity, UninstallActivity::class.java))
            finish()
        }
    }


    /**
     * Turns off the app-resume ad when AdsChange.isCheckSub() is true, then routes onward.
     */
    private fun openMain() {
        if (AdsChange.isCheckSub()) AppOpenManager.getInstance().disableAppResume()
        startAct()
    }

    /**
     * Every permission must be granted to continue the shortcut. A denied permission for which the
     * system offers no rationale is treated as permanent and leads to the settings dialog. An
     * empty map counts as all granted, because all returns true on an empty collection. For a
     * partial denial with rationale still available, a toast is shown and the flow continues with
     * ads or the next screen.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity::class.java)
        val allGranted = result.values.all { it }
        val anyPermanentlyDenied = result.entries.any { (permission, granted) ->
            !granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        }
        if (allGranted) {
            handleShortcut()
        } else if (anyPermanentlyDenied) {
            // Marks the settings return as the storage case, so the poller checks storage and
            // onNewIntent retries handleShortcut.
            isRequestPerPhotoVideo = true
            showGoToSettingsDialog(
                getString(R.string.storage_permission_is_permanently_denied_please_enable_it_in_app_settings)
            )
        } else {
            Toast.makeText(
                this,
                getString(R.string.please_provide_full_permissions),
                Toast.LENGTH_SHORT
            ).show()
            if (this.hasNetworkConnection()) {
                initAdsSplash()
            } else {
                Handler().postDelayed({
                    openMain()
                }, 3000)
            }

        }

    }

    /**
     * The positive button sets showSetting before the dialog dismisses, so the dismiss listener
     * does not continue the flow. Cancel, Back or an outside tap dismisses the dialog with
     * showSetting false and continues with startActionNext. Before opening settings,
     * AppOpenManager is told to disable app resume for SplashActivity.
     */
    private fun showGoToSettingsDialog(message: String) {
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_required)
            .setMessage(message)
            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                showSetting = true
                AppOpenManager.getInstance()
                    .disableAppResumeWithActivity(SplashActivity::class.java)
                openAppPermissionSettingsAndTrack()
            }
            .setNegativeButton(R.string.txt_cancel, null)
            .setOnDismissListener {
                if (!showSetting) {
                    startActionNext()
                }
            }
            .show()
    }


    /**
     * Routes a first run to language selection, otherwise to WellcomeActivity with full ads or
     * MainActivity without them. finish() keeps the splash out of the back stack.
     */
    private fun startAct() {
        SharePrefUtils.forceStartLang(this, false)
        startActivity(
            if (SharePrefUtils.isFirstTime(this)) Intent(this, LanguageActivity::class.java)
            else if (Admob.getInstance().isLoadFullAds) Intent(this, WellcomeActivity::class.java)
            else Intent(this, MainActivity::class.java)
        )
        finish()

    }

    /**
     * Copies activated remote values into app state. Two values go into AdsConfig companion
     * properties that this class reads later in the same session: is_load_native_full_splash, used
     * by initAdsSplash and loadInterAdsSplashFromShortCut, and is_load_native_permission_select.
     * The rest are handed to setConfigBooleanWithKey or setConfigLongWithKey, using each companion
     * key both as the remote key and as the stored key.
     */
    fun getConfigFirebase() {
        val isLoadNativeLanguage =
            getRemoteConfigBoolean(is_load_native_language)
        val cbFetchInterval =
            getRemoteConfigLong(cb_fetch_interval)
        Log.e("TAG", "remoteConfig: $isLoadNativeLanguage")
        Log.e("TAG", "remoteConfig: $cbFetchInterval")
        val remoteConfig1 = FirebaseRemoteConfig.getInstance()
        // Here is_load_native_full_splash is the Boolean property itself, not a key, so its remote
        // key is written out as a literal.
        is_load_native_full_splash =
            getRemoteConfigBoolean("is_load_native_full_splash")
        is_load_native_permission_select =
            getRemoteConfigBoolean("is_load_native_permission_select")
        AdsChange.isBannerCollapse = remoteConfig1.getBoolean("switch_bannerCollapse_bannerDefault")
        // From here on, each call reads the remote value under a key and hands it to
        // setConfigBooleanWithKey under that same key.
        setConfigBooleanWithKey(
            this,
            is_load_native_device,
            getRemoteConfigBoolean(is_load_native_device)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_mirroring,
            getRemoteConfigBoolean(is_load_native_mirroring)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_connected_video_audio,
            getRemoteConfigBoolean(is_load_native_connected_video_audio)
        )
        setConfigBooleanWithKey(
            this,
            is_load_inter_video_image_audio,
            getRemoteConfigBoolean(is_load_inter_video_image_audio)
        )
        setConfigBooleanWithKey(
            this,
            is_load_inter_webbrowser,
            getRemoteConfigBoolean(is_load_inter_webbrowser)
        )
        setConfigBooleanWithKey(
            this,
            is_load_banner_all,
            getRemoteConfigBoolean(is_load_banner_all)
        )
        setConfigBooleanWithKey(
            this,
            is_load_banner_collapse_home,
            getRemoteConfigBoolean(is_load_banner_collapse_home)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_language,
            getRemoteConfigBoolean(is_load_native_language)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_language_select,
            getRemoteConfigBoolean(is_load_native_language_select)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_intro3,
            getRemoteConfigBoolean(is_load_native_intro3)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_intro1,
            getRemoteConfigBoolean(is_load_native_intro1)
        )

        setConfigBooleanWithKey(
            this,
            is_load_native_intro2,
            getRemoteConfigBoolean(is_load_native_intro2)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_per,
            getRemoteConfigBoolean(is_load_native_per)
        )
        // This is the only numeric value, read with getLong, which returns 0 when the key is
        // absent.
        setConfigLongWithKey(
            this,
            cb_fetch_interval,
            getRemoteConfigLong(cb_fetch_interval)
        )
        setConfigBooleanWithKey(
            this,
            is_load_inter_intro,
            getRemoteConfigBoolean(is_load_inter_intro)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_permission_start,
            getRemoteConfigBoolean(is_load_native_permission_start)
        )
        setConfigBooleanWithKey(
            this,
            is_load_inter_item_back,
            getRemoteConfigBoolean(is_load_inter_item_back)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_brand,
            getRemoteConfigBoolean(is_load_native_brand)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_brand_select,
            getRemoteConfigBoolean(is_load_native_brand_select)
        )
        setConfigBooleanWithKey(
            this,
            is_load_inter_popup_back,
            getRemoteConfigBoolean(is_load_inter_popup_back)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_home,
            getRemoteConfigBoolean(is_load_native_home)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_popup_alert,
            getRemoteConfigBoolean(is_load_native_popup_alert)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_popup_loading,
            getRemoteConfigBoolean(is_load_native_popup_loading)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_intro4,
            getRemoteConfigBoolean(is_load_native_intro4)
        )
        setConfigBooleanWithKey(
            this,
            is_load_native_tutorial,
            getRemoteConfigBoolean(is_load_native_tutorial)
        )
        setConfigBooleanWithKey(this, is_load_native_exit, getRemoteConfigBoolean(
            is_load_native_exit
        )
        )
        setConfigBooleanWithKey(this, is_load_native_language_setting, getRemoteConfigBoolean(
            is_load_native_language_setting
        )
        )
        setConfigBooleanWithKey(this, is_load_native_video, getRemoteConfigBoolean(
            is_load_native_video
        )
        )
        setConfigBooleanWithKey(this, is_load_native_image, getRemoteConfigBoolean(
            is_load_native_image
        )
        )
        setConfigBooleanWithKey(this, is_load_native_audio, getRemoteConfigBoolean(
            is_load_native_audio
        )
        )
        // loadInterAdsSplashFromShortCut reads this key back, with a fallback of true.
        setConfigBooleanWithKey(
            this,
            is_load_inter_splash_from_uninstall,
            getRemoteConfigBoolean(is_load_inter_splash_from_uninstall)
        )
        setConfigBooleanWithKey(this, is_load_native_uninstall, getRemoteConfigBoolean(
            is_load_native_uninstall
        ))
        setConfigBooleanWithKey(this, is_load_inter_uninstall, getRemoteConfigBoolean(
            is_load_inter_uninstall
        ))
        setConfigBooleanWithKey(this, is_load_inter_uninstall, getRemoteConfigBoolean(
            is_load_inter_uninstall
        ))
        setConfigBooleanWithKey(this, is_load_native_full, getRemoteConfigBoolean(
            is_load_native_full
        ))
        // The four "novideo" flags follow the same read-and-store pattern as the others.
        setConfigBooleanWithKey(
            this,
            is_load_inter_video_image_audio_novideo,
            getRemoteConfigBoolean(is_load_inter_video_image_audio_novideo)
        )
        setConfigBooleanWithKey(
            this,
            is_load_inter_webbrowser_novideo,
            getRemoteConfigBoolean(is_load_inter_webbrowser_novideo)
        )
        setConfigBooleanWithKey(
            this,
            is_load_inter_item_back_novideo,
            getRemoteConfigBoolean(is_load_inter_item_back_novideo)
        )
        setConfigBooleanWithKey(
            this,
            is_load_inter_back_novideo,
            getRemoteConfigBoolean(is_load_inter_back_novideo)
        )
    }

    /**
     * Takes a remote config key, whatever the parameter name says, and returns false when no value
     * is set.
     */
    fun getRemoteConfigBoolean(adUnitId: String): Boolean {

        val remoteConfig1 = FirebaseRemoteConfig.getInstance()
        return remoteConfig1.getBoolean(adUnitId)
    }

    /**
     * Returns 0 for a key without a value, or one whose value does not parse as a number.
     */
    fun getRemoteConfigLong(adUnitId: String): Long {

        val remoteConfig1 = FirebaseRemoteConfig.getInstance()
        return remoteConfig1.getLong(adUnitId)
    }

}
