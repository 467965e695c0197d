/*
 * A static tutorial screen whose two buttons, back and "got it", both just close it. `initView`
 * applies the locale and a transparent status bar, pads the root view down by the status bar
 * height and loads the banner under the same rules as the other cast screens. `onResume` hides the
 * banner once a subscription is active, and `initData` loads nothing.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.view.LayoutInflater
import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityCastTvTutorialBinding
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

class TutorialCastActivity : CastBaseActivity<ActivityCastTvTutorialBinding>() {
    override fun viewBinding(): ActivityCastTvTutorialBinding {
        return ActivityCastTvTutorialBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * No data to observe; the screen is only layout.
     */
    override fun initData() {

    }

    override fun initListener() {
        // Plain finish with no confirmation dialog, unlike the image screen's back handling.
        binding.ivBack.setOnClickListener { finish() }

        binding.buttonGotIt.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        Utils.setLocale(this)
        setStatusBarHomeTransparent(this)
        // Padding the root view by the status bar height keeps the layout clear of the transparent
        // bar.
        binding.root.setPadding(0, ViewUtils.StatusBarHelper.getStatusBarHeight(this), 0, 0)

        // Banner loads only with no subscription, the remote flag on (default true) and ad consent
        // granted. With a subscription or the flag off the slot is hidden; without consent nothing
        // is loaded and the slot stays, as on the other screens.
        if (!AdsChange.isCheckSub()) {
            if (AdsConfig.getConfigBooleanWithKey(
                    this, AdsConfig.is_load_banner_all, true
                )
            ) {
                val consentHelper = ConsentHelper.getInstance(this)
                if (consentHelper.canRequestAds()) {
                    val config = BannerPlugin.Config()
                    config.defaultAdUnitId =
                        getString(ResourceIds.string.banner_all)
                    config.defaultBannerType = BannerPlugin.BannerType.Adaptive
                    // The remote long value defaults to 999 and is narrowed to Int.
                    config.defaultRefreshRateSec = AdsConfig.getConfigLongWithKey(
                        this,
                        AdsConfig.cb_fetch_interval,
                        999
                    ).toInt()
                    Admob.getInstance().loadBannerPlugin(
                        this,
                        findViewById(ResourceIds.id.banner_all),
                        findViewById(ResourceIds.id.shimmer),
                        config
                    )
                }
            } else {
                binding.bannerAll.visibility = View.GONE
            }
        } else {
            binding.bannerAll.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Only hides the banner; a banner hidden here stays hidden for the life of this screen.
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
        }
    }
}
