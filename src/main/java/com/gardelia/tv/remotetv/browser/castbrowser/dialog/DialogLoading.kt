/*
 * Shows a non-cancelable loading dialog, with a native ad when allowed, for a fixed 3 seconds.
 * After that it dismisses itself and runs loadingDone. All of this starts in onCreate through
 * initView.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogLoadingBinding
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

class DialogLoading(
    context: Context
) : AlertDialog(context) {

    /**
     * Read only when the 3 s delay fires, so it can be set after construction as long as that
     * happens before then. If it is null, the dialog just closes.
     */
    var loadingDone: (() -> Unit)? = null

    private lateinit var binding: DialogLoadingBinding

    private fun initListener() {

    }

    private fun initView() {
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)

        // The ad loads only when there is a network connection, consent permits ads, and Admob's
        // full-ads flag is on. Otherwise the container is cleared and set to GONE so it takes no
        // space.
        if (context.hasNetworkConnection() && ConsentHelper.getInstance(context).canRequestAds() && Admob.getInstance().isLoadFullAds()) {
            loadNativeAds()
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.visibility = View.GONE
        }

        // Posted once per onCreate on the main looper. After 3000 ms it dismisses the dialog and
        // then invokes loadingDone.
        Handler(context.mainLooper).postDelayed({
            dismiss()
            loadingDone?.invoke()
        }, 3000)
    }

    private fun loadNativeAds(){
        AdsConfig.pushToViewCustom(context, AdsConfig.key_loading_dialog, binding.nativeAds)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps cannot close the dialog, so the delayed dismiss is what ends it.
        setCancelable(false)
        initView()
        initListener()
    }
}
