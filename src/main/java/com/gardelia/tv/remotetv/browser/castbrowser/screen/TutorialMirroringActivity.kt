/*
 * Shows a tutorial screen that the back arrow and the "got it" button both close. initView chooses
 * which ad slot is visible. In full-ads mode the native slot is shown; otherwise the banner
 * container is shown, then hidden again when the user is subscribed, the remote flag is off or
 * there is no network. The banner loads only when consent allows ad requests. Native ads load only
 * when the network, consent and full-ads checks all pass. onResume hides both slots again whenever
 * the subscription check is true.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.view.LayoutInflater
import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityWebBrowserTutorialBinding
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import ViewUtils.StatusBarHelper

class TutorialMirroringActivity : CastBaseActivity<ActivityWebBrowserTutorialBinding>() {
    override fun viewBinding(): ActivityWebBrowserTutorialBinding {
        return ActivityWebBrowserTutorialBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.buttonGotIt.setOnClickListener {
            finish()
        }

    }

    /**
     * Fills binding.nativeAds with the native ad keyed by key_native_tutorial. It is called only
     * from initView, after its three checks pass.
     */
    private fun loadNativeAds() {
        AdsConfig.pushToViewCustom(
            this,
            AdsConfig.key_native_tutorial,
            binding.nativeAds
        )
    }

    override fun initView() {
        Utils.setLocale(this)
        setStatusBarHomeTransparent(this)
        // Top padding equals the status bar height, so content starts below the status bar made
        // transparent on the line above.
        binding.root.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)

        // The two slots are exclusive here: full-ads mode shows the native slot and hides the
        // banner container, and any other mode does the reverse.
        if (Admob.getInstance().isLoadFullAds()) {
            binding.nativeAds.visibility = View.VISIBLE
            binding.lnBanner.visibility = View.GONE
        } else {
            binding.nativeAds.visibility = View.GONE
            binding.lnBanner.visibility = View.VISIBLE
            // Any one of three conditions hides both the banner and its container: a subscription,
            // a false is_load_banner_all (true when unset), or no network.
            if (AdsChange.isCheckSub() || !AdsConfig.getConfigBooleanWithKey(
                    this,
                    AdsConfig.is_load_banner_all,
                    true
                ) || !this.hasNetworkConnection()) {
                binding.bannerAll.visibility = View.GONE
                binding.lnBanner.visibility = View.GONE
            } else {
                // Without consent the banner is not requested.
                if (ConsentHelper.getInstance(this).canRequestAds()) {
                    val defaultId = getString(ResourceIds.string.banner_all)
                    val config = BannerPlugin.Config()
                    config.defaultAdUnitId = defaultId
                    config.defaultBannerType = BannerPlugin.BannerType.Adaptive
                    // The refresh rate comes from the cb_fetch_interval config value, read as a
                    // Long and narrowed to Int. It is 999 when unset.
                    config.defaultRefreshRateSec =
                        AdsConfig.getConfigLongWithKey(this, AdsConfig.cb_fetch_interval, 999L)
                            .toInt()

                    Admob.getInstance().loadBannerPlugin(
                        this,
                        findViewById(ResourceIds.id.banner_all),
                        findViewById(ResourceIds.id.shimmer),
                        config
                    )

                }
            }
        }

        if (this.hasNetworkConnection() && ConsentHelper.getInstance(this)
                .canRequestAds() && Admob.getInstance().isLoadFullAds()
        ) {
            loadNativeAds()
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscription is checked again on every resume, so ads hide after a purchase made
        // elsewhere.
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
            binding.nativeAds.visibility = View.GONE
        }
    }
}
