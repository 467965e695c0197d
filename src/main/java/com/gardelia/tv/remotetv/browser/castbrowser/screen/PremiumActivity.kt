/*
 * A premium purchase screen that reads store-formatted prices for a yearly subscription, a monthly
 * subscription and a lifetime in-app product from AppPurchase, shows them, and starts the matching
 * billing flow when a plan row is tapped. initView copies the prices into the four fields, and
 * initListener writes those fields into the views, so the views show store prices only if initView
 * ran first; otherwise they show "1". initData registers a PurchaseListener on the AppPurchase
 * singleton that shows a success dialog after a purchase and re-applies fullscreen after the
 * billing UI closes.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityPremiumBinding
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.weldator.baseproject.activity.BaseActivity
import com.nlbn.ads.billing.AppPurchase
import com.nlbn.ads.callback.PurchaseListener
import com.nlbn.ads.util.AppOpenManager

class PremiumActivity : BaseActivity<ActivityPremiumBinding>() {
    private var price_Free_trial = "1"
    private var price_Lifetime = "1"
    private var price_year = "1"
    private var price_month = "1"
    override fun viewBinding() = ActivityPremiumBinding.inflate(LayoutInflater.from(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that whatever super.onCreate loads from resources uses the
        // chosen locale.
        Utils.setLocale(this@PremiumActivity)
        super.onCreate(savedInstanceState)
    }


    /**
     * The dialog fills the screen over a transparent background, and its close button both
     * dismisses it and finishes the activity, so a completed purchase always ends on leaving this
     * screen.
     */
    private fun showDiaLogSuccess() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_sub_status)
        val window: Window? = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
        btnClose!!.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    /**
     * Hides the status and navigation bars; with IMMERSIVE_STICKY a swipe shows them briefly
     * before they hide again. Called on resume and in the billing callbacks because these flags
     * can be cleared while another window, such as the billing sheet, has focus.
     */
    fun fullscreen() {
        val decorView = window.decorView
        val uiOptions =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = uiOptions
    }

    override fun onResume() {
        fullscreen()
        super.onResume()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        fullscreen()
        window.statusBarColor = Color.WHITE
        // The free-trial label shows the yearly subscription price, the same product that
        // price_year reads and that the free-trial row subscribes to.
        price_Free_trial = AppPurchase.getInstance().getFormattedPriceSub(AdsChange.sub_yearly)
        price_Lifetime = AppPurchase.getInstance().getFormattedPriceIAP(AdsChange.iap_lifetime)
        price_year = AppPurchase.getInstance().getFormattedPriceSub(AdsChange.sub_yearly)
        price_month = AppPurchase.getInstance().getFormattedPriceSub(AdsChange.sub_monthly)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun initData() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.llFreeTrial.setOnClickListener {
            // Subscribes to the same yearly product as the year row below.
            AppPurchase.getInstance().subscribe(this, AdsChange.sub_yearly)
        }
        binding.rlLifetime.setOnClickListener {
            AppPurchase.getInstance().purchase(this, AdsChange.iap_lifetime)
        }
        binding.rlYear.setOnClickListener {
            AppPurchase.getInstance().subscribe(this, AdsChange.sub_yearly)
        }
        binding.rlMonth.setOnClickListener {
            AppPurchase.getInstance().subscribe(this, AdsChange.sub_monthly)
        }
        val purchaseListener: PurchaseListener = object : PurchaseListener {
            override fun onProductPurchased(orderId: String, purchaseInfo: String) {
                fullscreen()
                AppOpenManager.getInstance().disableAppResume()
                showDiaLogSuccess()

                Log.e(
                    "TAG",
                    "onCreate: ${AppPurchase.getInstance().isPurchased(this@PremiumActivity)}",
                )
            }

            override fun displayErrorMessage(message: String) {

            }

            override fun onUserCancelBilling() {
                Log.e("TAG", "onCreate: Cancel")
                fullscreen()
            }
        }
        // The listener is held by the AppPurchase singleton, so it receives results for flows
        // started from any of the rows above.
        AppPurchase.getInstance().setPurchaseListener(purchaseListener)
    }

    override fun initListener() {
        // The string resource takes the yearly price as its format argument.
        binding.tvFreeTrial.text = "${getString(R.string.Try_3_free_trial, price_Free_trial)}"
        binding.priceLifetime.setText(price_Lifetime)
        binding.priceYear.setText(price_year)
        binding.priceMonth.setText(price_month)
        // tvTerms, btnPolicy and btnTerm are nullable in the binding, so safe calls skip them when
        // the inflated layout lacks them; the terms text takes the month, year and lifetime prices
        // in that order.
        binding.tvTerms?.text = "${getString(
            R.string.txt_terms,
            price_month,
            price_year,
            price_Lifetime
        )}"
        binding.btnPolicy?.setOnClickListener {
            // Opens the policy or terms address from AdsConfig in whatever app handles ACTION_VIEW
            // for that URI.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AdsConfig.linkPolicy)))
        }
        binding.btnTerm?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AdsConfig.linkTerm)))
        }
    }
}
