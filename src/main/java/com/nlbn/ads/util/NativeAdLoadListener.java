/*
 * Renders a freshly loaded native ad into a caller's container and reports it through
 * NativeCallback. The callback hears of the ad first. Then the container is emptied, and
 * AdmobImpl.isLoadFullAds() chooses one of two prebuilt NativeAdView instances, which is added and
 * filled by pushAdsToViewCustom. Paid events are then forwarded to the same callback along with
 * the ad unit id.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.callback.NativeCallback;

class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {// NOSONAR

    public final AdmobImpl admobImpl;// NOSONAR
    public final NativeCallback nativeCallback;// NOSONAR
    public final ViewGroup container;// NOSONAR
    public final NativeAdView fullAdView;// NOSONAR
    public final NativeAdView simpleAdView;// NOSONAR
    public final Context context;// NOSONAR
    public final String adUnitId;// NOSONAR

    public NativeAdLoadListener(
            AdmobImpl admobImpl,// NOSONAR
            NativeCallback nativeCallback,// NOSONAR
            ViewGroup container,// NOSONAR
            NativeAdView fullAdView,// NOSONAR
            NativeAdView simpleAdView,// NOSONAR
            Context context,// NOSONAR
            String adUnitId// NOSONAR
    ) {
        this.admobImpl = admobImpl;// NOSONAR
        this.nativeCallback = nativeCallback;// NOSONAR
        this.container = container;// NOSONAR
        this.fullAdView = fullAdView;// NOSONAR
        this.simpleAdView = simpleAdView;// NOSONAR
        this.context = context;// NOSONAR
        this.adUnitId = adUnitId;// NOSONAR
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        nativeCallback.onNativeAdLoaded(nativeAd);
        // Emptying the container also detaches an adView added by an earlier load, since addView
        // throws if the view still has a parent.
        container.removeAllViews();
        NativeAdView adView = admobImpl.isLoadFullAds() ? fullAdView : simpleAdView;
        container.addView(adView);
        admobImpl.pushAdsToViewCustom(nativeAd, adView);// NOSONAR

        // Code 5 is passed to CallbackPaidEventListener as given.
        nativeAd.setOnPaidEventListener(new CallbackPaidEventListener(context, adUnitId, 5, nativeCallback));
    }
}
