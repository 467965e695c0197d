/*
 * Runs the permission screen, where the user grants media or storage access before moving on, with
 * native ads shown below. Tapping the grant button either requests the storage permissions through
 * storagePermissionLauncher or, once access is held, loads the "select" native ad. If a denial
 * leaves no permission that can still show a rationale, a dialog sends the user to the app's
 * details settings. While the user is there, a runnable polls checkStorage and brings this
 * activity back to the front once access appears. checkPer is the one place that refreshes the two
 * tick icons and the button label, and each result path calls it again. Tapping rlAllow records
 * forcePer and leaves for the brand chooser or the main screen, clearing the task.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityPermissionBinding
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.checkNotifi
import com.gardelia.tv.remotetv.browser.castbrowser.utils.checkStorage
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper

class PermissionActivity : CastBaseActivity<ActivityPermissionBinding>() {
    /**
     * Looked up with findViewById rather than through binding; initView fills it with
     * txt_content_per_new.
     */
    private var tv_content_per: TextView? = null
    /**
     * Assigned in initView, so calling launch before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var storagePermissionLauncher: androidx.activity.result.ActivityResultLauncher<Array<String>>

    /**
     * Once set, loadNativePermissionSelect does nothing more for the life of this instance;
     * nothing resets it.
     */
    var isShowNativeSelect = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Non-null only while a settings poll is pending; run on success, onResume and onDestroy all
     * clear it.
     */
    private var checkPermissionRunnable: Runnable? = null
    /**
     * Registered as a property initializer, so it exists before the activity starts; returning
     * from the settings page re-runs checkPer.
     */
    private val manageAllFilesAccessPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        checkPer()
    }

    /**
     * Storage and notification ticks are set independently, and the label becomes Continue when
     * storage is granted, or when notifications are granted on API 33+. It never sets the label
     * back. Example: on API 30 with storage denied and notifications granted, ivTickPer is
     * invisible, the notification tick is visible and the label is unchanged, because SDK_INT is
     * below 33.
     */
    private fun checkPer() {
        if (this.checkStorage() && this.checkNotifi()) {
            binding.ivTickPer.visibility = View.VISIBLE
            binding.ivTickPerNotifi.visibility = View.VISIBLE
            binding.tvGrant.setText(getString(R.string.Continue))
        } else {
            if (this.checkStorage()) {
                binding.ivTickPer.visibility = View.VISIBLE
                binding.tvGrant.setText(getString(R.string.Continue))
            } else {
                binding.ivTickPer.visibility = View.INVISIBLE
            }

            if (!this.checkNotifi()) {
                binding.ivTickPerNotifi.visibility = View.INVISIBLE
            } else {
                binding.ivTickPerNotifi.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= 33) {
                    binding.tvGrant.setText(getString(R.string.Continue))
                }
            }
        }
    }

    /**
     * Set just before the dialog sends the user to settings; onNewIntent consumes it once.
     */
    var showSetting = false
    override fun viewBinding(): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        tv_content_per = findViewById(R.id.tv_content_per)
        storagePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val deniedPermissions = permissions.filterValues { !it }
            // An empty denied map means every requested permission was granted, so the select ad
            // loads and the ticks refresh.
            if (deniedPermissions.isEmpty()) {
                loadNativePermissionSelect()
                Toast.makeText(this, getString(R.string.Permission_granted), Toast.LENGTH_SHORT).show()
                checkPer()
            } else {
                // After the loop, showContent is true only if at least one denied permission still
                // allows an in-app rationale.
                var showContent = false
                deniedPermissions.any { permissions ->
                    // any trả về nếu nó bằng true, sau đó thoát vòng lặp
                    val rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions.key)
                    if (rationale) {
                        showContent = true
                    }
                    showContent
                }
                // When no denied permission allows a rationale, the dialog offers the settings
                // route; otherwise only a toast is shown.
                if (!showContent) {
                    ShowDialogPermission(1)
                } else {
                    Toast.makeText(this, getString(R.string.txt_content_per_new), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        tv_content_per?.text =
            getString(R.string.txt_content_per_new)

        // Both brand native ads are preloaded only when hasNetworkConnection reports a connection.
        if (this.hasNetworkConnection()) {
            AdsConfig.loadNativeBrand(this)
            AdsConfig.loadNativeBrandSelect(this)
        }
        loadNativePermission()
        binding.tvGrant.setOnClickListener {
            // The permission set depends on API level: on 33+ the three granular media
            // permissions, below that read and write external storage. When storage is already
            // granted, a tap only loads the select ad.
            if (!this.checkStorage()) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    val permissions = arrayOf(
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VIDEO,
                        android.Manifest.permission.READ_MEDIA_AUDIO
                    )
                    storagePermissionLauncher.launch(permissions)
                } else {
                    storagePermissionLauncher.launch(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                }
            } else {
                loadNativePermissionSelect()
            }
        }
        binding.rlAllow.setOnClickListener {
            // forcePer is stored before navigating, so it is saved even though this activity
            // finishes right after.
            SharePrefUtils.forcePer(this, true)
            // Goes to ChooseTVBrandActivity when isBrand is false, otherwise MainActivity;
            // CLEAR_TASK with NEW_TASK empties the task, so Back cannot return here.
            startActivity(
                android.content.Intent(
                    this,
                    if (!SharePrefUtils.isBrand(this)) ChooseTVBrandActivity::class.java else MainActivity::class.java
                ).also {
                    it.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
            finish()
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    private fun openAppPermissionSettingsAndTrack() {
        // Polls checkStorage first after 500 ms, then every 300 ms until it is true. On success it
        // removes itself, clears the field and restarts this activity with CLEAR_TOP and
        // SINGLE_TOP, which brings the existing instance forward through onNewIntent.
        checkPermissionRunnable = object : Runnable {
            override fun run() {
                if (this@PermissionActivity.checkStorage()) {
                    handler.removeCallbacks(this)
                    checkPermissionRunnable = null
                    val intent = android.content.Intent(
                        this@PermissionActivity,
                        PermissionActivity::class.java
                    ).apply {
                        addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    Log.d("vtn", "openAppPermissionSettingsAndTrack run:intent 1 ")
                    this@PermissionActivity.startActivity(intent)
                } else {
                    handler.postDelayed(this, 300)
                }
            }
        }

        // The poll is scheduled before settings opens, so it runs while this activity is in the
        // background.
        checkPermissionRunnable?.let { handler.postDelayed(it, 500) }
        // Mở setting
        val intent = android.content.Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI makes the intent open this app's own details page.
            data = android.net.Uri.fromParts("package", this@PermissionActivity.packageName, null)
        }
        // Launched through manageAllFilesAccessPermissionLauncher, so coming back from settings
        // also runs checkPer.
        manageAllFilesAccessPermissionLauncher.launch(intent)
    }

    private fun ShowDialogPermission(type: Int) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_permission)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        // With the dialog not cancelable, only the tv_allow click in the shown code dismisses it.
        dialog.setCancelable(false)

        val tvAllow = dialog.findViewById<TextView>(R.id.tv_allow)
        tvAllow!!.setOnClickListener {
            // showSetting is raised before leaving, so the onNewIntent triggered by the poll
            // refreshes the ticks.
            showSetting = true
            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity::class.java)
            openAppPermissionSettingsAndTrack()
            dialog.dismiss()
        }
        // Dismissing the dialog reveals the ad container and reloads the permission ad when
        // isLoadFullAds is true.
        dialog.setOnDismissListener { dialog ->
            binding.nativeAds.visibility = View.VISIBLE
            if (Admob.getInstance().isLoadFullAds()) {
                loadNativePermission()
            }
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Any return to the foreground, including from settings, cancels a pending poll.
        checkPermissionRunnable?.let {
            handler.removeCallbacks(it)
            checkPermissionRunnable = null
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For codes 1111 and 1112, a result is judged by grantResults. Example: [GRANTED, DENIED]
        // counts one denial, which is more than 0, so the dialog opens.
        if (requestCode == 1111 || requestCode == 1112) {
            if (grantResults.count { it == android.content.pm.PackageManager.PERMISSION_DENIED } > 0) {
                Log.e("TAG", "onRequestPermissionsResult: ShowDialogPermission")
                ShowDialogPermission(1)
            } else {
                Log.e("TAG", "onRequestPermissionsResult: checkPer")
                binding.nativeAds.visibility = View.VISIBLE
                if (Admob.getInstance().isLoadFullAds()) {
                    loadNativePermission()
                }
                checkPer()
            }
        }
        // Code 1113 is judged by checkNotifi rather than grantResults, and checkPer runs either
        // way.
        if (requestCode == 1113) {
            if (!this.checkNotifi()) {
                ShowDialogPermission(1)
            } else {

                if (Admob.getInstance().isLoadFullAds()) {
                    loadNativePermission()
                }
                binding.nativeAds.visibility = View.VISIBLE
            }
            checkPer()
        }
    }

    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        Log.d("vtn", "onNewIntent intent 1 ")
        // The refresh happens only after the settings route; clearing the flag keeps later intents
        // from repeating it.
        if (showSetting) {
            showSetting = false
            checkPer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending poll here keeps it from starting an activity after this one is
        // destroyed.
        checkPermissionRunnable?.let {
            handler.removeCallbacks(it)
            checkPermissionRunnable = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Waits 500 ms on a new Handler before re-checking, rather than calling checkPer at once.
        Handler().postDelayed(Runnable {
            checkPer()
        }, 500)
    }

    private fun loadNativePermission() {
        // Three gates must all pass: consent allows ads, isLoadFullAds is true and isCheckSub is
        // false. After that, the remote config key decides, defaulting to true.
        if (ConsentHelper.getInstance(this).canRequestAds() && Admob.getInstance().isLoadFullAds() && !AdsChange.isCheckSub()) {
            if (AdsConfig.getConfigBooleanWithKey(
                    this,
                    AdsConfig.is_load_native_permission_start,
                    true
                )
            ) {
                // rlNative is shown before the load finishes; on failure only nativeAds is
                // emptied, and rlNative stays visible.
                binding.rlNative.visibility = View.VISIBLE
                Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                    this,
                    getString(R.string.native_permission),
                    object : NativeCallback() {
                        @SuppressLint("InflateParams")
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            val adView1 = LayoutInflater.from(this@PermissionActivity)
                                .inflate(R.layout.custom_native_ad_permission, null) as NativeAdView
                            // Clearing first makes a reload replace the previous ad view rather
                            // than stack another one.
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(adView1)
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adView1)
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAds.removeAllViews()
                        }
                    })
            } else {
                binding.rlNative.visibility = View.GONE
            }
        } else {
            binding.rlNative.visibility = View.GONE
        }
    }

    private fun loadNativePermissionSelect() {
        if (isShowNativeSelect) return
        // The flag is raised before the checks, so even when ads are disallowed this method never
        // tries again.
        isShowNativeSelect = true
        // Neu mua sub thi an native
        if (ConsentHelper.getInstance(this).canRequestAds() && Admob.getInstance()
                .isLoadFullAds() && !AdsChange.isCheckSub() && AdsConfig.is_load_native_permission_select
        ) {
            binding.rlNative.visibility = View.VISIBLE
            Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                this,
                getString(R.string.native_permission_select),
                object : NativeCallback() {
                    @SuppressLint("MissingInflatedId", "InflateParams")
                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        val adView1 = LayoutInflater.from(this@PermissionActivity)
                            .inflate(R.layout.custom_native_ad_permission, null) as NativeAdView
                        // The select ad goes into the same nativeAds container, replacing the
                        // permission ad.
                        binding.nativeAds.removeAllViews()
                        binding.nativeAds.addView(adView1)
                        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView1)
                    }

                    override fun onAdFailedToLoad() {
                        binding.nativeAds.removeAllViews()
                    }
                })

        } else {
            binding.rlNative.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate, so it is in place before the base class
        // setup runs.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }
}
