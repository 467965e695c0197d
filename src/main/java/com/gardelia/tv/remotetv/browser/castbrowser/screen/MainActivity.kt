/*
 * Runs the home screen of the casting app. It starts device discovery, keeps the connected device
 * name and the play/pause control in step with the shared view model, and sends each category tap
 * to its screen once storage access is granted, sometimes after an interstitial ad. Storage and
 * media permissions are requested in three ways: through activity-result launchers, through the
 * permission dialog's own request codes, or by sending the user to the app's settings page while a
 * handler polls for the grant. Around each system dialog the native and banner ad containers are
 * hidden and the app-open ad on resume is switched off, and onResume and the dismiss listeners
 * later restore them. A counter in the locale preferences decides when the rating dialog appears
 * on restart or on back.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityMainBinding
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogPermissionHomeBinding
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.PopupCloseAppDlgBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.RatingDialog
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen.CastVideoUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.PreferenceManager
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.checkNotifi
import com.gardelia.tv.remotetv.browser.castbrowser.utils.checkStorage
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.launch
import locale.LocaleHelper

/**
 * Implements DiscoveryManagerListener so the discovery singleton reports found, changed and lost
 * devices straight into the view model. The listener is registered in initView and removed in
 * onDestroy.
 */
class MainActivity : CastBaseActivity<ActivityMainBinding>(), DiscoveryManagerListener {
    /**
     * Assigned only in initView, so onDestroy checks isInitialized before touching it.
     */
    private lateinit var discoveryManager: DiscoveryManager
    var manager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    /**
     * Mirrors the last play state reported by the media observer in initData; onPlayPauseClicked
     * reads it to decide between pause and play, then flips it.
     */
    private var isPlaying = false
    /**
     * Receives results of the first storage/media request made in requestStoragePermission; the
     * map goes to onStoragePermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onStoragePermissionResult(result)
        }

    /**
     * Second launcher, used only on Android 13+ after the first request succeeded; its result goes
     * to onMediaPermissionResult.
     */
    private val permissionLauncherImageVideo =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onMediaPermissionResult(result)
        }

    /**
     * Launched with the app-details settings page in openAppPermissionSettingsAndTrack. Whatever
     * result comes back, the callback only restores the ad containers and the app-open ad.
     */
    private val manageAllFilesAccessPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            updateAfterManageFiles()
        }

    /**
     * True only while the second media request launched from onStoragePermissionResult is pending;
     * onMediaPermissionResult clears it.
     */
    var isRequestPerPhotoVideo = false
    /**
     * Built by showDialogPer; onRestart only runs its rating logic when this dialog exists and is
     * not showing, and checkPer dismisses it once both grants are present.
     */
    var dialogPer: Dialog? = null
    var dialogPerBinding: DialogPermissionHomeBinding? = null
    var askedNotificationPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate so views inflated during creation pick up
        // the chosen language.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)

        PreferenceManager.getInstance()?.putBoolean("show_home", true)
        CastVideoUtils(this)
        // When the user is not subscribed and the rate_app flag has been stored as false (it
        // defaults to true), the rating counter restarts from zero.
        if (!AdsChange.isCheckSub() && !LocaleHelper.preferences.getBoolean("rate_app", true)) {
            LocaleHelper.preferences.edit().putInt("count_action", 0).apply()
        }

        Admob.getInstance().setOpenActivityAfterShowInterAds(true)
        SharePrefUtils.forceStartLang(this, true)
        setStatusBarHomeTransparent(this)
        // setPadding takes pixels, so this is a fixed 16 px top gap regardless of screen density.
        binding.contentLayout.setPadding(0, 16, 0, 0)

        // Shared content and launcher shortcuts are routed before the consent flow starts, so a
        // share can leave for another screen without waiting for the banner.
        handleIntent()
        val consentHelper = ConsentHelper.getInstance(this)
        // When ads cannot currently be loaded and shown, the stored consent is reset so
        // obtainConsentAndShow asks the user again.
        if (!consentHelper.canLoadAndShowAds()) {
            // Nếu chưa có phép → reset consent GDPR
            consentHelper.reset()
        }

        // Gọi obtainConsentAndShow
        consentHelper.obtainConsentAndShow(this) {
            // The banner is loaded only from the consent callback, after the consent flow has
            // finished.
            lifecycleScope.launch {
                loadBanner()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // A local copy lets the null check and the isShowing check apply to the same instance.
        val dialog = dialogPer
        // Nothing happens when the permission dialog was never built; the counter only advances on
        // restarts after showDialogPer has run.
        if (dialog != null && !dialog.isShowing) {
            // The stored count is advanced by one on each qualifying restart, for example a stored
            // 1 becomes 2.
            countShowRate = LocaleHelper.preferences.getInt("count_action", 0) + 1
            if (!SharePrefUtils.isRated(this)) {
                // Only even counts trigger the dialog: with a stored 1 the new count 2 shows it,
                // while 3 does not. Above 8 no rating dialog comes from here.
                if (countShowRate == 2 || countShowRate == 4 || countShowRate == 6 || countShowRate == 8) {
                    showRateDialog(false)
                }
            } else if (!AdsChange.isCheckSub()) {
                showDialogPromo()
            }
            // The new count is saved in every branch, whether or not a dialog was shown.
            LocaleHelper.preferences.edit().putInt("count_action", countShowRate).apply()
        }
    }

    override fun viewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(LayoutInflater.from(this))
    }

    var showSetting = false
    /**
     * Bound to the main looper, so the polling runnable runs on the UI thread and can start
     * activities.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var checkPermissionRunnable: Runnable? = null
    /**
     * Opens this app's settings page and, while the user is there, checks storage access
     * repeatedly. onResume removes the runnable, so polling only continues while this screen is in
     * the background.
     */
    private fun openAppPermissionSettingsAndTrack() {
        // Poll until storage access is granted, then bring this screen back to the front
        checkPermissionRunnable = object : Runnable {
            override fun run() {
                if (this@MainActivity.checkStorage()) {
                    // Stops the loop from re-posting itself once access is granted.
                    handler.removeCallbacks(this)
                    checkPermissionRunnable = null
                    val intent = Intent(this@MainActivity, MainActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP brings the existing instance of this screen back
                    // to the front and delivers onNewIntent to it, instead of stacking a new copy.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    Log.d("vtn", "openAppPermissionSettingsAndTrack run:intent 1 ")
                    startActivity(intent)
                    return
                }
                // Not granted yet: checks again 300 ms later, until granted or until onResume or
                // onDestroy removes it.
                handler.postDelayed(this, 300L)
            }
        }

        // The first check waits 500 ms, giving the settings screen time to open.
        handler.postDelayed(checkPermissionRunnable!!, 500L)

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        // Settings is opened through the launcher so that returning from it runs
        // updateAfterManageFiles.
        manageAllFilesAccessPermissionLauncher.launch(intent)
    }

    /**
     * Handles the first storage request. On Android 13+ a full grant chains straight into a second
     * media request; below 13 the ads come back and a settings prompt follows if any permission
     * can no longer be asked for.
     */
    private fun onStoragePermissionResult(result: Map<String, @JvmSuppressWildcards Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // all on an empty map is true, so an empty result also takes the chaining branch.
            if (result.all { it.value }) {
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity::class.java)
                binding.nativeAds.visibility = View.GONE
                // Ads stay hidden and the app-open ad stays off, because another system dialog is
                // about to appear.
                val permission = arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                )
                isRequestPerPhotoVideo = true
                permissionLauncherImageVideo.launch(permission)
            } else if (result.any { (perm, granted) ->
                    !granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, perm)
                }
            ) {
                // A denied permission for which the system no longer offers a rationale is treated
                // as permanently denied. If every denial can still be asked again, neither branch
                // runs.
                showGoToSettingsDialog(
                    getString(R.string.storage_permission_is_permanently_denied_please_enable_it_in_app_settings)
                )
            }
        } else {
            // Computed before any UI change; true when at least one permission is denied and the
            // system will show no rationale for it.
            val isPermanentlyDenied = result.any { (perm, granted) ->
                !granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, perm)
            }
            // Re-enabled here because requestStoragePermission turned it off before the system
            // dialog.
            AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity::class.java)

            if (Admob.getInstance().isLoadFullAds) {
                binding.nativeAds.visibility = View.VISIBLE
            }
            if (isPermanentlyDenied) {
                showGoToSettingsDialog(
                    getString(R.string.storage_permission_is_permanently_denied_please_enable_it_in_app_settings)
                )
            }
        }
    }

    /**
     * Ends the chained Android 13+ media request: clears the pending flag, restores the app-open
     * ad and exactly one of the two ad containers, then offers settings if something is
     * permanently denied.
     */
    private fun onMediaPermissionResult(result: Map<String, @JvmSuppressWildcards Boolean>) {
        isRequestPerPhotoVideo = false
        val isPermanentlyDenied = result.any { (perm, granted) ->
            !granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, perm)
        }

        // The native container is chosen when full ads are loaded; otherwise the banner is shown
        // instead, so only one of them is visible.
        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity::class.java)
        if (Admob.getInstance().isLoadFullAds) {
            binding.nativeAds.visibility = View.VISIBLE
            binding.bannerAll.visibility = View.GONE
        } else {
            binding.bannerAll.visibility = View.VISIBLE
            binding.nativeAds.visibility = View.GONE
        }
        if (isPermanentlyDenied) {
            showGoToSettingsDialog(
                getString(R.string.storage_permission_is_permanently_denied_please_enable_it_in_app_settings)
            )
        }
    }

    /**
     * Runs after returning from the settings page opened by openAppPermissionSettingsAndTrack, and
     * uses the same native-or-banner choice as the other restore paths.
     */
    private fun updateAfterManageFiles() {
        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity::class.java)
        if (Admob.getInstance().isLoadFullAds) {
            binding.nativeAds.visibility = View.VISIBLE
            binding.bannerAll.visibility = View.GONE
        } else {
            binding.bannerAll.visibility = View.VISIBLE
            binding.nativeAds.visibility = View.GONE
        }
    }

    /**
     * Shows a non-cancelable dialog whose allow button opens this app's settings page. The integer
     * parameter is not read.
     */
    private fun ShowDialogPermission(i: Int) {
        if (dialogPerBinding != null) {
            dialogPerBinding?.frAds?.visibility = View.GONE
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_permission)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        if (LocaleHelper.getLanguage().equals("ar")) {
            dialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        // The dialog cannot be closed with back or outside taps, only through its allow button.
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.tv_allow)!!.setOnClickListener {
            // Turned off so coming back from settings does not trigger the app-open ad.
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity::class.java)

            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", applicationContext.packageName, null)
            }
            // Returning from settings reaches onActivityResult, which re-runs checkPer after a
            // short delay.
            startActivityForResult(intent,1117)
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
        }
        dialog.show()
    }

    /**
     * Syncs the home permission dialog with the current grants: storage comes first, the
     * notification step only becomes active after storage is granted, and the dialog closes once
     * both are granted.
     */
    private fun checkPer() {
        // Storage is missing: the storage button is enabled and highlighted, the notification
        // button is disabled, and the rlAllow overlay is shown.
        if (!this.checkStorage()) {
            dialogPerBinding?.btnStorage?.setBackgroundResource(R.drawable.bg_select_button)
            dialogPerBinding?.btnStorage?.isEnabled = true
            dialogPerBinding?.btnNotification?.isEnabled = false
            dialogPerBinding?.rlAllow?.visibility = View.VISIBLE
            dialogPerBinding?.rlNotifi?.visibility = View.GONE
        }else{
            // Storage is granted: its button is greyed out and disabled, and its overlay is
            // hidden.
            dialogPerBinding?.btnStorage?.setBackgroundResource(R.drawable.bg_unselect_button)
            dialogPerBinding?.btnStorage?.setTextColor(getColor(R.color.color_303030))
            dialogPerBinding?.btnStorage?.isEnabled = false
            dialogPerBinding?.rlAllow?.visibility = View.GONE
            // Notification permission exists only on Android 13+, so below that the notification
            // button is left as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!checkNotifi()) {
                    dialogPerBinding?.btnNotification?.setBackgroundResource(R.drawable.bg_select_button)
                    dialogPerBinding?.btnNotification?.setTextColor(Color.WHITE)
                    dialogPerBinding?.btnNotification?.isEnabled = true
                    dialogPerBinding?.rlNotifi?.visibility = View.VISIBLE
                }
            }
        }
        // Checked after both branches, so the dialog also closes when both grants were already
        // present on entry.
        if (checkStorage() && checkNotifi()) {
            dialogPer?.dismiss()
        }
    }
    /**
     * A shared stream is routed by the family of its MIME type (the part before '/'), so
     * "image/jpeg" goes to the images; any other family falls through to the shortcut handling
     * below. A Uri with a null path is ignored.
     */
    private fun handleIntent() {
        // 1. Xử lý ACTION_SEND (share ảnh, video, audio)
        intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)?.let { uri ->
            uri.path ?: return@let
            when (intent.type?.substringBefore('/')) {
                "image" -> {
                    // setClass retargets this activity's own intent, so the shared extras and MIME
                    // type reach the target unchanged. A negative request code means no result is
                    // ever returned.
                    intent.apply {
                        setClass(this@MainActivity, ImagesActivity::class.java)
                    }.also { startActivityForResult(it, -1) }
                    // Returning here skips the shortcut handling below, so a share always wins
                    // over a shortcut.
                    return           // đã xử lý rồi thì thoát luôn
                }
                "video" -> {
                    intent.apply {
                        setClass(this@MainActivity, VideosActivity::class.java)
                    }.also { startActivityForResult(it, -1) }
                    return
                }
                "audio" -> {
                    intent.apply {
                        setClass(this@MainActivity, AudioActivity::class.java)
                    }.also { startActivityForResult(it, -1) }
                    return
                }
            }
        }

        // 2. Xử lý shortcut tùy theo AdsConfig.isCastTV
        //    (chỉ chạy khi AdsConfig.is_from_shortcut = true)
        AdsConfig.run {
            // Inside AdsConfig.run, this refers to AdsConfig, which is why the calls below name
            // this@MainActivity explicitly. Mode values other than cast and mirror do nothing.
            if (is_from_shortcut) {
                isCastTV.let { mode ->

                    when (mode) {
                        "cast" -> {
                            // Both shortcut modes share the tap handlers' rule: without storage
                            // access they ask for it instead of opening the feature.
                            if (checkPermission()) {
                                FlurryAnalytics.logEvent("App", "Main_Cast")
                                onConnectDeviceTapped(false)
                            } else requestStoragePermission(this@MainActivity)
                        }

                        "mirror" -> {
                            if (checkPermission()) {
                                FlurryAnalytics.logEvent("App", "Main_Mirror")
                                Intent(this@MainActivity, MirroringActivity::class.java)
                                    .also { startActivityForResult(it, -1) }
                            } else requestStoragePermission(this@MainActivity)
                        }
                    }
                }
            }
        }
    }
    /**
     * Binds the connection and play-state LiveData of the view model to this screen's lifecycle,
     * so updates stop while it is destroyed.
     */
    override fun initData() {
        FlurryAnalytics.logEvent("App", "Main_OnCreate")

        // When connected, the device's model name replaces the label; on disconnect the default
        // cast label comes back. A connected state with a null device leaves the label unchanged.
        viewModel.deviceConnection.observe(this, Observer { isConnected ->
            if (isConnected) {
                viewModel.device?.let { device ->
                    binding.enterCastLayout.nameDevice.text = device.modelName
                }
            } else {
                binding.enterCastLayout.nameDevice.text = resources.getString(R.string.cast_tv)
            }
        })
        // The play state drives both the icon and isPlaying; Finished hides the mini control, and
        // every other state is ignored.
        viewModel.mediaPlayState.observe(this, Observer { status ->
            when (status) {
                MediaControl.PlayStateStatus.Playing -> {
                    isPlaying = true
                    binding.icPlayCast.setImageResource(R.drawable.ic_pause_cast)
                }
                MediaControl.PlayStateStatus.Paused -> {
                    isPlaying = false
                    binding.icPlayCast.setImageResource(R.drawable.ic_play_cast)
                }
                MediaControl.PlayStateStatus.Finished -> {
                    binding.layoutControl.visibility = View.GONE
                }
                else -> {}
            }
        })
    }

    /**
     * Wires each home tile and button to its handler; each category handler checks storage access
     * first.
     */
    override fun initListener() {
        binding.icPremium.setOnClickListener {
            startPremium() // Khi nhấn vào nút Premium
        }

        binding.categoryLayout.images.setOnClickListener {
            onImageClicked() // Khi nhấn vào Category Images
        }

        binding.categoryLayout.videos.setOnClickListener {
            onVideoClicked() // Khi nhấn vào Category Videos
        }

        binding.categoryLayout.audios.setOnClickListener {
            onAudioClicked() // Khi nhấn vào Category Audios
        }

        binding.categoryLayout.drive.setOnClickListener {
            onDriveClicked() // Khi nhấn vào Category Drive
        }
        binding.categoryLayout.youTobe.setOnClickListener {
            onYoutubeClicked() // Khi nhấn vào Category YouTube
        }
        binding.categoryLayout.imageOnline.setOnClickListener {
            onPhotoOnlineClicked() // Khi nhấn vào Category Image Online
        }

        // Opened with isExitApp false, so rating from the card keeps the screen open.
        binding.rateLayout.root.setOnClickListener {
            showRateDialog(false)
        }

        binding.enterCastLayout.ctrMirror.setOnClickListener {
            onMirrorClicked() // Khi nhấn vào Category Mirror
        }

        binding.enterCastLayout.ctrCast.setOnClickListener {
            onCastClicked() // Khi nhấn vào Category Cast
        }

        binding.icPlayCast.setOnClickListener {
            onPlayPauseClicked() // Khi nhấn nút Play Pause
        }

        binding.layoutControl.setOnClickListener {
            onControlLayoutClicked() // Khi nhấn vào control layout
        }

        binding.icMenu.setOnClickListener {
            onMenuClicked() // Khi nhấn vào Menu Icon
        }
    }

    /**
     * Shortcuts are published three seconds after the view is set up; device discovery starts
     * right away.
     */
    override fun initView() {
        Handler(Looper.getMainLooper()).postDelayed({
            createShortcuts()
        }, 3000)
        // Khởi tạo Discovery Manager
        discoveryManager = DiscoveryManager.getInstance()
        // Default device types with pairing on; this screen is added as a listener before start,
        // so early discoveries are not missed.
        discoveryManager.apply {
            // Đăng ký các loại thiết bị mặc định
            registerDefaultDeviceTypes()

            // Đặt cấp độ kết nối là ON
            setPairingLevel(DiscoveryManager.PairingLevel.ON)

            // Thêm listener
            addListener(this@MainActivity)

            // Bắt đầu quá trình quét thiết bị
            start()
        }
    }

    // Các phương thức xử lý sự kiện nhấn nút
    private fun onDriveClicked() {
        // With storage access the Drive screen opens and the event is logged; without it the
        // storage request starts, and the user has to tap again after granting.
        if (checkPermission()) {
            openGoogleDrive()
            FlurryAnalytics.logEvent("App", "Main_Drive")

        } else {
            requestStoragePermission(this)
        }
    }

    /**
     * Same permission gate as Drive: opens the YouTube screen only with storage access.
     */
    private fun onYoutubeClicked() {
        if (checkPermission()) {
            openYoutubeScreen()
            FlurryAnalytics.logEvent("App", "Main_Youtube")
        } else {
            requestStoragePermission(this)
        }
    }

    /**
     * Same permission gate: opens the online photo screen only with storage access.
     */
    private fun onPhotoOnlineClicked() {
        if (checkPermission()) {
            openPhotoOnlineScreen()
            FlurryAnalytics.logEvent("App", "Main_Image_Online")
        } else {
            requestStoragePermission(this)
        }
    }

    /**
     * Without storage access the request starts and the tap ends there; with it, the image screen
     * opens either behind an interstitial or directly.
     */
    private fun onImageClicked() {
        if (!checkPermission()) {
            requestStoragePermission(this)
            return
        }

        // The interstitial is used only when the user is not subscribed, an ad is ready, and the
        // remote flag (default true) allows it; if any of these fails, the screen opens directly.
        if (!AdsChange.isCheckSub() && AdsChange.checkAdsReady()&&AdsConfig.getConfigBooleanWithKey(
                this,
                AdsConfig.is_load_inter_video_image_audio_novideo,
                true
            )
        ) {
            // The screen and the event are started from the ad callback, so they run only after
            // the interstitial step finishes.
            AdsConfig.loadInter(
                this,
                getString(R.string.inter_video_image_audio_novideo),
                AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_inter_video_image_audio_novideo, true),
                {
                    openImageScreen()
                    FlurryAnalytics.logEvent("App", "Main_Image")
                }
            )
            return
        }

        // Mọi trường hợp khác
        openImageScreen()
        return
    }

    /**
     * Same flow as images, but the video event is logged on both the ad path and the direct path.
     */
    private fun onVideoClicked() {
        if (!checkPermission()) {
            requestStoragePermission(this)
            return
        }
        if (!AdsChange.isCheckSub() && AdsChange.checkAdsReady()&&AdsConfig.getConfigBooleanWithKey(
                this,
                AdsConfig.is_load_inter_video_image_audio_novideo,
                true
            )
        ) {
            AdsConfig.loadInter(
                this,
                getString(R.string.inter_video_image_audio_novideo),
                AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_inter_video_image_audio_novideo, true),
                {
                    FlurryAnalytics.logEvent("App", "Main_Video")
                    openVideoScreen()
                }
            )
            return
        }
        // Mọi trường hợp khác
        FlurryAnalytics.logEvent("App", "Main_Video")
        openVideoScreen()

    }

    /**
     * Same flow as images, for audio, with the event logged on both paths.
     */
    private fun onAudioClicked() {
        if (!checkPermission()) {
            requestStoragePermission(this)
            return
        }
        if (!AdsChange.isCheckSub() && AdsChange.checkAdsReady()&&AdsConfig.getConfigBooleanWithKey(
                this,
                AdsConfig.is_load_inter_video_image_audio_novideo,
                true
            )
        ) {
            AdsConfig.loadInter(
                this,
                getString(R.string.inter_video_image_audio_novideo),
                AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_inter_video_image_audio_novideo, true),
                {
                    openAudioScreen()
                    FlurryAnalytics.logEvent("App", "Main_Audio")
                }
            )
            return
        }
        // Mọi trường hợp khác
        openAudioScreen()
        FlurryAnalytics.logEvent("App", "Main_Audio")


    }

    /**
     * Opens the mirroring screen once storage access is granted; the negative request code means
     * no result comes back.
     */
    private fun onMirrorClicked() {
        if (!checkPermission()) {
            requestStoragePermission(this)
            return
        }
        FlurryAnalytics.logEvent("App", "Main_Mirror")

        val intent = Intent(this, MirroringActivity::class.java)
        startActivityForResult(intent, -1)
    }

    /**
     * Starts the device connection flow once storage access is granted; false is passed the same
     * way as from the cast shortcut.
     */
    private fun onCastClicked() {
        if (!checkPermission()) {
            requestStoragePermission(this)
            return
        }
        FlurryAnalytics.logEvent("App", "Main_Cast")

        onConnectDeviceTapped(false)
    }

    private fun onPlayPauseClicked() {
        // With no media controller, which can happen when nothing is being cast, the tap does
        // nothing.
        val mediaController = viewModel.mediaController ?: return
        // The icon changes immediately; the command result is ignored because null listeners are
        // passed, and a later play-state update from the observer can still change the icon.
        if (isPlaying) {
            mediaController.pause(null)
            binding.icPlayCast.setImageResource(R.drawable.ic_play_cast)
        } else {

            // Nếu đang dừng video, phát video và đổi icon thành Pause

            mediaController.play(null)
            binding.icPlayCast.setImageResource(R.drawable.ic_pause_cast)
        }
        // Flipped after the command, so the next tap sends the opposite command even if no
        // play-state update has arrived yet.
        isPlaying = !isPlaying
    }

    /**
     * Opens the full player for the current cast session; no result is delivered back.
     */
    private fun onControlLayoutClicked() {
        val intent = Intent(this, PlayVideoActivity::class.java)
        startActivityForResult(intent, -1)
    }

    private fun onMenuClicked() {
        val intent = Intent(this, MenuActivity::class.java)
        startActivityForResult(intent, -1)
    }

    // Phương thức yêu cầu quyền truy cập
    fun requestStoragePermission(activity: Activity) {
        // Both ad containers are hidden and the app-open ad is turned off before the system
        // permission dialog, and the result handlers bring them back. The activity parameter is
        // not read.
        AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity::class.java)
        binding.nativeAds.visibility = View.GONE
        binding.bannerAll.visibility = View.GONE
        // Android 13+ asks for the three media read permissions; older versions ask for external
        // storage read and write. Both go through the same launcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ yêu cầu quyền chi tiết hơn
            val permissionList = arrayOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO
            )

            // Yêu cầu quyền cho Android 13+
            permissionLauncher.launch(permissionList)
        } else {
            // Android 12 trở xuống, yêu cầu quyền READ và WRITE_EXTERNAL_STORAGE
            val permission = arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Yêu cầu quyền cho Android 12 trở xuống
            permissionLauncher.launch(permission)
        }
    }

    // Phương thức kiểm tra quyền truy cập
    fun checkPermission(): Boolean {
        // Storage access is the only gate for the home features.
        return checkStorage()
    }

    /**
     * Holds the latest rating counter value computed in onRestart.
     */
    private var countShowRate = 0


    /**
     * Tells the user to enable a permanently denied permission in settings. Ads are hidden while
     * it shows and restored on any dismissal, including after either button.
     */
    private fun showGoToSettingsDialog(result: String) {
        binding.nativeAds.visibility = View.GONE
        binding.bannerAll.visibility = View.GONE
        AlertDialog.Builder(this).setTitle(getString(R.string.permission_required))
            .setMessage(result).setPositiveButton(getString(R.string.go_to_settings)) { _, _ ->
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity::class.java)
                // Marks that settings was opened from here, so onNewIntent can tell this return
                // apart from other new intents.
                showSetting = true
                openAppPermissionSettingsAndTrack()
            }.setNegativeButton(getString(R.string.txt_cancel), null).setOnDismissListener {
                // Native is shown only when full ads are loaded and the network is up; otherwise
                // the banner takes its place.
                if (Admob.getInstance().isLoadFullAds && hasNetworkConnection()) {
                    binding.nativeAds.visibility = View.VISIBLE
                    binding.bannerAll.visibility = View.GONE
                } else {
                    binding.bannerAll.visibility = View.VISIBLE
                    binding.nativeAds.visibility = View.GONE
                }
            }.show()
    }

    /**
     * Fills the native container with a preloaded home ad when one exists, or else loads one;
     * without full ads the container is hidden.
     */
    fun loadNativeAdForHome() {
        if (Admob.getInstance().isLoadFullAds) {
            // The ad view is inflated once and used for either the cached ad or the freshly loaded
            // one.
            val adView = LayoutInflater.from(this).inflate(
                R.layout.custom_native_ads_home, null
            ) as NativeAdView
            binding.nativeAds.visibility = View.VISIBLE
            // A preloaded ad in AdsConfig is shown immediately and no new load is started.
            AdsConfig.native_home?.let {
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)

                Admob.getInstance().pushAdsToViewCustom(it, adView)

            } ?: kotlin.run {
                // The load reloads itself after a click; a failure only empties the container and
                // leaves it visible.
                Admob.getInstance()
                    .loadNativeAdWithAutoReloadWhenClick(this@MainActivity,
                        getString(R.string.native_home),
                        object : NativeCallback() {
                            override fun onAdFailedToLoad() {
                                binding.nativeAds.removeAllViews()
                            }

                            override fun onNativeAdLoaded(ad: NativeAd) {
                                binding.nativeAds.removeAllViews()
                                binding.nativeAds.addView(adView)
                                Admob.getInstance().pushAdsToViewCustom(ad, adView)

                            }
                        })

            }
        } else {
            binding.nativeAds.visibility = View.GONE
        }
    }

    /**
     * An update uses the same path as an add, so changed devices are simply re-submitted to the
     * view model; null devices are ignored.
     */
    override fun onDeviceUpdated(
        manager: DiscoveryManager?,
        device: ConnectableDevice?
    ) {
        // Thêm/cập nhật thiết bị trong ViewModel
        device?.let { viewModel.addDevice(it) }
    }

    /**
     * Drops the lost device from the view model; a null device is ignored.
     */
    override fun onDeviceRemoved(
        manager: DiscoveryManager?,
        device: ConnectableDevice?
    ) {
        // Xóa thiết bị khỏi ViewModel
        device?.let { viewModel.removeDevice(it) }
    }

    /**
     * New devices go to the view model, which the device picker reads.
     */
    override fun onDeviceAdded(
        manager: DiscoveryManager?,
        device: ConnectableDevice?
    ) {
        // Thêm thiết bị vào ViewModel
        device?.let { viewModel.addDevice(it) }
    }

    /**
     * Discovery failures are not handled on this screen.
     */
    override fun onDiscoveryFailed(
        manager: DiscoveryManager?,
        error: ServiceCommandError?
    ) {
    }

    /**
     * Reached when the settings poll brings this instance back with CLEAR_TOP and SINGLE_TOP.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("vtn", "onNewIntent intent 1 ")

        // Only the return from the go-to-settings path is handled, and the flag is cleared so it
        // counts once.
        if (showSetting) {
            showSetting = false
            checkStorage()
        }
    }

    /**
     * Handles the request codes used by the home permission dialog: 1111 for storage below Android
     * 13, 1112 for media on 13+, and 1113 for notifications.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, strArr: Array<String>, iArr: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, strArr, iArr)
        // The storage and media codes share one rule: any denial opens the settings dialog,
        // otherwise the dialog's ad area comes back and its buttons are refreshed.
        if (requestCode == 1111 || requestCode == 1112) {
            var countDeny = 0
            for (result in iArr) {
                // -1 is PackageManager.PERMISSION_DENIED; for example, results [0, -1, 0] give one
                // denial, which is enough to open the settings dialog.
                if (result == -1) {
                    countDeny++
                }
            }
            if (countDeny > 0) {
                Log.e("TAG", "onRequestPermissionsResult: ShowDialogPermission")
                ShowDialogPermission(1)
            } else {
                Log.e("TAG", "onRequestPermissionsResult: checkPer")
                dialogPerBinding?.frAds?.visibility = View.VISIBLE
                checkPer()
            }
        }
        // For notifications the current grant is checked directly instead of the result array, and
        // checkPer runs in both cases.
        if (requestCode == 1113) {
            if (!checkNotifi()) {
                ShowDialogPermission(1)
            } else {
                dialogPerBinding?.frAds?.visibility = View.VISIBLE
            }
            checkPer()

        }
    }

    /**
     * Runs on every return to the screen, including after settings and the permission dialogs.
     */
    override fun onResume() {
        super.onResume()
        // Undoes the disabling done before permission and settings flows.
        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity::class.java)
        // Cancels the settings poll once the user is back, so it cannot relaunch this screen
        // later.
        checkPermissionRunnable?.let {
            handler.removeCallbacks(it)
            checkPermissionRunnable = null
        }
        // The premium button stays hidden in both cases
        binding.icPremium.visibility = if (AdsChange.isCheckSub()) View.INVISIBLE else View.INVISIBLE
        // Exactly one ad container is visible: native when full ads are loaded, banner otherwise.
        if (Admob.getInstance().isLoadFullAds) {
            binding.nativeAds.visibility = View.VISIBLE
            binding.bannerAll.visibility = View.GONE
        } else {
            binding.bannerAll.visibility = View.VISIBLE
            binding.nativeAds.visibility = View.GONE
        }

        // Preloading native ads runs in a coroutine tied to this activity's lifecycle.
        lifecycleScope.launch {
            AdsConfig.loadNativeAll(this@MainActivity)
        }
        // The reload flag is consumed here, so the home native ad is requested at most once for
        // each time the flag is set.
        if (isReloadAds()) {
            setReloadAds(false)
            // All four must hold: the remote flag (default true), a network connection, consent to
            // request ads, and full ads loaded; if any fails, the native container is hidden.
            if (AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_native_home, true) && hasNetworkConnection() && ConsentHelper.getInstance(
                    this
                )
                    .canRequestAds() && Admob.getInstance().isLoadFullAds
            ) {
                loadNativeAdForHome()
            } else {
                binding.nativeAds.visibility = View.GONE
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            checkNotifi()
        }
    }


    private fun startPremium() {
        val intent = Intent(this, PremiumActivity::class.java)
        startActivityForResult(intent, -1)
        // Opening premium resets the rating counter, so the onRestart cadence of 2, 4, 6 and 8
        // starts over.
        LocaleHelper.preferences.edit().putInt("count_action", 0).apply()
    }

    /**
     * Loads the adaptive banner into banner_all with the shimmer view as its placeholder, unless
     * the user is subscribed or the remote flag turns it off.
     */
    fun loadBanner() {
        if (AdsChange.isCheckSub()||!AdsConfig.getConfigBooleanWithKey(
                this,
                AdsConfig.is_load_banner_all,
                true
            )
        ) {
            binding.bannerAll.visibility = View.GONE
            return
        }
        val config = BannerPlugin.Config()
        config.defaultAdUnitId = getString(R.string.banner_all)
        config.defaultBannerType = BannerPlugin.BannerType.Adaptive
        // The refresh rate in seconds comes from the cb_fetch_interval config, which defaults to
        // 999; for example, a stored 999 gives a 999-second refresh.
        config.defaultRefreshRateSec = AdsConfig.getConfigLongWithKey(
            this,
            AdsConfig.cb_fetch_interval,
            999
        ).toInt()
        Admob.getInstance().loadBannerPlugin(this, findViewById(R.id.banner_all), findViewById<ViewGroup>(R.id.shimmer), config)
    }

    /**
     * Publishes three launcher shortcuts (uninstall, cast and mirror), each opening the splash
     * screen with a shortcut_value extra that tells it which flow to start.
     */
    private fun createShortcuts() {

        // Create the adaptive icons (vector drawables)
        val cleanupIcon: IconCompat =
            IconCompat.createWithResource(this, R.drawable.ic_uninstall_shortcut)

        // Icon for the cast screen shortcut
        val castIcon: IconCompat =
            IconCompat.createWithResource(this, R.drawable.ic_cast_shortcut)

        // Icon for the mirroring screen shortcut
        val mirrorIcon: IconCompat =
            IconCompat.createWithResource(this, R.drawable.ic_mirroning_shortcut)

        // NEW_TASK with CLEAR_TASK makes each shortcut start a fresh task instead of resuming the
        // existing one.
        val uninstallShortcut = ShortcutInfoCompat.Builder(this, "shortcut_uninstall")
            .setShortLabel(getString(R.string.uninstall))
            .setLongLabel(getString(R.string.uninstall))
            .setIcon(cleanupIcon)
            .setIntent(
                Intent(Intent.ACTION_VIEW, null, this, SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtras(bundleOf("shortcut_value" to "uninstall"))
            )
            .build()

        val castShortcut = ShortcutInfoCompat.Builder(this, "shortcut_cast")
            .setShortLabel(getString(R.string.cast_tv))
            .setLongLabel(getString(R.string.cast_tv))
            .setIcon(castIcon)
            .setIntent(
                Intent(Intent.ACTION_VIEW, null, this, SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtras(bundleOf("shortcut_value" to "cast"))
            )
            .build()

        // Unlike the other two, the long label here is a fixed English string rather than a
        // resource.
        val mirrorShortcut = ShortcutInfoCompat.Builder(this, "shortcut_mirror")
            .setShortLabel(getString(R.string.screen_mirroring))
            .setLongLabel("Open Screen Mirroring")
            .setIcon(mirrorIcon)
            .setIntent(
                Intent(Intent.ACTION_VIEW, null, this, SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtras(bundleOf("shortcut_value" to "mirror"))
            )
            .build()

        // pushDynamicShortcut updates any existing shortcut with the same id, so publishing again
        // on each initView does not create duplicates.
        ShortcutManagerCompat.pushDynamicShortcut(this, uninstallShortcut)
        ShortcutManagerCompat.pushDynamicShortcut(this, castShortcut)
        ShortcutManagerCompat.pushDynamicShortcut(this, mirrorShortcut)
    }

    /**
     * Every returning activity result, including settings opened with request code 1117, refreshes
     * the permission dialog half a second later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Handler().postDelayed({
            checkPer()
        }, 500)

    }

    /**
     * While the app is unrated, back on launch counts 1, 3, 5 and 7 opens the exit-time rating
     * dialog instead of closing; otherwise the count is increased and the app closes.
     */
    override fun onBackPressed() {
        if (!SharePrefUtils.isRated(this)) {
            val countApp = SharePrefUtils.getCountOpenApp(this)
            Log.e("TAG", "onBackPressed: $countApp")
            // For example, on the third recorded open the dialog appears and the count is not
            // increased, so the count only moves on exits that close the app here.
            if (countApp == 1 || countApp == 3 || countApp == 5 || countApp == 7) {

                showRateDialog(true)
                return
            }
        }
        SharePrefUtils.increaseCountOpenApp(this@MainActivity)
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The permission dialog is dismissed so its window does not outlive the activity.
        dialogPer?.dismiss()
        checkPermissionRunnable?.let {
            handler.removeCallbacks(it)
            checkPermissionRunnable = null
        }
        // initView may not have run, so the listener is only removed when discovery was set up.
        if (::discoveryManager.isInitialized) {
            discoveryManager.removeListener(this)
        }
    }

    /**
     * Full-screen exit confirmation: yes increases the open count and closes the app, no just
     * dismisses; ads are hidden while it shows and restored on dismiss.
     */
    fun showDialogBack() {
        val binding2 = PopupCloseAppDlgBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this)
        dialog.setContentView(binding2.getRoot())
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        if (LocaleHelper.getLanguage().equals("ar")) {
            dialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        binding2.tvPopupCloseAppNo.setOnClickListener {
            dialog.dismiss()
        }
        binding2.tvPopupCloseAppYes.setOnClickListener {
            // The count is increased before closing, the same way as the direct exit in
            // onBackPressed.
            SharePrefUtils.increaseCountOpenApp(this)
            dialog.dismiss()
            finishAffinity()
        }
        binding.nativeAds.visibility = View.GONE
        binding.bannerAll.visibility = View.GONE
        dialog.setOnDismissListener {
            if (Admob.getInstance().isLoadFullAds) {
                binding.nativeAds.visibility = View.VISIBLE
                binding.bannerAll.visibility = View.GONE
            } else {
                binding.bannerAll.visibility = View.VISIBLE
                binding.nativeAds.visibility = View.GONE
            }
        }
        dialog.show()
    }

    /**
     * Builds the home permission dialog and stores it in the fields that checkPer, onRestart and
     * the permission result handlers use. Calling it again replaces the previous dialog and
     * binding.
     */
    fun showDialogPer() {
        dialogPerBinding = DialogPermissionHomeBinding.inflate(LayoutInflater.from(this))
        dialogPer = Dialog(this)
        dialogPer?.setContentView(dialogPerBinding!!.root)
        dialogPer?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogPer?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        if (LocaleHelper.getLanguage().equals("ar")) {
            dialogPer?.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        dialogPer?.setCancelable(false)
        // The notification step is only offered on Android 13+, where that permission exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dialogPerBinding?.btnNotification?.visibility = View.VISIBLE
        }else{
            dialogPerBinding?.btnNotification?.visibility = View.GONE
        }
        dialogPerBinding?.ivClose?.setOnClickListener {
            dialogPer?.dismiss()
        }
        // Runs before show, so the dialog opens with the buttons already matching the current
        // grants, and it closes itself if both are already granted.
        checkPer()
        dialogPerBinding?.btnStorage?.setOnClickListener {
            onStoragePermissionClicked()
        }
        dialogPerBinding?.btnNotification?.setOnClickListener {
            onMediaPermissionResultNotification()
        }

        // The overlays catch taps on the locked step and point the user to the right button with a
        // toast two seconds later.
        dialogPerBinding?.rlAllow?.setOnClickListener {
            Handler().postDelayed({
                Toast.makeText(this, getString(R.string.click_storage), Toast.LENGTH_SHORT).show()
            }, 2000L)
        }

        dialogPerBinding?.rlNotifi?.setOnClickListener {
            Handler().postDelayed({
                Toast.makeText(this, getString(R.string.click_notification), Toast.LENGTH_SHORT).show()
            }, 2000L)
        }
        // Native ads are preloaded again whenever the dialog closes.
        dialogPer?.setOnDismissListener {
            AdsConfig.loadNativeAll(this)
        }
        dialogPer?.show()
    }

    /**
     * Requests the missing storage permissions with the dialog's own request codes so the result
     * reaches onRequestPermissionsResult; when storage is already granted, nothing happens.
     */
    private fun onStoragePermissionClicked() {
        if (!this.checkStorage()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 0 is PackageManager.PERMISSION_GRANTED; if any of the three media permissions is
                // missing, all three are requested with code 1112.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != 0
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != 0
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != 0
                ) {
                    this.dialogPerBinding?.frAds?.visibility = View.GONE
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                        ),
                        1112
                    )
                    return
                }
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0
            ) {
                this.dialogPerBinding?.frAds?.visibility = View.GONE
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    1111
                )
                return
            }
            // Reached only when each individual permission checks as granted even though
            // checkStorage reported no access.
            Toast.makeText(this, getString(R.string.Permission_granted), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requests notification permission with code 1113 when it is missing; otherwise it only
     * refreshes the dialog.
     */
    private fun onMediaPermissionResultNotification() {
        if (!this.checkNotifi()) {
            this.dialogPerBinding?.frAds?.visibility = View.GONE
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1113
            )
        }
        // Runs right away, before the user answers; the final state is applied again when code
        // 1113 arrives.
        checkPer()
    }



    /**
     * Shows the rating dialog; isExitApp is passed to the listener to choose between the exit and
     * stay behaviours.
     */
    fun showRateDialog(isExitApp: Boolean) {
        // The locale is applied again so the dialog text uses the chosen language.
        Utils.setLocale(this)
        val question = RatingDialog(this)
        // The exit-time rate dialog also finishes the app. The dialog opened from onRestart or
        // the rate card leaves the screen open.
        question.init(this, MainActivityRatingListener(question, this, isExitApp))
        // show throws BadTokenException when the activity window is no longer valid, for example
        // while finishing; it is caught and only logged.
        try {
            question.setOnDismissListener {
            }
            question.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    /**
     * Log tag for this screen.
     */
    companion object {
        const val TAG = "MainActivity"
    }
}
