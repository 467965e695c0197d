/*
 * Shows a screen whose tvIp text can be copied to the clipboard by tapping ipView, with a start
 * button and an adaptive banner ad. The banner is set up once in initView through loadBanner.
 * onResume can only hide it afterwards.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityMirroringWebBrowserBinding
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

class MirroringWebBrowserActivity : CastBaseActivity<ActivityMirroringWebBrowserBinding>() {

    override fun viewBinding(): ActivityMirroringWebBrowserBinding=
        ActivityMirroringWebBrowserBinding.inflate(LayoutInflater.from(this))

    override fun initData() {
    }

    override fun initListener() {
        binding.icBack.setOnClickListener {
            finish()
        }
        binding.ipView.setOnClickListener {
                // The copied value is the text shown in tvIp at the moment of the tap.
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText("Copied Text", binding.tvIp.text)
                clipboard.setPrimaryClip(clip)
                toast(resources.getString(ResourceIds.string.copied_text))
        }
        binding.buttonStart.setOnClickListener {
            toast("Start Mirroring")
        }
    }

    override fun initView() {
        setStatusBarHomeTransparent(this)
        binding.root.setPadding(0, ViewUtils.StatusBarHelper.getStatusBarHeight(this), 0, 0)
        loadBanner()
    }

    fun loadBanner() {
        // The banner is hidden when isCheckSub is true or the remote banner flag is off. When
        // consent does not allow ad requests, the container is neither loaded nor hidden.
        if (!AdsChange.isCheckSub()) {
            if (AdsConfig.getConfigBooleanWithKey(
                    this,
                    AdsConfig.is_load_banner_all,
                        true
                )
            ) {
                if (ConsentHelper.getInstance(this).canRequestAds()) {
                    val config = BannerPlugin.Config()
                    config.defaultAdUnitId = getString(ResourceIds.string.banner_all)
                    config.defaultBannerType = BannerPlugin.BannerType.Adaptive
                    // The refresh rate comes from the remote fetch-interval value, default 999
                    // seconds, narrowed from Long to Int.
                    config.defaultRefreshRateSec = AdsConfig.getConfigLongWithKey(
                            this, AdsConfig.cb_fetch_interval, 999
                        ).toInt()
                    // Views are found by id instead of through binding, and the plugin fills the
                    // banner and shimmer containers itself.
                    Admob.getInstance().loadBannerPlugin(
                            this,
                            findViewById<ViewGroup>(ResourceIds.id.banner_all),
                            findViewById<ViewGroup>(ResourceIds.id.shimmer),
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
        // Only hides, never re-shows, so a banner hidden here stays gone until the activity is
        // recreated.
        if (AdsChange.isCheckSub()) {
                binding.bannerAll.visibility = View.GONE
        }
    }
}
