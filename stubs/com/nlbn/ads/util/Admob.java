// Stands in for the ad library's com.nlbn.ads.util.Admob (Google Mobile Ads behind it; not served by
// the registry). No ad is ever shown: each interstitial or splash load hands on by calling only
// onNextAction(), once, posted to the main thread (callers that also act on onAdFailedToLoad would
// otherwise act twice); native loads report failure; banners hide their container and shimmer.
// isLoadFullAds() is the system property castbrowser.ads.loadFullAds, off by default.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.callback.NativeCallback;

import java.util.ArrayList;
import java.util.List;

public class Admob {
    public static final String LOAD_FULL_ADS_PROPERTY = "castbrowser.ads.loadFullAds";
    private static Admob instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Class<?>> disableRecentNotificationActivityList = new ArrayList<>();

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    public void initAdmob(Context context, List<String> testDeviceIds) {
    }

    public boolean isLoadFullAds() {
        return Boolean.getBoolean(LOAD_FULL_ADS_PROPERTY);
    }

    public void setIntervalShowInterstitial(int seconds) {
    }

    public void setOpenActivityAfterShowInterAds(boolean open) {
    }

    public List<Class<?>> getDisableRecentNotificationActivityList() {
        return disableRecentNotificationActivityList;
    }

    public void clearCompositeDisposable() {
    }

    public void dismissLoadingDialog() {
    }

    public void pushAdsToViewCustom(NativeAd nativeAd, NativeAdView adView) {
    }

    public void loadNativeAd(Context context, String adUnitId, NativeCallback callback) {
        nativeFailed(callback);
    }

    public void loadNativeAd(Context context, List<String> adUnitIds, NativeCallback callback) {
        nativeFailed(callback);
    }

    public void loadNativeAdWithAutoReloadWhenClick(Context context, String adUnitId, NativeCallback callback) {
        nativeFailed(callback);
    }

    public void loadBannerPlugin(Activity activity, ViewGroup container, ViewGroup shimmer, BannerPlugin.Config config) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (shimmer != null) {
            shimmer.setVisibility(View.GONE);
        }
    }

    /** Does nothing: there is never a splash ad left to show when the screen comes back. */
    public void onCheckShowSplashWhenFail(Activity activity, AdCallback callback, int delayMillis) {
    }

    public void loadInterSplash(Activity activity, List<String> adUnitIds, AdCallback callback) {
        nextAction(callback);
    }

    public void loadInterSplashWithNativeFullScreen(Activity activity, String interId, String nativeId, AdCallback callback) {
        nextAction(callback);
    }

    public void loadSplashInterAds2(Activity activity, String adUnitId, long delayMillis, AdCallback callback) {
        nextAction(callback);
    }

    public void loadAndShowInter(Activity activity, String adUnitId, boolean showLoading, AdCallback callback) {
        nextAction(callback);
    }

    public void loadAndShowInterWithNativeFullScreen(Activity activity, String interId, String nativeId, boolean showLoading, AdCallback callback) {
        nextAction(callback);
    }

    private void nativeFailed(NativeCallback callback) {
        mainHandler.post(callback::onAdFailedToLoad);
    }

    private void nextAction(AdCallback callback) {
        mainHandler.post(callback::onNextAction);
    }
}
