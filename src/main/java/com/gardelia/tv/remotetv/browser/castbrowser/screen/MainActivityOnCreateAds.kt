/*
 * Decides which ad MainActivity's home screen loads, based on network state, the Admob full-ads
 * flag, a remote config key and ad consent; with no network both ad containers are hidden.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

fun MainActivity.loadHomeAds() {
    if (!this.hasNetworkConnection()) {
        binding.bannerAll.visibility = View.GONE
        binding.nativeAds.visibility = View.GONE
    } else {
        // When full ads are off, only the banner is attempted and the native container keeps its
        // current visibility.
        if (!Admob.getInstance().isLoadFullAds) {
            loadBanner()
        } else {
            // The third argument, true, is passed as the default for is_load_native_home.
            if (AdsConfig.getConfigBooleanWithKey(
                    this,
                    AdsConfig.is_load_native_home,
                    true
                ) && this.hasNetworkConnection() && ConsentHelper.getInstance(this)
                    .canRequestAds()
            ) {
                loadNativeAdForHome()
            } else {
                binding.nativeAds.visibility = View.GONE
            }
        }
    }
}
