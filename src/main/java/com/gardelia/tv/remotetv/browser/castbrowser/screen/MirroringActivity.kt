/*
 * Shows a mirroring menu with a native ad in binding.frAds, and routes to the mirroring screen,
 * the tutorial or back home. The smart-TV button turns off the app-open resume ad for this
 * activity before leaving, and onResume turns it back on. The browser button may show an
 * interstitial first, and openMirroringScreen runs only from its completion callback or directly.
 * Back presses go through a confirmation dialog before handleBackPress picks where to land.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityMirroringBinding
import com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen.MirroringScreenActivity
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.util.AppOpenManager

class MirroringActivity : CastBaseActivity<ActivityMirroringBinding>() {

    override fun viewBinding(): ActivityMirroringBinding =
        ActivityMirroringBinding.inflate(LayoutInflater.from(this))

    override fun initData() {
        // Makes the native ad container visible again whenever the base class invokes
        // backFromDialog.
        backFromDialog = {
            binding.frAds.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        binding.icBack.setOnClickListener { onBackPressed() }

        binding.buttonSmartTv.setOnClickListener {
            // Paired with enableAppResumeWithActivity in onResume, so the app-open ad is off only
            // while this screen is away.
            AppOpenManager.getInstance()
                .disableAppResumeWithActivity(MirroringActivity::class.java)
            FlurryAnalytics.logEvent("App", "Main_Mirror")
            openScreenMirror()
        }

        binding.buttonBrowser.setOnClickListener {
            // The interstitial is tried only when isCheckSub is false, the remote flag (default
            // true) is on and an ad is ready. Every other case opens the screen at once.
            if (!AdsChange.isCheckSub()) {
                if (AdsConfig.getConfigBooleanWithKey(
                        this, AdsConfig.is_load_inter_webbrowser_novideo, true
                    ) && AdsChange.checkAdsReady()
                ) {
                    AdsConfig.loadInter(
                        this,
                        getString(ResourceIds.string.inter_webbrowser_novideo),
                        AdsConfig.getConfigBooleanWithKey(
                            this,
                            AdsConfig.is_load_inter_webbrowser_novideo,
                            true
                        ),
                        { openMirroringScreen() }
                    )
                } else {
                    openMirroringScreen()
                }
            } else {
                openMirroringScreen()
            }
        }
        binding.icTutorial.setOnClickListener {
            // A negative request code means no result is delivered back, so this acts like a plain
            // start.
            startActivityForResult(Intent(this@MirroringActivity, TutorialMirroringActivity::class.java), -1, null)
        }
    }

    override fun initView() {
        setStatusBarHomeTransparent(this)
        // The status bar is made transparent, so the root is padded by its height to keep content
        // from drawing under it.
        binding.root.setPadding(0, ViewUtils.StatusBarHelper.getStatusBarHeight(this), 0, 0)
        loadNative()
    }

    fun loadNative() {
        AdsConfig.pushToViewCustom(
            this, AdsConfig.key_native_mirroring, binding.frAds
        )
    }

    override fun onBackPressed() {
        showDialogBackToHomeCheck {
            handleBackPress()
        }
    }

    private fun handleBackPress() {
        // From a shortcut, the flag is cleared first so later back presses take the normal path.
        // Home is then rebuilt as a fresh task.
        if (AdsConfig.is_from_shortcut) {
            AdsConfig.is_from_shortcut = false
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // If nothing sits below this screen in the task, MainActivity is started so finishing
            // does not leave the app.
            if (isTaskRoot) {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate, so it is in place before the base class
        // runs its setup.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // Clears an ad already shown once isCheckSub becomes true while away.
        if (AdsChange.isCheckSub()) {
            binding.frAds.removeAllViews()
        }
        // The flag is reset before reloading, so one request leads to exactly one reload.
        if (isReloadAds) {
            isReloadAds = false
            loadNative()
        }
        AppOpenManager.getInstance()
            .enableAppResumeWithActivity(this@MirroringActivity::class.java)
    }

    private fun openMirroringScreen() {
        startActivityForResult(Intent(this, MirroringScreenActivity::class.java), -1, null)
    }
}
