/*
 * Keeps process-wide native ad slots, click hooks and preference key names, and reads and writes
 * boolean and long flags in a SharedPreferences file named after the package. The load functions
 * prefetch ads into the companion slots and return early while a slot is filled. Most of them
 * clear the slot on failure or impression, so the next call fetches a new ad. The show functions
 * run checks in a fixed order (consent, AdsChange.isCheckSub, a per-placement flag). They then
 * bind the cached ad into an inflated NativeAdView inside the container, or request an ad and bind
 * it when it arrives. loadInter runs the caller's action itself when gated off; otherwise the
 * action comes from the interstitial callback.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.extension.hasNetworkConnection
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

/**
 * The class has no instance state. Every member lives in the companion object, so each slot, hook
 * and key is shared by the whole process and survives across activities.
 */
class AdsConfig {
    companion object {
        /**
         * Intro slots 1 to 4 are filled by loadNativeIntro for positions 0 to 3. Nothing in this
         * class sets them back to null, so once a slot holds an ad, loadNativeIntro skips that
         * position. The one exception is position 1 on the non-organic branch.
         */
        var native_intro1: NativeAd? = null
        var native_intro2: NativeAd? = null
        var native_intro3: NativeAd? = null
        var native_intro4: NativeAd? = null
        /**
         * Filled by loadNativeLanguage or by the load inside showNativeLanguage. Set back to null
         * when a load fails, and also on impression for ads requested through loadNativeLanguage.
         */
        var native_language: NativeAd? = null
        var native_language_select: NativeAd? = null
        var native_brand: NativeAd? = null
        var native_brand_select: NativeAd? = null
        /**
         * Only loadNativeAll stores an ad here, and only that ad's impression callback clears it.
         * pushToViewCustom and showNativeAllNew read it but never write it.
         */
        var native_all: NativeAd? = null
        var native_home: NativeAd? = null

        /**
         * Receives the preference key string of the placement that was clicked, for example
         * is_load_native_brand from loadNativeBrand. While it is null, clicks on those ads are not
         * forwarded anywhere.
         */
        var onAdClick: ((String) -> Unit)? = null
        /**
         * Invoked only from the callback created in loadNativeAll. Ads that pushToViewCustom or
         * showNativeAllNew request themselves do not trigger it.
         */
        var onAdsNativeAllClick: (() -> Unit)? = null

        var linkPolicy: String = "https://apps.example/policy/"
        var linkTerm: String = "https://apps.example/terms/"
        var isCastTV: String = ""

        /**
         * Reads a flag from the SharedPreferences file named after the package, and returns
         * defaultValue when the key was never written. Callers choose the default per placement.
         * Most show functions pass true, so their placement stays on until false is stored.
         * showNativeBrand passes false, so the brand ad stays off until true is stored.
         */
        fun getConfigBooleanWithKey(mContext: Context, key: String, defaultValue: Boolean): Boolean {
            return mContext.getSharedPreferences(
                mContext.packageName,
                Context.MODE_MULTI_PROCESS
            ).getBoolean(
                key,
                defaultValue
            )
        }

        /**
         * Same file and lookup as the boolean reader. When no long was stored under the key,
         * defaultValue comes back unchanged.
         */
        fun getConfigLongWithKey(mContext: Context, key: String, defaultValue: Long): Long {
            return mContext.getSharedPreferences(
                mContext.packageName,
                Context.MODE_MULTI_PROCESS
            ).getLong(
                key,
                defaultValue
            )
        }

        /**
         * commit() writes synchronously on the calling thread, and its success result is dropped
         * here. The parameter named isEnable carries the long value that is stored.
         */
        fun setConfigLongWithKey(context: Context, key: String, isEnable: Long) {
            context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS)
                .edit().putLong(key, isEnable).commit()
        }

