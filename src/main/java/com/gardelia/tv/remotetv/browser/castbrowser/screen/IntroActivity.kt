/*
 * Runs a four-page onboarding pager that shows a title, body text, dot indicator and native ad per
 * page, then routes the user onward. initView builds the views, text arrays and the page-change
 * callback, and each page selection runs changeContentInit, which swaps text, dots and buttons and
 * calls loadNative. Page turns come only from the Next button, because swiping is disabled. On the
 * last page, Start either shows an intro interstitial or goes straight to startHome. startHome
 * picks the permission, brand or main screen from saved preferences and clears the task.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.IntroAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityIntroBinding
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

class IntroActivity : CastBaseActivity<ActivityIntroBinding>() {
    var viewPager: ViewPager2? = null
    private val APP_AUTO_START_PERMISSION_CODE: Int = 10008
    var btnNext: RelativeLayout? = null
    var btnStart: RelativeLayout? = null
    var tvTitle: TextView? = null
    var tvContent: TextView? = null
    private var interIntro: InterstitialAd? = null
    var dots: Array<ImageView>? = null
    lateinit var content: Array<String>
    lateinit var titles: Array<String>
    var positionPage: Int = 0
    /**
     * Ad unit ids indexed by page position, used only for positions 2 and 3, which load a single
     * id; positions 0 and 1 build their own two-id lists in loadNative.
     */
    private val introAdList = mutableListOf<String>()
    /**
     * Preloads the two brand native ads only when SharePrefUtils.isPer is true and full ads are
     * enabled; otherwise it loads nothing.
     */
    override fun initData() {
        if (SharePrefUtils.isPer(this) && Admob.getInstance().isLoadFullAds) {
            AdsConfig.loadNativeBrand(this)
            AdsConfig.loadNativeBrandSelect(this)
        }
    }

    override fun initListener() {

    }

    override fun initView() {
        // Cleared first so a second call does not append duplicates and shift the position-to-id
        // mapping.
        introAdList.clear()
        introAdList.add(getString(R.string.native_intro1))
        introAdList.add(getString(R.string.native_intro2))
        introAdList.add(getString(R.string.native_intro3))
        introAdList.add(getString(R.string.native_intro4))

        viewPager = findViewById(R.id.view_pager2)
        btnNext = findViewById(R.id.btnNext)
        btnStart = findViewById(R.id.btnStart)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        // The non-null assertions make a layout missing any of the four dot views throw here
        // instead of failing later in changeContentInit.
        dots = arrayOf(
            findViewById<ImageView>(R.id.cricle_1)!!,
            findViewById<ImageView>(R.id.cricle_2)!!,
            findViewById<ImageView>(R.id.cricle_3)!!,
            findViewById<ImageView>(R.id.cricle_4)!!
        )
        content = arrayOf(
            resources.getString(R.string.txt_intro1),
            resources.getString(R.string.txt_intro2),
            resources.getString(R.string.txt_intro3),
            resources.getString(R.string.txt_intro4)
        )
        titles = arrayOf(
            resources.getString(R.string.txt_title_intro1),
            resources.getString(R.string.txt_title_intro2),
            resources.getString(R.string.txt_title_intro3),
            resources.getString(R.string.txt_title_intro4)
        )
        val adapter = IntroAdapter(this)
        viewPager?.adapter = adapter
        // Swiping is off, so page changes come only from btnNext; onPageSelected is the one place
        // content is refreshed.
        viewPager?.isUserInputEnabled = false
        viewPager?.let {
            it.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Updated on every scroll frame but not read anywhere in this class.
                    positionPage = position
                }

                override fun onPageSelected(position: Int) {
                    changeContentInit(position)
                }
            })
        }

        btnNext?.setOnClickListener {
             // Advances one page. btnNext is hidden on position 3, so it can't be pressed from the
             // last page.
             viewPager?.setCurrentItem(viewPager?.currentItem!! + 1)
         }
        btnStart?.setOnClickListener {
            // The interstitial is tried only when consent allows ads, full ads are enabled and the
            // is_load_inter_intro config is true (default true); every other case goes straight to
            // startHome.
            if (ConsentHelper.getInstance(this).canRequestAds() && Admob.getInstance().isLoadFullAds) {
                if (
                    AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_inter_intro, true)
                ) {
                    showInterIntro()
                } else startHome()
            } else startHome()
        }
        // Fills page 0 directly so its text, dots, buttons and ad appear at start-up.
        changeContentInit(0)
    }

    override fun viewBinding(): ActivityIntroBinding {
        return ActivityIntroBinding.inflate(layoutInflater)
    }

    /**
     * Expects position to be 0..3: content, titles and dots each hold four entries, so any other
     * value throws on the array index.
     */
    private fun changeContentInit(position: Int) {
        tvContent?.text = content[position]
        tvTitle?.text = titles[position]
        for (i in 0..3) {
            dots!![i].setImageResource(if (i == position) R.drawable.ic_dot_selected else R.drawable.ic_dot_not_select)
        }
        // Reset to visible before each branch so a container hidden on an earlier page shows again
        // if this page loads an ad.
        binding.frAds.visibility = View.VISIBLE
        when (position) {
            0 -> {
                btnNext!!.visibility = View.VISIBLE
                btnStart!!.visibility = View.GONE
                if (!AdsChange.isCheckSub()) {
                    loadNative(
                        position, AdsConfig.getConfigBooleanWithKey(
                            this, AdsConfig.is_load_native_intro1, true
                        )
                    )
                } else {
                    // The ad is skipped when AdsChange.isCheckSub() is true; INVISIBLE keeps the
                    // space the container takes in the layout.
                    binding.frAds.visibility = View.INVISIBLE
                }
            }

            1 -> {
                btnNext!!.visibility = View.VISIBLE
                btnStart!!.visibility = View.GONE
                if (!AdsChange.isCheckSub() && Admob.getInstance().isLoadFullAds) {
                    loadNative(
                        position, AdsConfig.getConfigBooleanWithKey(
                            this, AdsConfig.is_load_native_intro2, true
                        )
                    )
                } else {
                    binding.frAds.visibility = View.INVISIBLE
                    // With full ads enabled the container stays INVISIBLE and keeps its space;
                    // otherwise it becomes GONE and collapses. Pages 0 and 2 only ever use
                    // INVISIBLE here.
                    if (Admob.getInstance().isLoadFullAds) return
                    binding.frAds.visibility = View.GONE
                }
            }

            2 -> {
                btnNext!!.visibility = View.VISIBLE
                btnStart!!.visibility = View.GONE
                if (!AdsChange.isCheckSub()) {
                    loadNative(
                        position, AdsConfig.getConfigBooleanWithKey(
                            this, AdsConfig.is_load_native_intro3, true
                        )
                    )
                } else {
                    binding.frAds.visibility = View.INVISIBLE
                }
            }

            3 -> {
                // Last page: Next is replaced by Start, which runs the interstitial-or-home logic.
                btnNext!!.visibility = View.GONE
                btnStart!!.visibility = View.VISIBLE
                if (!AdsChange.isCheckSub() && Admob.getInstance().isLoadFullAds) {
                    loadNative(
                        position, AdsConfig.getConfigBooleanWithKey(
                            this, AdsConfig.is_load_native_intro4, true
                        )
                    )
                } else {
                    binding.frAds.visibility = View.INVISIBLE
                    if (Admob.getInstance().isLoadFullAds) return
                    binding.frAds.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Routing: isPer false goes to PermissionActivity; isPer true with isBrand false goes to
     * ChooseTVBrandActivity; both true goes to MainActivity.
     */
    private fun startHome() {
        val intent: Intent
        if (SharePrefUtils.isPer(this)) {
            if (!SharePrefUtils.isBrand(this)) {
                intent = Intent(this, ChooseTVBrandActivity::class.java)
            } else {
                intent = Intent(this, MainActivity::class.java)
            }
        } else
            intent = Intent(this, PermissionActivity::class.java)
        activityLauncher.launch(intent)
        // Finishes this activity and every activity below it in the task, so Back from the next
        // screen can't return to the intro.
        finishAffinity()
    }

    /**
     * The ad gate is passed as abtestInter. startHome is given to AdsConfig.loadInter as the
     * action, so moving on depends on AdsConfig running that callback.
     */
    private fun showInterIntro() {
        AdsConfig.loadInter(
            context = this,
            adsId = getString(R.string.inter_intro),
            abtestInter = Admob.getInstance().isLoadFullAds && AdsConfig.getConfigBooleanWithKey(
                this, AdsConfig.is_load_inter_intro, true
            ),
            action = { startHome() },
            isIntro = true
        )
    }

    /**
     * Only one native request at a time: while a load is pending, calls for other pages return
     * early. A slow ad for an earlier page can still land in frAds after the page has changed.
     */
    private var isLoadingIntro = false
    /**
     * isCke is the per-page remote-config switch. A request needs that switch, ads consent and a
     * network connection; if any is missing, the container is hidden and nothing loads.
     */
    fun loadNative(position: Int, isCke: Boolean) {
        if (isCke && ConsentHelper.getInstance(this).canRequestAds() && hasNetworkConnection()) {
            if (isLoadingIntro) return
            isLoadingIntro = true
            // Positions 0 and 1 load from a two-id list, with the _2 id listed first. Positions 2
            // and 3 load one id from introAdList through the auto-reload-on-click call.
            if (position == 0 || position == 1) {
                val idList: List<String> = when (position) {
                    0 -> {
                        listOf(
                            getString(R.string.native_intro1_2),
                            getString(R.string.native_intro1)
                        )
                    }

                    else -> {
                        listOf(
                            getString(R.string.native_intro2_2),
                            getString(R.string.native_intro2)
                        )
                    }
                }
                Admob.getInstance().loadNativeAd(
                    this@IntroActivity, idList,
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            isLoadingIntro = false
                            // Full-ads mode inflates layout_native_top; otherwise custom_native_ad
                            // is used. The inflated root must be a NativeAdView or the cast
                            // throws.
                            val layoutCustomNative: Int =
                                if (Admob.getInstance().isLoadFullAds) R.layout.layout_native_top else {
                                    R.layout.custom_native_ad
                                }
                            val adView = LayoutInflater.from(this@IntroActivity).inflate(
                                layoutCustomNative, null
                            ) as NativeAdView
                            // Old views are removed first, so the container holds only the newest
                            // ad view.
                            binding.frAds.removeAllViews()
                            binding.frAds.addView(adView)
                            // Binds the ad's assets into the inflated view; it must run after
                            // inflation.
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                        }

                        override fun onAdFailedToLoad() {
                            // Clears the busy flag so the next page can request again; the
                            // container is emptied but keeps the visibility changeContentInit gave
                            // it.
                            isLoadingIntro = false
                            binding.frAds.removeAllViews()
                        }
                    }
                )
            } else
                Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                    this@IntroActivity, introAdList[position],
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            isLoadingIntro = false
                            val layoutCustomNative: Int =
                                if (Admob.getInstance().isLoadFullAds) R.layout.layout_native_top else {
                                    R.layout.custom_native_ad
                                }
                            val adView = LayoutInflater.from(this@IntroActivity).inflate(
                                layoutCustomNative, null
                            ) as NativeAdView

                            binding.frAds.removeAllViews()
                            binding.frAds.addView(adView)
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                        }

                        override fun onAdFailedToLoad() {
                            // Same failure handling as the two-id path: unblock later loads and
                            // empty the container.
                            isLoadingIntro = false
                            binding.frAds.removeAllViews()
                        }
                    }
                )
        } else {
            // Hidden rather than removed, so the page layout keeps its ad space.
            binding.frAds.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the locale is set before the base class's onCreate runs.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
        SharePrefUtils.hidebottom(this)
    }

    override fun onResume() {
        super.onResume()
        // Called again on each resume, not only in onCreate, so the call is repeated whenever the
        // activity returns to the foreground.
        SharePrefUtils.hidebottom(this)
    }
}
