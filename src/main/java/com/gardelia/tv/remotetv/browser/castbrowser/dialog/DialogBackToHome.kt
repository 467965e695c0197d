/*
 * Shows a non-cancelable confirmation with two buttons, each of which runs an optional callback
 * and then closes the dialog, plus a native ad slot. onCreate drives setup in order: initView
 * inflates the binding and sets the content, then initListener wires the buttons, which needs the
 * binding to exist first. The ad is requested only when the network, consent and full-ads checks
 * all pass; otherwise its container is emptied and hidden.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import locale.LocaleHelper
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogBackToHomeBinding
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

class DialogBackToHome internal constructor(context: Context, cancelable: Boolean = false) : AlertDialog(context) {
    private lateinit var binding: DialogBackToHomeBinding
    /**
     * Both callbacks are optional; a null one still lets its button close the dialog.
     */
    var listenerYes: (() -> Unit)? = null
    var listenerNo: (() -> Unit)? = null

    private fun initData() = Unit

    private fun initListener() = binding.run {
        btnCancel.setOnClickListener {
            listenerNo?.invoke()
            dismiss()
        }
        btnContinue.setOnClickListener {
            listenerYes?.invoke()
            dismiss()
        }
    }

    private fun initView() {
        binding = DialogBackToHomeBinding.inflate(LayoutInflater.from(context))
        binding.run {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Only Arabic flips the window to right-to-left; other languages keep the default
            // direction.
            if (LocaleHelper.getLanguage() == "ar") {
                window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }

            setContentView(root)

            if (context.hasNetworkConnection() && ConsentHelper.getInstance(context).canRequestAds() && Admob.getInstance().isLoadFullAds()) {
                loadNativeAds()
            }else{
                nativeAds.removeAllViews()
                nativeAds.visibility = View.GONE
            }
        }
    }

    /**
     * On success the small media layout replaces whatever the container held before the ad is
     * bound to it; on failure the container is only emptied and keeps its visibility.
     */
    private fun loadNativeAds() {
        Admob.getInstance().loadNativeAd(
            context,
            context.getString(R.string.native_back),
            object : NativeCallback() {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    val adView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_native_small_media_full, null) as NativeAdView
                    binding.nativeAds.removeAllViews()
                    binding.nativeAds.addView(adView)
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                }

                override fun onAdFailedToLoad() {
                    binding.nativeAds.removeAllViews()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do nothing, so the two buttons are the only way out.
        setCancelable(false)
        initData()
        initView()
        initListener()
    }
}
