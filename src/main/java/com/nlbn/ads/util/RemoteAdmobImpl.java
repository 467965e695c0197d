/*
 * Routes each ad request to Admob, AppOpenManager or AppOpenManagerImpl, choosing by the type in
 * the config. Ad unit ids are looked up from keys through AdIdHelper.AdIdProvider. Most load and
 * show methods first ask Helper.canShowAds. When that check fails, they clear or hide the target
 * view, or fire the caller's callbacks, so the calling screen can continue without an ad. The
 * app-resume switches simply write to or forward to the shared AppOpenManagerImpl instance.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.adstype.AdSplashType;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.config.AdBannerConfig;
import com.nlbn.ads.config.AdInterConfig;
import com.nlbn.ads.config.AdNativeConfig;
import com.nlbn.ads.config.AdRewardConfig;
import com.nlbn.ads.config.AdSplashConfig;

import java.util.ArrayList;
import java.util.List;

class RemoteAdmobImpl extends RemoteAdmob {
    /**
     * Public static reference to an instance of this class, open for other code to read or set.
     */
    public static RemoteAdmobImpl instance;

    public RemoteAdmobImpl() {}

    @Override
    public final void onCheckShowSplashWhenFailWithConfig(Activity context, AdSplashConfig config, int timeOut) {
        // A null config returns silently, so no callback fires.
        if (config == null) return;
        // Both interstitial splash types go to Admob. Every other type, including both open-app
        // types, goes to AppOpenManager.
        if (config.adSplashType == AdSplashType.SPLASH_INTER || config.adSplashType == AdSplashType.SPLASH_INTER_FLOOR) {
            Admob.getInstance().onCheckShowSplashWhenFail(context, config.callback, timeOut);
        } else {
            AppOpenManager.getInstance().onCheckShowSplashWhenFail(context, config.callback, timeOut);
        }
    }

    @Override
    public final String getIdAdsWithKey(String key) {
        return AdIdHelper.AdIdProvider.getInstance().getAdId(key);
    }

    @Override
    public final void disableAppResume() {
        // Writes the flag straight onto the shared AppOpenManagerImpl, so the change affects every
        // caller of that instance.
        AppOpenManagerImpl.getImplInstance().isAppResumeEnabled = false;
    }

    @Override
    public final void enableAppResume() {
        AppOpenManagerImpl.getImplInstance().isAppResumeEnabled = true;
    }

    @Override
    public final void showRewardWithConfig(Activity context, AdRewardConfig config) {
        if (Helper.canShowAds(context)) {
            Admob.getInstance().showRewardAds(context, config.rewardCallback);
        } else if (config.rewardCallback != null) {
            config.rewardCallback.onAdClosed();
        }
    }

    @Override
    public final void enableAppResumeWithActivity(Class<?> mClass) {
        AppOpenManagerImpl.getImplInstance().enableAppResumeWithActivity(mClass);
    }

    @Override
    public final void disableAppResumeWithActivity(Class<?> mClass) {
        AppOpenManagerImpl.getImplInstance().disableAppResumeWithActivity(mClass);
    }

    @Override
    public final void initRewardWithConfig(Context context, AdRewardConfig config) {
        // This method has no else branch, so nothing happens when ads are not allowed.
        if (Helper.canShowAds(context)) {
            Admob.getInstance().initRewardAds(context, getIdAdsWithKey(config.key));
        }
    }

    @Override
    public final void loadAdSplashWithConfig(Context context, AdSplashConfig config) {
        if (Helper.canShowAds(context)) {
            // Switching on a null adSplashType throws NullPointerException, so the config must
            // carry a type.
            switch (config.adSplashType) {
                case SPLASH_INTER:
                    Admob.getInstance().loadSplashInterAds2(context, getIdAdsWithKey(config.key), config.timeDelay, config.callback);
                    break;
                case SPLASH_OPEN:
                    AppOpenManagerImpl.getImplInstance().loadOpenAppAdSplash(context, getIdAdsWithKey(config.key), config.timeDelay, config.timeOut, config.isShowAdIfReady, config.callback);
                    break;
                case SPLASH_INTER_FLOOR:
                    // The splash key is a single String, so this floor list holds exactly one
                    // resolved id.
                    Admob.getInstance().loadSplashInterAdsFloor(context, getListIdAdsWithKey(config.key), config.timeDelay, config.callback);
                    break;
                case SPLASH_OPEN_FLOOR:
                    // This open-app floor call receives neither timeDelay nor timeOut, unlike the
                    // non-floor open-app call.
                    AppOpenManagerImpl.getImplInstance().loadOpenAppAdSplashFloor(context, getListIdAdsWithKey(config.key), config.isShowAdIfReady, config.callback);
                    break;
                default:
                    // Types without a case finish at once, with onAdClosed called before
                    // onNextAction.
                    if (config.callback != null) {
                        config.callback.onAdClosed();
                        config.callback.onNextAction();
                    }
                    break;
            }
        } else {
            // A no-argument Handler binds to the calling thread's Looper, so this path must run on
            // a thread that has one. With a timeDelay of 3000, the callbacks fire about three
            // seconds later, matching the delay the real load would have used.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (config.callback != null) {
                        config.callback.onAdClosed();
                        config.callback.onNextAction();
                    }
                }
            }, config.timeDelay);
        }
    }

    @Override
    public final void loadBannerWithConfig(Activity context, AdBannerConfig config) {
        if (Helper.canShowAds(context)) {
            // Banner types other than the two handled here load nothing and leave the view
            // untouched.
            switch (config.bannerType) {
                case BANNER:
                    Admob.getInstance().loadBanner(context, getIdAdsWithKey(config.key), config.view);
                    break;
                case BANNER_COLLAPSE:
                    Admob.getInstance().loadCollapsibleBanner(context, getIdAdsWithKey(config.key), config.gravity, config.view);
                    break;
            }
        } else {
            // Emptying the container stops any placeholder or old banner from staying on screen.
            if (config.view != null) config.view.removeAllViews();
        }
    }

    @Override
    public final void loadInterWithKey(Context context, String key, AdCallback adCallback) {
        if (Helper.canShowAds(context)) {
            Admob.getInstance().loadInterAds(context, getIdAdsWithKey(key), adCallback);
        } else {
            // Fires the failure callback at once without a null check, so adCallback must not be
            // null here.
            adCallback.onInterstitialLoadFaild();
        }
    }

    @Override
    public final void loadNativeWithConfig(Context context, AdNativeConfig config, boolean shimmer) {
        if (Helper.canShowAds(context)) {
            switch (config.adNativeType) {
                case NATIVE:
                    // The plain native type uses only the first key. The floor type below resolves
                    // every key in the array.
                    Admob.getInstance().loadNativeAd(context, getIdAdsWithKey(config.key[0]), new NativeCallback() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // A null ad is treated the same as a load failure.
                            if (nativeAd == null) {
                                if (config.view != null) {
                                    if (shimmer) {
                                        // With shimmer on, the view is set to INVISIBLE, so it
                                        // keeps its layout space. Otherwise its children are
                                        // removed.
                                        config.view.setVisibility(View.INVISIBLE);
                                    } else {
                                        config.view.removeAllViews();
                                    }
                                }
                            } else {
                                if (config.view != null) {
                                    // The root of config.layout must be a NativeAdView, or this
                                    // cast throws. The view is inflated without a parent and
                                    // attached only after the old children are removed.
                                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(config.layout, null);
                                    config.view.removeAllViews();
                                    config.view.addView(adView);
                                    Admob.getInstance().pushAdsToViewCustom(nativeAd, adView);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToLoad() {
                            if (config.view != null) {
                                if (shimmer) {
                                    config.view.setVisibility(View.INVISIBLE);
                                } else {
                                    config.view.removeAllViews();
                                }
                            }
                        }
                    });
                    break;
                case NATIVE_FLOOR:
                    Admob.getInstance().loadNativeAdFloor(context, getListIdAdsWithKey(config.key), new NativeCallback() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (nativeAd == null) {
                                if (config.view != null) {
                                    if (shimmer) {
                                        config.view.setVisibility(View.INVISIBLE);
                                    } else {
                                        config.view.removeAllViews();
                                    }
                                }
                            } else {
                                if (config.view != null) {
                                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(config.layout, null);
                                    config.view.removeAllViews();
                                    config.view.addView(adView);
                                    Admob.getInstance().pushAdsToViewCustom(nativeAd, adView);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToLoad() {
                            if (config.view != null) {
                                if (shimmer) {
                                    config.view.setVisibility(View.INVISIBLE);
                                } else {
                                    config.view.removeAllViews();
                                }
                            }
                        }
                    });
                    break;
            }
        } else {
            if (config.view != null) {
                if (shimmer) {
                    config.view.setVisibility(View.INVISIBLE);
                } else {
                    config.view.removeAllViews();
                }
            }
        }
    }

    @Override
    public final void showInterWithConfig(Context context, AdInterConfig config) {
        if (Helper.canShowAds(context)) {
            // Showing needs both a callback and a loaded interstitial. Lacking either, the method
            // falls through to the same callbacks used when ads are not allowed.
            if (config.callback != null && config.mInterstitialAd != null) {
                Admob.getInstance().showInterAds(context, config.mInterstitialAd, config.callback);
            } else {
                if (config.callback != null) {
                    // Here onNextAction comes before onAdClosed, the reverse of the splash path's
                    // order.
                    config.callback.onNextAction();
                    config.callback.onAdClosed();
                }
            }
        } else {

            if (config.callback != null) {
                config.callback.onNextAction();
                config.callback.onAdClosed();
            }
        }
    }

    @Override
    public final void loadNativeWithConfigCallback(Context context, AdNativeConfig config, boolean shimmer, NativeCallback customCallback) {
        if (Helper.canShowAds(context)) {
            switch (config.adNativeType) {
                case NATIVE:
                    // On this path the callback gets every result and the view is not touched. The
                    // caller must fill or hide it.
                    Admob.getInstance().loadNativeAd(context, getIdAdsWithKey(config.key[0]), customCallback);
                    break;
                case NATIVE_FLOOR:
                    Admob.getInstance().loadNativeAdFloor(context, getListIdAdsWithKey(config.key), customCallback);
                    break;
            }
        } else {
            // When ads are not allowed, the view is cleaned up as in loadNativeWithConfig, and
            // customCallback is never called.
            if (config.view != null) {
                if (shimmer) {
                    config.view.setVisibility(View.INVISIBLE);
                } else {
                    config.view.removeAllViews();
                }
            }
        }
    }

    @Override
    public final List<String> getListIdAdsWithKey(String... keys) {
        List<String> list = new ArrayList<>();
        // Ids are added in key order, one per key, including duplicates. For example, keys {k1,
        // k2, k1} give three ids with the first repeated last. No keys give an empty list.
        for (String key : keys) {
            list.add(AdIdHelper.AdIdProvider.getInstance().getAdId(key));
        }
        return list;
    }

    @Override
    public final void dismissLoadingDialog() {
        // Forwards to Admob, which owns the loading dialog.
        Admob.getInstance().dismissLoadingDialog();
    }
}