        /**
         * Uses the same preferences file the readers use, so a value written here is what
         * getConfigBooleanWithKey returns next for that key.
         */
        fun setConfigBooleanWithKey(context: Context, key: String, isEnable: Boolean) {
            context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS)
                .edit().putBoolean(key, isEnable).commit()
        }

        /**
         * These strings are preference keys passed to getConfigBooleanWithKey, not flags. They are
         * vars, so reassigning one changes which stored entry every later check reads.
         */
        var is_load_native_device = "is_load_native_device"
        var is_load_native_mirroring = "is_load_native_mirroring"
        var is_load_native_connected_video_audio = "is_load_native_connected_video_audio"

        var is_load_inter_video_image_audio = "is_load_inter_video_image_audio"
        var is_load_inter_webbrowser = "is_load_inter_webbrowser"
        var is_load_inter_popup_back = "is_load_inter_popup_back"
        var is_load_banner_all = "is_load_banner_all"
        var is_load_banner_collapse_home = "is_load_banner_collapse_home"
        var is_load_native_language = "is_load_native_language"
        var is_load_native_language_select = "is_load_native_language_select"

        var is_load_native_brand = "is_load_native_brand"
        var is_load_native_brand_select = "is_load_native_brand_select"
        var is_load_native_intro3 = "is_load_native_intro3"
        var is_load_native_intro4 = "is_load_native_intro4"
        var is_load_native_intro1 = "is_load_native_intro1"
        var is_load_native_intro2 = "is_load_native_intro2"
        var is_load_native_per = "is_load_native_per"


        var is_load_inter_item_back = "is_load_inter_item_back"

        var is_load_native_home = "is_load_native_home"
        var is_load_native_popup_alert = "is_load_native_popup_alert"
        var is_load_native_popup_loading = "is_load_native_popup_loading"
        var is_load_native_tutorial = "is_load_native_tutorial"
        var is_load_native_exit = "is_load_native_exit"
        var is_load_native_language_setting = "is_load_native_language_setting"
        var is_load_native_image = "is_load_native_image"
        var is_load_native_video = "is_load_native_video"
        var is_load_native_audio = "is_load_native_audio"

        var is_load_inter_splash_from_uninstall = "is_load_inter_splash_from_uninstall"
        var is_load_native_uninstall = "is_load_native_uninstall"
        var is_load_inter_uninstall = "is_load_inter_uninstall"
        var is_load_inter_video_image_audio_novideo =
            "is_load_inter_video_image_audio_novideo"
        var is_load_inter_webbrowser_novideo = "is_load_inter_webbrowser_novideo"
        var is_load_inter_item_back_novideo = "is_load_inter_item_back_novideo"
        var is_load_inter_back_novideo = "is_load_inter_back_novideo"
        var is_load_native_full = "is_load_native_full"
        /**
         * Unlike its neighbours, this member and the next are plain Boolean values rather than
         * preference key names.
         */
        var is_load_native_full_splash = true
        var is_load_native_permission_select = true

        /**
         * These key_ strings identify placements. pushToViewCustom compares its key argument
         * against them and maps each one to an is_load_ preference key.
         */
        var key_native_device = "native_device"
        var key_loading_dialog = "native_loading_dialog"
        var key_back_to_home = "native_back_to_home"
        var key_native_mirroring = "native_mirroring"
        var key_native_connected_video_audio = "native_connected_video_audio"
        var key_native_per = "native_per"
        var key_native_tutorial = "native_tutorial"


        var is_from_shortcut = false

        var cb_fetch_interval = "cb_fetch_interval"
        var  is_load_inter_intro = "is_load_inter_intro"
        var  is_load_native_permission_start = "is_load_native_permission_start"


        /**
         * Shows the shared native_all ad for a placement key. The key is first mapped to its own
         * enable flag, each flag defaulting to true. A key that matches none of the seven branches
         * skips the per-placement check and goes straight to display. Example: with key
         * native_tutorial and is_load_native_tutorial stored as false, the container is emptied
         * and nothing is requested.
         */
        fun pushToViewCustom(context: Context, key: String, con: ViewGroup?) {
            // Consent is checked first. On refusal the container is emptied, so an ad bound
            // earlier does not stay visible.
            if (!ConsentHelper.getInstance(context).canRequestAds()) {
                con?.removeAllViews()
                return
            }

            // When AdsChange.isCheckSub() returns true, any ad already in the container is removed
            // and no request is made.
            if (AdsChange.isCheckSub()) {
                con?.removeAllViews()
                return
            }

            // The comparisons use == on String, which is content equality. Any string equal to
            // "native_device" takes this branch, not only this companion field.
            if (key == key_native_device) {
                if (!getConfigBooleanWithKey(context, is_load_native_device, true)) {
                    con?.removeAllViews()
                    return
                }
            } else if (key == key_native_mirroring) {
                if (!getConfigBooleanWithKey(context, is_load_native_mirroring, true)) {
                    con?.removeAllViews()
                    return
                }
            } else if (key == key_native_connected_video_audio) {
                if (!getConfigBooleanWithKey(
                        context,
                        is_load_native_connected_video_audio,
                        true
                    )
                ) {
                    con?.removeAllViews()
                    return
                }
            } else if (key == key_native_per) {
                if (!getConfigBooleanWithKey(
                        context,
                        is_load_native_per,
                        true
                    )
                ) {
                    con?.removeAllViews()
                    return
                }
            } else if (key == key_loading_dialog) {
                if (!getConfigBooleanWithKey(
                        context,
                        is_load_native_popup_loading,
                        true
                    )
                ) {
                    con?.removeAllViews()
                    return
                }
            } else if (key == key_back_to_home) {
                if (!getConfigBooleanWithKey(
                        context,
                        is_load_native_popup_alert,
                        true
                    )
                ) {
                    con?.removeAllViews()
                    return
                }
            } else if (key == key_native_tutorial) {
                if (!getConfigBooleanWithKey(
                        context,
                        is_load_native_tutorial,
                        true
                    )
                ) {
                    con?.removeAllViews()
                    return
                }
            }


            // This path reads native_all without clearing it. Only the impression callback in
            // loadNativeAll clears the slot, so the slot stays set after this call.
            if (native_all != null) {
                val add = native_all
                // The flag picks the layout: layout_native_small_media_full when it is true,
                // layout_native_small_media otherwise.
                val isLoadfullads = Admob.getInstance().isLoadFullAds

                var adView: NativeAdView?
                adView = if (isLoadfullads) LayoutInflater.from(context)
                    .inflate(R.layout.layout_native_small_media_full, null) as NativeAdView else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_native_small_media, null) as NativeAdView
                }
                // Removing before adding leaves exactly one ad view in the container, even when it
                // is called repeatedly for the same container.
                con?.removeAllViews()
                con?.addView(adView)
                // Binding happens after the view is attached, and it uses the same NativeAdView
                // instance that was just added.
                Admob.getInstance().pushAdsToViewCustom(add, adView)
            } else {
                Log.e("TAG", "pushToViewCustom: null")
                // Fallback when no ad is cached. It requests one with the native_all unit id and
                // binds it on arrival, but never stores it into native_all. The next call
                // therefore requests again unless loadNativeAll has filled the slot in the
                // meantime.
                Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                    context,
                    context.getString(R.string.native_all),
                    object : NativeCallback() {
                        // The layout flag is read again when the ad arrives, so the layout follows
                        // its value at load time, not at call time. If con is null, the ad is
                        // loaded but shown nowhere.
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            super.onNativeAdLoaded(nativeAd)
                            var adView =
                                if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(context)
                                    .inflate(
                                        R.layout.layout_native_small_media_full,
                                        null
                                    ) as NativeAdView else {
                                    LayoutInflater.from(
                                        context
                                    )
                                        .inflate(
                                            R.layout.layout_native_small_media,
                                            null
                                        ) as NativeAdView
                                }
                            con?.removeAllViews()
                            con?.addView(adView)


                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                        }
                    })
            }
        }

        /**
         * Same flow as pushToViewCustom, except that key is used directly as the preference key
         * (default true) instead of a placement id to map. Example: passing is_load_native_home
         * reads that stored flag itself.
         */
        fun showNativeAllNew(context: Context, key: String, con: ViewGroup?) {
            if (!ConsentHelper.getInstance(context).canRequestAds()) {
                con?.removeAllViews()
                return
            }

            if (AdsChange.isCheckSub()) {
                con?.removeAllViews()
                return
            }
            // Any string works as key here. An unknown key has no stored value, so the default
            // true lets the ad show.
            if (!getConfigBooleanWithKey(context, key, true)) {
                con?.removeAllViews()
                return
            }

            if (native_all != null) {
                var add = native_all
                var isLoadfullads = Admob.getInstance().isLoadFullAds

                var adView: NativeAdView?
                adView = if (isLoadfullads) LayoutInflater.from(context)
                    .inflate(R.layout.layout_native_small_media_full, null) as NativeAdView else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_native_small_media, null) as NativeAdView
                }
                con?.removeAllViews()
                con?.addView(adView)


                Admob.getInstance().pushAdsToViewCustom(add, adView)
            } else {
                Log.e("TAG", "pushToViewCustom: null")
                Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                    context,
                    context.getString(R.string.native_all),
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            super.onNativeAdLoaded(nativeAd)
                            // The layout choice repeats the cached path, reading isLoadFullAds
                            // when the callback fires.
                            var add=nativeAd
                            var isLoadfullads = Admob.getInstance().isLoadFullAds

                            var adView: NativeAdView?
                            adView = if (isLoadfullads) LayoutInflater.from(context)
                                .inflate(R.layout.layout_native_small_media_full, null) as NativeAdView else {
                                LayoutInflater.from(context)
                                    .inflate(R.layout.layout_native_small_media, null) as NativeAdView
                            }
                            con?.removeAllViews()
                            con?.addView(adView)


                            Admob.getInstance().pushAdsToViewCustom(add, adView)
                        }
                    })
            }
        }

        /**
         * Shows the language-screen native ad, choosing layout_native_top when isLoadFullAds is
         * true and custom_native_ad otherwise. If the slot is empty, it requests an ad and also
         * stores it into native_language, so later calls reuse it.
         */
        fun showNativeLanguage(context: Context, con: ViewGroup?) {
            if (!ConsentHelper.getInstance(context).canRequestAds()) {
                con?.removeAllViews()
                return
            }

            if (AdsChange.isCheckSub()) {
                con?.removeAllViews()
                return
            }
            if (!getConfigBooleanWithKey(context, is_load_native_language, true)) {
                con?.removeAllViews()
                return
            }

            if (native_language != null) {
                // With a cached ad but a null container, nothing happens and the slot keeps its
                // ad.
                if (con != null) {
                    var add = native_language
                    var isLoadfullads = Admob.getInstance().isLoadFullAds

                    var adView: NativeAdView?
                    adView = if (isLoadfullads) LayoutInflater.from(context)
                        .inflate(R.layout.layout_native_top, null) as NativeAdView else {
                        LayoutInflater.from(context)
                            .inflate(R.layout.custom_native_ad, null) as NativeAdView
                    }
                    con.removeAllViews()
                    con.addView(adView)
                    Admob.getInstance().pushAdsToViewCustom(add, adView)
                }
            } else {

                // Built in the same order as in loadNativeLanguage, so both paths pass the same
                // two unit ids to the list overload of loadNativeAd.
                var adString = listOf(
                    context.getString(R.string.native_language_2),
                    context.getString(R.string.native_language)
                )
                Admob.getInstance().loadNativeAd(
                    context,
                    adString,
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            // Stored before the container check, so the ad is kept for later
                            // screens even when con is null.
                            native_language = nativeAd
                            if (con != null) {
                                var adView =
                                    if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(context)
                                        .inflate(R.layout.layout_native_top, null) as NativeAdView else {
                                        LayoutInflater.from(
                                            context
                                        )
                                            .inflate(R.layout.custom_native_ad, null) as NativeAdView
                                    }
                                con.removeAllViews()
                                con.addView(adView)

                                Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                            }
                        }

                        // A failed request leaves the slot empty, so the next call to this
                        // function or to loadNativeLanguage requests again.
                        override fun onAdFailedToLoad() {
                            native_language = null
                        }
                    })
            }
        }

        /**
         * Same gates, layouts and two-id request pattern as showNativeLanguage, but using the
         * language-select flag, slot and unit ids.
         */
        fun showNativeLanguageSelect(context: Context, con: ViewGroup?) {
            if (!ConsentHelper.getInstance(context).canRequestAds()) {
                con?.removeAllViews()
                return
            }

            if (AdsChange.isCheckSub()) {
                con?.removeAllViews()
                return
            }
            if (!getConfigBooleanWithKey(context, is_load_native_language_select, true)) {
                con?.removeAllViews()
                return
            }

            if (native_language_select != null) {
                if (con != null) {
                    var add = native_language_select
                    var isLoadfullads = Admob.getInstance().isLoadFullAds

                    var adView: NativeAdView?
                    adView = if (isLoadfullads) LayoutInflater.from(context)
                        .inflate(R.layout.layout_native_top, null) as NativeAdView else {
                        LayoutInflater.from(context)
                            .inflate(R.layout.custom_native_ad, null) as NativeAdView
                    }
                    con.removeAllViews()
                    con.addView(adView)


                    Admob.getInstance().pushAdsToViewCustom(add, adView)
                }
            } else {

                var adString = listOf(
                    context.getString(R.string.native_language_select_2),
                    context.getString(R.string.native_language_select)
                )
                Admob.getInstance().loadNativeAd(
                    context,
                    adString,
                    object : NativeCallback() {
                        // Here the loaded ad is bound to the container only. This callback does
                        // not write native_language_select; loadNativeLanguageSelect fills that
                        // slot.
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            if (con != null) {
                                var adView =
                                    if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(context)
                                        .inflate(R.layout.layout_native_top, null) as NativeAdView else {
                                        LayoutInflater.from(
                                            context
                                        )
                                            .inflate(R.layout.custom_native_ad, null) as NativeAdView
                                    }
                                con.removeAllViews()
                                con.addView(adView)

                                Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                            }
                        }

                        override fun onAdFailedToLoad() {
                            native_language_select = null
                        }
                    })
            }
        }

        /**
         * Shows the brand native ad. This is the one show function whose flag defaults to false,
         * so the stored is_load_native_brand must be true for anything to appear. It always uses
         * layout_nativel_media_top_full, whatever isLoadFullAds is.
         */
        fun showNativeBrand(context: Context, con: ViewGroup?) {
            if (!ConsentHelper.getInstance(context).canRequestAds()) {
                con?.removeAllViews()
                return
            }

            if (AdsChange.isCheckSub()) {
                con?.removeAllViews()
                return
            }
            if (!getConfigBooleanWithKey(context, is_load_native_brand, false)) {
                con?.removeAllViews()
                return
            }

            if (native_brand != null) {
                if (con != null) {
                    var add = native_brand
                    var adView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_nativel_media_top_full, null) as NativeAdView
                    con.removeAllViews()
                    con.addView(adView)
                    Admob.getInstance().pushAdsToViewCustom(add, adView)
                }

            } else {
                // On a cache miss the request goes through loadNativeAdWithAutoReloadWhenClick,
                // the same call loadNativeBrand uses, and the result is stored into native_brand.
                Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                    context,
                    context.getString(R.string.native_brand),
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            native_brand = nativeAd
                            if (con != null) {
                                var adView =
                                    LayoutInflater.from(context)
                                        .inflate(R.layout.layout_nativel_media_top_full, null) as NativeAdView
                                con.removeAllViews()
                                con.addView(adView)
                                // Binds from the field just assigned on the line above, which here
                                // holds the same ad as nativeAd.
                                Admob.getInstance().pushAdsToViewCustom(native_brand, adView)
                            }
                        }

                        override fun onAdFailedToLoad() {
                            native_brand = null
                        }
                    })
            }
        }

        /**
         * Shows the brand-select native ad, with its flag defaulting to true. It uses the full
         * media-top layout when isLoadFullAds is true and custom_native_ad otherwise.
         */
        fun showNativeBrandSelect(context: Context, con: ViewGroup?) {
            if (!ConsentHelper.getInstance(context).canRequestAds()) {
                con?.removeAllViews()
                return
            }

            if (AdsChange.isCheckSub()) {
                con?.removeAllViews()
                return
            }
            if (!getConfigBooleanWithKey(context, is_load_native_brand_select, true)) {
                con?.removeAllViews()
                return
            }

            if (native_brand_select != null) {
                if (con != null) {
                    var add = native_brand_select
                    var isLoadfullads = Admob.getInstance().isLoadFullAds

                    var adView: NativeAdView?
                    adView = if (isLoadfullads) LayoutInflater.from(context)
                        .inflate(
                            R.layout.layout_nativel_media_top_full,
                            null
                        ) as NativeAdView else {
                        LayoutInflater.from(context)
                            .inflate(R.layout.custom_native_ad, null) as NativeAdView
                    }
                    con.removeAllViews()
                    con.addView(adView)


                    Admob.getInstance().pushAdsToViewCustom(add, adView)
                }

            } else {
                Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                    context,
                    context.getString(R.string.native_brand_select),
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            // Stored for reuse, but onAdImpression below clears it again. Once
                            // shown, the next call requests a new ad instead of rebinding this
                            // one.
                            native_brand_select = nativeAd
                            if (con != null) {
                                var adView =
                                    if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(
                                        context
                                    )
                                        .inflate(
                                            R.layout.layout_nativel_media_top_full,
                                            null
                                        ) as NativeAdView else {
                                        LayoutInflater.from(
                                            context
                                        )
                                            .inflate(R.layout.custom_native_ad, null) as NativeAdView
                                    }
                                con.removeAllViews()
                                con.addView(adView)


                                Admob.getInstance().pushAdsToViewCustom(native_brand_select, adView)
                            }
                        }

                        override fun onAdFailedToLoad() {
                            native_brand_select = null
                        }

                        // Clearing on impression means a cached brand-select ad is counted as used
                        // once it has been displayed.
                        override fun onAdImpression() {
                            super.onAdImpression()
                            native_brand_select = null
                        }
                    })
            }
        }

        /**
         * Prefetches the shared native_all ad. It returns at once when AdsChange.isCheckSub() is
         * true or a cached ad already exists, so repeated calls do not stack requests.
         */
        fun loadNativeAll(context: Context) {
            if (AdsChange.isCheckSub())
                return

            if (native_all != null)
                return



            Admob.getInstance().loadNativeAd(
                context,
                context.getString(R.string.native_all),
                object : NativeCallback() {
                    // Forwards clicks on this ad to onAdsNativeAllClick when a handler is set.
                    override fun onAdClick() {
                        super.onAdClick()
                        if (onAdsNativeAllClick != null) {
                            onAdsNativeAllClick!!.invoke()
                        }
                    }


                    // Clearing on impression lets the next loadNativeAll fetch a fresh ad. Until
                    // then, pushToViewCustom and showNativeAllNew fall back to their own requests.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        native_all = null
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        super.onNativeAdLoaded(nativeAd)

                        // The slot is filled only when the load succeeds. This callback has no
                        // failure handler, so after a failure the slot stays null and a later call
                        // retries.
                        native_all = nativeAd
                    }

                })
        }

        /**
         * Prefetches the language-screen ad, skipping the request while one is cached. It uses the
         * same two unit ids as showNativeLanguage.
         */
        fun loadNativeLanguage(context: Context) {
            if (native_language != null)
                return

            var adString = listOf(
                context.getString(R.string.native_language_2),
                context.getString(R.string.native_language)
            )

            Admob.getInstance().loadNativeAd(
                context,
                adString,
                object : NativeCallback() {
                    // Reports the click by passing the key string is_load_native_language to
                    // onAdClick.
                    override fun onAdClick() {
                        if (onAdClick != null) {
                            onAdClick!!.invoke(is_load_native_language)
                        }
                    }


                    override fun onAdFailedToLoad() {
                        native_language = null
                    }

                    // Clearing on impression means a second language screen gets a new request
                    // rather than the ad already displayed.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        native_language = null
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        native_language = nativeAd
                    }
                })
        }

        /**
         * Runs an interstitial before continuing with action, and action is how the caller's flow
         * goes on. Example: with abtestInter false, action runs immediately and no ad is
         * requested. isIntro defaults to false, so timestamps are recorded unless the caller opts
         * out.
         */
        fun loadInter(
            context: Activity,
            adsId: String,
            abtestInter: Boolean,
            action: () -> Unit,
            isIntro: Boolean = false
        ) {
            // Any one failing condition (no consent, no network, A/B flag off) skips the ad
            // entirely.
            if (!ConsentHelper.getInstance(context).canRequestAds() || !context.hasNetworkConnection() || !abtestInter) {
                action.invoke()
                return
            }

            var interCallback: AdCallback = object : AdCallback() {
                // The continuation runs from here, not from onAdClosed. Closing the ad only
                // records a timestamp.
                override fun onNextAction() {
                    super.onNextAction()
                    action.invoke()
                }

                // A failed load still continues the flow, so the user is not left on the current
                // screen.
                override fun onAdFailedToLoad(i: LoadAdError?) {
                    super.onAdFailedToLoad(i)
                    action.invoke()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Intro interstitials do not reset the interstitial timer
                    if (!isIntro)
                        AdsChange.timeAds = System.currentTimeMillis()
                }

            }
            // The combined interstitial plus full-screen native path needs both isLoadFullAds and
            // the stored is_load_native_full flag (default true). The native_full unit id is
            // passed along with adsId. Otherwise a plain interstitial is requested.
            if (Admob.getInstance().isLoadFullAds&&getConfigBooleanWithKey(context,AdsConfig.is_load_native_full,true)) {
                Admob.getInstance().loadAndShowInterWithNativeFullScreen(
                    context,
                    adsId,
                    context.getString(R.string.native_full),
                    true,
                    interCallback
                )
            } else
                Admob.getInstance().loadAndShowInter(
                    context,
                    adsId,
                    true,
                    interCallback
                )
        }

        /**
         * Prefetches the brand ad without reading is_load_native_brand or consent. Those checks
         * happen in showNativeBrand.
         */
        fun loadNativeBrand(context: Context) {
            if (native_brand != null)
                return

            Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                context,
                context.getString(R.string.native_brand),
                object : NativeCallback() {
                    // Reports the click by passing the key string is_load_native_brand to
                    // onAdClick.
                    override fun onAdClick() {
                        if (onAdClick != null) {
                            onAdClick!!.invoke(is_load_native_brand)
                        }
                    }


                    override fun onAdFailedToLoad() {
                        native_brand = null
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        native_brand = null
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        native_brand = nativeAd
                    }
                })
        }

        /**
         * Same pattern as loadNativeBrand, for the brand-select slot and unit id. Clicks report
         * is_load_native_brand_select.
         */
        fun loadNativeBrandSelect(context: Context) {
            if (native_brand_select != null)
                return
            Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                context,
                context.getString(R.string.native_brand_select),
                object : NativeCallback() {
                    override fun onAdClick() {
                        if (onAdClick != null) {
                            onAdClick!!.invoke(is_load_native_brand_select)
                        }
                    }


                    override fun onAdFailedToLoad() {
                        native_brand_select = null
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        native_brand_select = null
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        native_brand_select = nativeAd
                    }
                })
        }

        /**
         * Prefetches the language-select ad with its two unit ids, in the same order as
         * showNativeLanguageSelect. It returns early while the slot is filled.
         */
        fun loadNativeLanguageSelect(context: Context) {
            if (native_language_select != null)
                return

            var adString = listOf(
                context.getString(R.string.native_language_select_2),
                context.getString(R.string.native_language_select)
            )

            Admob.getInstance().loadNativeAd(
                context,
                adString,
                object : NativeCallback() {
                    override fun onAdClick() {
                        if (onAdClick != null) {
                            onAdClick!!.invoke(is_load_native_language_select)
                        }
                    }

                    override fun onAdFailedToLoad() {
                        native_language_select = null
                    }

                    // Cleared on impression, so the next prefetch after the ad is displayed
                    // requests a new one.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        native_language_select = null
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        native_language_select = nativeAd
                    }
                })
        }

        /**
         * Prefetches the intro ad for a zero-based page position, where 0 to 3 map to
         * native_intro1 to native_intro4. Each position normally needs its stored flag (default
         * true) and an empty slot, and otherwise returns without a request.
         */
        fun loadNativeIntro(context: Context, position: Int) {
            // Null when PreferenceManager.getInstance() returns null, which the position-1 check
            // treats like an organic install.
            val admob = PreferenceManager.getInstance()?.getString("admob_network", "")
            var idNative = ""
            when (position) {
                0 -> {
                    if (getConfigBooleanWithKey(context, is_load_native_intro1, true)
                        && native_intro1 == null
                    )
                        idNative = context.getString(R.string.native_intro1)
                    else
                        return
                }
                // Matching uses case-sensitive contains. When the stored value is a non-null
                // string containing neither phrase, the flag and slot checks are skipped. A new ad
                // is then requested and replaces native_intro2 when it loads.
                1 -> {
                    // Organic, untrusted or unknown installs are gated by config and the cached ad
                    if (admob == null || admob.contains("Organic") || admob.contains(
                            "Untrusted Devices"
                        )
                    ) {
                        if (getConfigBooleanWithKey(context, is_load_native_intro2, true)
                            && native_intro2 == null
                        )
                            idNative = context.getString(R.string.native_intro2)
                        else
                            return
                    } else {
                        idNative = context.getString(R.string.native_intro2)
                    }
                }
                2 -> {
                    if (getConfigBooleanWithKey(context, is_load_native_intro3, true)
                        && native_intro3 == null
                    )
                        idNative = context.getString(R.string.native_intro3)
                    else
                        return
                }
                3 -> {
                    if (getConfigBooleanWithKey(context, is_load_native_intro4, true)
                        && native_intro4 == null
                    )
                        idNative = context.getString(R.string.native_intro4)
                    else
                        return
                }
                else -> {
                }
            }

            // The callback stores the ad under the same position that chose idNative, so each slot
            // receives only its own unit's ad.
            Admob.getInstance().loadNativeAd(context, idNative, object : NativeCallback() {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    when (position) {
                        0 -> {
                            native_intro1 = nativeAd
                        }
                        1 -> {
                            native_intro2 = nativeAd
                        }
                        2 -> {
                            native_intro3 = nativeAd
                        }
                        3 -> {
                            native_intro4 = nativeAd
                        }
                        else -> {

                        }
                    }

                }

                // Failure leaves the slot untouched. An empty slot stays empty, so the next call
                // for that position retries.
                override fun onAdFailedToLoad() {

                }
            })
        }
    }
}
