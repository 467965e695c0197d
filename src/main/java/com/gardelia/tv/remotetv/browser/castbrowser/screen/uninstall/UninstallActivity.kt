/*
 * Shows a keep-or-uninstall screen. Every control except the still-uninstall link, plus the system
 * back press, goes through startMain, which restarts MainActivity as a new task and finishes this
 * screen. The still-uninstall link opens UninstallReasonActivity, showing an interstitial first
 * only when consent allows ads, the is_load_inter_uninstall config key (default true) is on and
 * isLoadFullAds holds. A native ad is loaded into frNativeAds under the same isLoadFullAds check,
 * and a new one is requested after each ad click.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen.uninstall

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityUninstallBinding
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MainActivity
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.weldator.baseproject.activity.BaseActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

class UninstallActivity : BaseActivity<ActivityUninstallBinding>() {

    override fun viewBinding(): ActivityUninstallBinding {
        return ActivityUninstallBinding.inflate(layoutInflater)
    }

    override fun initView() {
        getBinding()?.btnStart?.setOnClickListener(onStartClick())
        getBinding()?.btnStart2?.setOnClickListener(onStartSecondClick())
        getBinding()?.btnDontUninstall?.setOnClickListener(onDontUninstallClick())
        getBinding()?.imgBack?.setOnClickListener(onBackClick())
        // rlNative is hidden by the same isLoadFullAds check that loadNativeUninstall makes, so
        // the ad area and its content are switched off together.
        getBinding()?.rlNative?.visibility = if (Admob.getInstance().isLoadFullAds) View.VISIBLE else View.GONE
        loadNativeUninstall()
        getBinding()?.tvStillUninstall?.setOnClickListener(onStillUninstallClick())
    }

    override fun initData() {

    }

    override fun initListener() {

    }
    private fun onStartClick(): View.OnClickListener? {
        return View.OnClickListener {
            startMain()
        }
    }
    private fun onStartSecondClick(): View.OnClickListener? {
        return View.OnClickListener {
            startMain()
        }
    }
    private fun onDontUninstallClick(): View.OnClickListener? {
        return View.OnClickListener {
            startMain()
        }
    }
    private fun onStillUninstallClick(): View.OnClickListener? {
        return View.OnClickListener {
            // All three branches end at UninstallReasonActivity; only the ad branch defers the
            // start to the callback.
            if(ConsentHelper.getInstance(this).canRequestAds()){
                if(AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_inter_uninstall,true)&&Admob.getInstance().isLoadFullAds){
                    Admob.getInstance().loadAndShowInter(this,getString(R.string.inter_uninstall),true,object :
                        AdCallback(){
                        override fun onNextAction() {
                            super.onNextAction()
                            startActivity(Intent(this@UninstallActivity, UninstallReasonActivity::class.java))
                        }

                        override fun onAdClosedByUser() {
                            super.onAdClosedByUser()
                            // Stores the close time in the shared AdsChange.timeAds field.
                            AdsChange.timeAds=System.currentTimeMillis()
                        }

                        override fun onAdFailedToLoad(i: LoadAdError?) {
                            // A failed load falls through to onNextAction, so the user still
                            // reaches the reason screen instead of staying on this one.
                            onNextAction()
                        }
                    })
                }else{
                    startActivity(Intent(this@UninstallActivity, UninstallReasonActivity::class.java))
                }
            }else{
                startActivity(Intent(this@UninstallActivity, UninstallReasonActivity::class.java))
            }
        }
    }

    private fun onBackClick(): View.OnClickListener? {
        return View.OnClickListener {
            startMain()
        }
    }
    private fun loadNativeUninstall() {
        if (Admob.getInstance().isLoadFullAds()) {
            if (AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_native_uninstall, true)) {
                Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(this, getString(R.string.native_uninstall), object : NativeCallback() {
                    override fun onAdClick() {
                        super.onAdClick()
                        // Calls itself again after a click, so both the isLoadFullAds check and
                        // the config key are re-checked before a fresh ad is requested.
                        loadNativeUninstall()
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        // Show nativeAd.
                        var adView  = LayoutInflater.from(this@UninstallActivity).inflate(R.layout.custom_native_ads_home, null) as NativeAdView
                        // Clearing first keeps at most one ad view in the container when a reload
                        // after a click delivers a new ad.
                        getBinding()?.frNativeAds?.removeAllViews()
                        getBinding()?.frNativeAds?.addView(adView)
                        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                    }

                    override fun onAdFailedToLoad() {
                        getBinding()?.frNativeAds?.removeAllViews()
                    }
                })
            } else {
                // With the config key off, or below with isLoadFullAds false, the container is
                // emptied and no ad is requested.
                getBinding()?.frNativeAds?.removeAllViews()
            }
        } else {
            getBinding()?.frNativeAds?.removeAllViews()
        }
    }
    fun startMain(){
        if(AdsConfig.is_from_shortcut){
            // After this, the flag is false whatever it held before.
            AdsConfig.is_from_shortcut = false
        }
        val i= Intent(this@UninstallActivity, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes MainActivity the root of a fresh task, removing
        // this screen and anything beneath it from the back stack.
        i.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
        finish()
    }

    override fun onBackPressed() {
        // The back press takes the same path as the buttons rather than the default back
        // navigation.
        startMain()

    }
}
