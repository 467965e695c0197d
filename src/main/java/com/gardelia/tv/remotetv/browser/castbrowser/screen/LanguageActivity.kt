/*
 * Shows a language picker that works in two modes, chosen by SharePrefUtils.isStartLang: first-run
 * mode and settings mode. In first-run mode it builds the list around the device language, shows
 * the start titles and requests several native ads. In settings mode it shows a second list with
 * the stored language already selected. Row taps go through the adapter listener, and the done
 * button calls updateResources to apply and save the choice, then launches the next screen and
 * calls finishAffinity. The ad callbacks written into shared AdsConfig fields in initView are
 * cleared in onDestroy only if those fields still hold this screen's objects.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.LanguageAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ListenerSelectLang
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityLanguageBinding
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.gardelia.tv.remotetv.browser.castbrowser.model.LanguageModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Language
import com.gardelia.tv.remotetv.browser.castbrowser.utils.MyHelp
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.startSubtlePulseAnimation
import com.gardelia.tv.remotetv.browser.castbrowser.utils.stopPulseAnimation
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.NativeFullscreenDialog
import locale.LocaleHelper
import java.util.Locale

class LanguageActivity : CastBaseActivity<ActivityLanguageBinding>() {
    /**
     * Every path through initView assigns this, either through getListLanguage or directly, so the
     * done click must not run before initView.
     */
    private lateinit var languageAdapter: LanguageAdapter
    override fun viewBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    /**
     * Turns the four "xx-rYY" codes into a language-plus-country Locale and any other code into a
     * language-only Locale, applies it as the default and to this activity's resources, saves the
     * raw code, then reloads the two start titles. Null or empty input returns before anything
     * changes.
     */
    private fun updateResources(languageCode: String?) {
        if (languageCode == null) {
            return
        }
        if (languageCode == "") {
            return
        }
        val locale: Locale
        // For example, "pt-rBR" becomes Locale("pt", "BR"), while "fr" becomes Locale("fr").
        if (languageCode == "pt-rPT") {
            locale = Locale("pt", "PT")
        } else if (languageCode == "pt-rBR") {
            locale = Locale("pt", "BR")
        } else if (languageCode == "zh-rCN") {
            locale = Locale("zh", "CN")
        } else if (languageCode == "zh-rTW") {
            locale = Locale("zh", "TW")
        } else {
            locale = Locale(languageCode)
        }
        Locale.setDefault(locale)
        val resources = resources
        val configuration = Configuration(resources.configuration)
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        // The adapter's code string is stored as it is under "language_config", not the Locale
        // tag.
        LocaleHelper.preferences.edit().putString("language_config", languageCode).apply()
        // These texts are fetched again after updateConfiguration so they show the newly applied
        // language.
        binding.tvTitleStart.text = getString(R.string.language)
        binding.tvSubTitle.text = getString(R.string.txt_sub_title_lang1)
        binding.tvSubTitle.isSelected = true
    }

    /**
     * Reads Resources.getSystem() instead of this activity's resources, so a locale already
     * applied by updateResources does not change the result. Only the language part is returned,
     * for example "pt" for Portuguese (Brazil).
     */
    private fun getSystemLanguage(): String {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION") Resources.getSystem().configuration.locale
        }
        return locale.language
    }

    /**
     * Requests a full-screen native ad with two unit ids only when there is a network connection
     * and both ad flags are true. A failed load is ignored.
     */
    private fun loadNativeFullSplash() {
        if (hasNetworkConnection() && Admob.getInstance().isLoadFullAds()
            && AdsConfig.is_load_native_full_splash
        ) {
            Admob.getInstance().loadNativeAd(
                this,
                listOf(
                    getString(R.string.native_full_splash_2),
                    getString(R.string.native_full_splash)
                ),
                object : NativeCallback() {
                    override fun onAdFailedToLoad() {}

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        // The load can finish after the screen is gone, so the dialog is shown
                        // only while the activity is still alive. Closing it requests the
                        // select-language native ad.
                        if (!isDestroyed && !isFinishing) {
                            runOnUiThread {
                                NativeFullscreenDialog(this@LanguageActivity, nativeAd) {
                                    AdsConfig.loadNativeLanguageSelect(this@LanguageActivity)
                                }.show()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Compares codes case-insensitively and builds the adapter from listLanguage1. With no match
     * the order is kept. With a match, the first match is moved to index 3: for [a,b,c,d,e] and a
     * match on e, the result is [a,b,c,e,d]. Once the match is removed, the list needs at least
     * three entries, or add(3) throws.
     */
    fun getListLanguage(str: String) {
        val startList = Language.INSTANCE.listLanguage1

        val matchingLanguages = startList.filter { language ->
            language.code.lowercase(Locale.getDefault()) == str.lowercase(Locale.getDefault())
        }
        if (matchingLanguages.isEmpty()) {
            languageAdapter = LanguageAdapter(
                this@LanguageActivity,
                Language.INSTANCE.listLanguage1.toMutableList(),
                onClickItem = object : ListenerSelectLang {
                    // In this branch a tap only enables the done icon and shows the ad; the locale
                    // is not applied until done is pressed.
                    override fun onClickSelectLang(item: LanguageModel) {
                        binding.ivDone.alpha = 1f

                        // The flag makes the select-language ad show only on the first tap during
                        // this activity's life.
                        if (isLoadNativeLanguageSelect.not()) {
                            isLoadNativeLanguageSelect = true
                            AdsConfig.showNativeLanguageSelect(this@LanguageActivity,binding.frAds)
                        }
                    }
                }
            )
            // Starting with "" makes the done click show the please-select toast until a row is
            // tapped.
            languageAdapter.languageSelected = ""
        } else {


            val list = Language.INSTANCE.listLanguage1.toMutableList()
            // Move the matching language to the fourth position
            list.remove(matchingLanguages[0])
            list.add(3, matchingLanguages[0])

            languageAdapter = LanguageAdapter(
                this@LanguageActivity,
                list.toMutableList(),
                onClickItem = object : ListenerSelectLang {
                    override fun onClickSelectLang(item: LanguageModel) {
                        binding.ivDone.alpha = 1f

                        binding.ivDone.startSubtlePulseAnimation()
                        // Applies the adapter's current selection on each tap, so the titles
                        // switch language right away.
                        updateResources(languageAdapter.languageSelected)
                        if (isLoadNativeLanguageSelect.not()) {
                            isLoadNativeLanguageSelect = true
                            AdsConfig.showNativeLanguageSelect(this@LanguageActivity,binding.frAds)
                        }
                    }
                }
            )
            languageAdapter.languageSelected = ""

        }
        binding.rcvData.adapter = languageAdapter

    }

    override fun initView() {
        // The same lambda objects are kept in registered fields so that onDestroy can compare them
        // by identity.
        AdsConfig.onAdsNativeAllClick = {
            loadNativeLanguageSetting()
        }
        registeredNativeAllClick = AdsConfig.onAdsNativeAllClick

        // The callback receives an ad key and shows the matching native ad in frAds again; any
        // other key is ignored.
        AdsConfig.onAdClick = {
            if (it == AdsConfig.is_load_native_language) {
                AdsConfig.showNativeLanguage(this@LanguageActivity,binding.frAds)
            } else if (it == AdsConfig.is_load_native_language_select) {
                AdsConfig.showNativeLanguageSelect(this@LanguageActivity,binding.frAds)
            }
        }
        registeredAdClick = AdsConfig.onAdClick
        SharePrefUtils.hidebottom(this)
        binding.container.setPadding(0, 0, 0, 0)


        // First-run mode: the select-language ad is shown now and the language ad is posted 2000
        // ms later on the main thread.
        if (SharePrefUtils.isStartLang(this).not()) {
            MyHelp.setType(0)
            AdsConfig.showNativeLanguageSelect(this@LanguageActivity,binding.frAds)
            loadNativeFullSplash()
            Handler(Looper.getMainLooper()).postDelayed({
                AdsConfig.showNativeLanguage(this@LanguageActivity, binding.frAds)
            }, 2000)
            binding.ivBack.visibility = View.INVISIBLE
            binding.tvTitle.visibility = View.INVISIBLE
            binding.tvTitleStart.visibility = View.VISIBLE
            binding.tvSubTitle.visibility = View.VISIBLE
            var currentSystemLanguage = getSystemLanguage()
            Log.e("TAG", "initView: $currentSystemLanguage")
            // An empty system language is treated as "en".
            if (currentSystemLanguage.length == 0)
                currentSystemLanguage = "en"
            // This filter only checks whether the system language is in the list. If it is not,
            // "en" is passed, so English is the entry moved to index 3.
            val startList = Language.INSTANCE.listLanguage1.filter { language ->
                language.code.lowercase(Locale.getDefault()) == currentSystemLanguage.lowercase(
                    Locale.getDefault()
                )
            }
            if (startList.isEmpty()) {
                getListLanguage("en")
            } else {
                getListLanguage(currentSystemLanguage)
            }
            // Alpha 0.2 marks done as inactive; the row listeners raise it to 1.
            binding.ivDone.setAlpha(0.2f)
        } else {
            MyHelp.setType(1)
            loadNativeLanguageSetting()
            binding.ivBack.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitleStart.visibility = View.INVISIBLE
            binding.tvSubTitle.visibility = View.GONE
            // Settings mode uses listLanguage2 with no click listener and preselects the stored
            // language, so done works without a tap.
            languageAdapter = LanguageAdapter(this@LanguageActivity, Language.INSTANCE.listLanguage2.toMutableList())
            binding.rcvData.adapter = languageAdapter
            languageAdapter.languageSelected = LocaleHelper.getLanguage()
        }
    }

    /**
     * Set to true on the first row tap in first-run mode and never reset.
     */
    private var isLoadNativeLanguageSelect = false

    /**
     * Typed as Any? because these fields are used only for the identity checks in onDestroy.
     */
    private var registeredNativeAllClick: Any? = null
    private var registeredAdClick: Any? = null

    override fun initData() {


    }

    override fun initListener() {
        binding.ivDone.setOnClickListener {
            // An empty string means no language has been chosen yet.
            if (languageAdapter.languageSelected == "") {
                Toast.makeText(
                    this@LanguageActivity,
                    getString(R.string.please_select),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The locale is applied before the next screen is launched so that screen starts
                // in the chosen language.
                updateResources(languageAdapter.languageSelected)
                // The screen that follows depends on the mode: intro in first-run mode, main in
                // settings mode.
                if (SharePrefUtils.isStartLang(this).not()) {
                    getActivityLauncher().launch(Intent(this, IntroActivity::class.java))
                } else {
                    binding.ivDone.stopPulseAnimation()
                    getActivityLauncher().launch(Intent(this, MainActivity::class.java))
                }
                // finishAffinity closes this activity and the ones below it in the task, so the
                // new screen has nothing behind it to go back to.
                finishAffinity()
            }
        }

        binding.ivBack.setOnClickListener {
            // The pulse is stopped before this screen finishes.
            binding.ivDone.stopPulseAnimation()
            finish()
        }

    }

    /**
     * Clears frAds and adds a shimmer placeholder before asking AdsConfig to fill the container
     * with the language-setting ad. It also runs from the onAdsNativeAllClick callback.
     */
    fun loadNativeLanguageSetting() {
        val adView =
            LayoutInflater.from(this).inflate(R.layout.ads_shimmer_native_small_media, null) as ShimmerFrameLayout
        binding.frAds.removeAllViews()
        binding.frAds.addView(adView)
        AdsConfig.showNativeAllNew(this@LanguageActivity,AdsConfig.is_load_native_language_setting,binding.frAds)
    }

    override fun onDestroy() {
        // Only this screen's callbacks are dropped; a newer screen's stay.
        if (AdsConfig.onAdsNativeAllClick === registeredNativeAllClick) AdsConfig.onAdsNativeAllClick = null
        if (AdsConfig.onAdClick === registeredAdClick) AdsConfig.onAdClick = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The bottom-bar hiding runs again on every resume, not just once in initView.
        SharePrefUtils.hidebottom(this)
    }
}
