/*
 * Starts an HTTP server on the device's Wi-Fi address that serves the external storage root, and
 * shows its URL. The user can copy that URL with a tap. The server lives in webServer and is
 * stopped in onDestroy. A banner is shown under the same subscription, config and consent checks
 * as other screens, but with no network check. onResume hides it again when the user is
 * subscribed.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityWebBrowserCastBinding
import com.gardelia.tv.remotetv.browser.castbrowser.server.NetworkUtils
import com.gardelia.tv.remotetv.browser.castbrowser.server.WebServer
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import ViewUtils.StatusBarHelper

class WebBrowserCastActivity : CastBaseActivity<ActivityWebBrowserCastBinding>() {
    override fun viewBinding(): ActivityWebBrowserCastBinding {
        return ActivityWebBrowserCastBinding.inflate(LayoutInflater.from(this))
    }

    /** Serves the phone's storage to the TV's browser while this screen is open. */
    private var webServer: WebServer? = null

    /**
     * The server is bound to the Wi-Fi address, so it is reachable only from the same network.
     */
    override fun initData() {
        val ip = NetworkUtils.getWifiIpAddress(this)
        // Port 0: any free port, shown with the address as MirroringScreenActivity shows its own.
        val server = WebServer(ip, 0, Environment.getExternalStorageDirectory().path)
        server.start()
        webServer = server
        binding.tvIp.text = "http://" + ip + ":" + server.listeningPort
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe call covers the case where initData did not reach the assignment, so
        // webServer is still null.
        webServer?.stop()
    }

    override fun initListener() {
        binding.icBack.setOnClickListener {
            finish()
        }

        binding.ipView.setOnClickListener {
            copyIpOnClick()
        }
    }

    /**
     * Copies the full text of tvIp, including scheme and port, under the clip label "Copied Text".
     * Then a localized toast confirms the copy.
     */
    private fun copyIpOnClick() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", binding.tvIp.text)
        clipboard.setPrimaryClip(clip)
        val message = resources.getString(ResourceIds.string.copied_text)
        toast(message)
    }

    override fun initView() {
        Utils.setLocale(this)
        setStatusBarHomeTransparent(this)
        binding.root.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        loadBanner()
    }

    /**
     * Only bannerAll is hidden here, with no container view. Unlike the tutorial screen,
     * connectivity is not checked before loading.
     */
    fun loadBanner() {
        binding.run {
            if (AdsChange.isCheckSub() || !AdsConfig.getConfigBooleanWithKey(
                    this@WebBrowserCastActivity,
                    AdsConfig.is_load_banner_all,
                    true
                )
            ) {
                // Subscription or an is_load_banner_all of false (true when unset) hides the
                // banner.
                bannerAll.visibility = View.GONE

            } else {
                // The banner is requested only when consent allows ad requests.
                if (ConsentHelper.getInstance(this@WebBrowserCastActivity).canRequestAds()) {
                    val defaultId = getString(ResourceIds.string.banner_all)
                    val config = BannerPlugin.Config()
                    config.defaultAdUnitId = defaultId
                    config.defaultBannerType = BannerPlugin.BannerType.Adaptive
                    // The refresh rate comes from cb_fetch_interval, 999 when unset, narrowed from
                    // Long to Int.
                    config.defaultRefreshRateSec = AdsConfig.getConfigLongWithKey(
                        this@WebBrowserCastActivity,
                        AdsConfig.cb_fetch_interval,
                        999L
                    )
                        .toInt()

                    Admob.getInstance().loadBannerPlugin(
                        this@WebBrowserCastActivity,
                        findViewById(ResourceIds.id.banner_all),
                        findViewById(ResourceIds.id.shimmer),
                        config
                    )

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a subscription bought while this screen was in the
        // background hides the banner.
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
        }
    }
}
