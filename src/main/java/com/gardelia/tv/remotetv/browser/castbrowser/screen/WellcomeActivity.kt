/*
 * Welcome screen that starts Connect SDK device discovery, passes found, updated and removed
 * devices to the shared viewModel, and shows the connected device's model name. The mirror and
 * cast actions first require checkStorage to pass; otherwise a permission request chain runs, with
 * a dialog that leads to the app's system settings when a permission is permanently denied. Before
 * each system prompt, AppOpenManager resume handling is disabled, and each result callback enables
 * it again for this activity. After the settings screen is opened, a main-thread handler polls
 * checkStorage and brings MainActivity forward once access is granted; onResume and onDestroy
 * cancel that poll.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityWellcomeBinding
import com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen.CastVideoUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.checkStorage
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.nlbn.ads.util.AppOpenManager

class WellcomeActivity : CastBaseActivity<ActivityWellcomeBinding>(), DiscoveryManagerListener {
    private lateinit var discoveryManager: DiscoveryManager
    /**
     * Public flag read in onNewIntent: when it is true, the next new intent clears it and runs
     * checkStorage again.
     */
    var showSetting = false
    /**
     * True only between launching the image/video request and receiving its result.
     */
    var isRequestPerPhotoVideo = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The pending settings poll, kept so onResume and onDestroy can remove it from the handler.
     */
    private var checkPermissionRunnable: Runnable? = null

    /**
     * Result of the first request. On API 33+, granting all three media permissions leads to a
     * second request for images and video. A denial that may still be asked again shows nothing.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppOpenManager.getInstance()
                    .enableAppResumeWithActivity(WellcomeActivity::class.java)
                // The disable just below undoes the enable above, so resume handling stays off
                // while the second prompt is showing.
                if (permissions.all { it.value }) {
                    // Storage granted: ask for photo/video access next
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(WellcomeActivity::class.java)
                    val mediaPermissions = arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    isRequestPerPhotoVideo = true
                    permissionLauncherImageVideo.launch(mediaPermissions)
                } else if (permissions.any {
                        // A denied permission with no rationale to show is treated as permanently
                        // denied, so the only remaining path is the settings dialog.
                        !it.value && !ActivityCompat.shouldShowRequestPermissionRationale(this, it.key)
                    }) {
                    showGoToSettingsDialog(getString(R.string.storage_permission_is_permanently_denied_please_enable_it_in_app_settings))
                }
            } else {
                // Below API 33 nothing is chained: the denial check runs, resume handling is
                // enabled again, and the dialog shows if needed.
                val permanentlyDenied = permissions.any {
                    !it.value && !ActivityCompat.shouldShowRequestPermissionRationale(this, it.key)
                }
                AppOpenManager.getInstance()
                    .enableAppResumeWithActivity(WellcomeActivity::class.java)
                if (permanentlyDenied) {
                    showGoToSettingsDialog(getString(R.string.storage_permission_is_permanently_denied_please_enable_it_in_app_settings))
                }
            }
        }

    private val permissionLauncherImageVideo: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            isRequestPerPhotoVideo = false
            val permanentlyDenied = permissions.any {
                !it.value && !ActivityCompat.shouldShowRequestPermissionRationale(this, it.key)
            }
            AppOpenManager.getInstance()
                .enableAppResumeWithActivity(WellcomeActivity::class.java)
            if (permanentlyDenied) {
                showGoToSettingsDialog(getString(R.string.storage_permission_is_permanently_denied_please_enable_it_in_app_settings))
            }
        }

    /**
     * Opens the app-details settings screen. Its callback only enables resume handling again,
     * because the handler poll detects the grant.
     */
    private val manageAllFilesAccessPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AppOpenManager.getInstance()
                .enableAppResumeWithActivity(WellcomeActivity::class.java)
        }

    override fun viewBinding(): ActivityWellcomeBinding {
        return ActivityWellcomeBinding.inflate(layoutInflater)
    }

    /**
     * Shared "go to settings" dialog. The positive button disables resume handling for
     * MainActivity, not this class, before opening settings. Cancel only closes the dialog.
     */
    private fun showGoToSettingsDialog(
        message: String
    ) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.permission_required))
            .setMessage(message)
            .setPositiveButton(getString(R.string.go_to_settings)) { _, _ ->
                AppOpenManager.getInstance()
                    .disableAppResumeWithActivity(MainActivity::class.java)
                openAppPermissionSettingsAndTrack()
            }
            .setNegativeButton(getString(R.string.txt_cancel), null)
            .setOnDismissListener { }
            .show()
    }

    fun requestStoragePermission(activity: Activity) {
        // Paired with the enable in permissionLauncher's callback, which runs whatever the user
        // chooses.
        AppOpenManager.getInstance()
            .disableAppResumeWithActivity(WellcomeActivity::class.java)

        // API 33+ asks for granular media permissions including audio; older versions ask for
        // legacy external-storage read and write.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        permissionLauncher.launch(permissions)
    }

    override fun initData() {
        FlurryAnalytics.logEvent("App", "Main_OnCreate")
        // When connected, shows the model name of viewModel.device, or leaves the text unchanged
        // if device is null; when disconnected, shows the default cast_tv label.
        viewModel.deviceConnection.observe(this) { isConnected ->
            if (isConnected) {
                viewModel.device?.let { binding.nameDevice.text = it.modelName }
            } else {
                binding.nameDevice.text = resources.getString(R.string.cast_tv)
            }
        }
    }

    override fun initListener() {
        binding.ctrConnectTv.setOnClickListener { onConnectTvClick(it) }

        binding.ctrMirror.setOnClickListener { onMirrorClick(it) }

        binding.ctrCast.setOnClickListener { onCastClick(it) }
    }

    override fun initView() {

        // Device types and pairing level are set and this listener is added before start(), so
        // discovery callbacks from the start reach this activity. onDestroy removes the listener.
        discoveryManager = DiscoveryManager.getInstance()
        discoveryManager.registerDefaultDeviceTypes()
        discoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.ON)
        discoveryManager.addListener(this)
        discoveryManager.start()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with this activity; the instance is not kept.
        CastVideoUtils(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        discoveryManager.removeListener(this)
        checkPermissionRunnable?.let {
            handler.removeCallbacks(it)
            checkPermissionRunnable = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the foreground, for example from settings, cancels any settings poll
        // still pending.
        checkPermissionRunnable?.let {
            handler.removeCallbacks(it)
            checkPermissionRunnable = null
        }

    }

    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // Added and updated devices both go through addDevice, so an update uses the same path as
        // a first sighting.
        device?.let { viewModel.addDevice(it) }
    }

    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let { viewModel.addDevice(it) }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let { viewModel.removeDevice(it) }
    }

    /**
     * Discovery failures are ignored.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
    }

    private fun openAppPermissionSettingsAndTrack() {
        // Polls until storage access is granted in the system settings, then returns to MainActivity
        val trackPermission = object : Runnable {
            override fun run() {
                if (this@WellcomeActivity.checkStorage()) {
                    // Stops the loop and clears the stored reference, so later cleanup has nothing
                    // to remove.
                    handler.removeCallbacks(this)
                    checkPermissionRunnable = null
                    val intent =
                        Intent(this@WellcomeActivity, MainActivity::class.java)
                    // If MainActivity is already in the stack, the activities above it are cleared
                    // and the existing instance gets onNewIntent instead of a new one being
                    // created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    Log.d("vtn", "openAppPermissionSettingsAndTrack run:intent 1 ")
                    startActivity(intent)
                } else {
                    handler.postDelayed(this, 300)
                }
            }
        }
        // Stored before settings open, so a return through onResume can cancel the poll.
        checkPermissionRunnable = trackPermission
        handler.postDelayed(trackPermission, 500)

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        manageAllFilesAccessPermissionLauncher.launch(intent)
    }

    private fun onConnectTvClick(view: View) {
        val intent = Intent(this, ChooseTVBrandActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes ChooseTVBrandActivity the root of a fresh task,
        // so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun onMirrorClick(view: View) {
        // Without storage access the permission chain starts and mirroring stays blocked; the user
        // must tap again after granting.
        if (!this.checkStorage()) {
            requestStoragePermission(this)
            return
        }
        FlurryAnalytics.logEvent("App", "Main_Mirror")

        val intent = Intent(this, MirroringActivity::class.java)
        // A negative request code means no result is delivered, so this acts like startActivity
        // before the screen finishes.
        startActivityForResult(intent, -1, null)
        finish()
    }

    private fun onCastClick(view: View) {
        // Same storage check as mirroring; cast runs only once it passes.
        if (!this.checkStorage()) {
            requestStoragePermission(this)
            return
        }
        FlurryAnalytics.logEvent("App", "Main_Cast")
        onConnectDeviceTapped(false)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("vtn", "onNewIntent intent 1 ")
        // Runs only when showSetting was set; the flag is cleared so one set triggers one recheck.
        if (showSetting) {
            showSetting = false
            this.checkStorage()
        }
    }

}
