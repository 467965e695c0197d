/*
 * Shows a loaded native ad in place of a shimmer placeholder. The shimmer is stopped and hidden
 * and the container revealed. A NativeAdView inflated from layoutResId is filled via
 * AdmobImpl.pushAdsToViewCustom, then swapped in as the container's only child. A paid-event
 * listener is attached with the ad unit id.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

class ShimmerNativeAdListener implements NativeAd.OnNativeAdLoadedListener {// NOSONAR


    public final AdmobImpl admobImpl;// NOSONAR
    public final ShimmerFrameLayout shimmerLayout;// NOSONAR
    public final FrameLayout container;// NOSONAR
    public final Context context;// NOSONAR
    public final int layoutResId;// NOSONAR
    public final String adUnitId;// NOSONAR

    public ShimmerNativeAdListener(
            AdmobImpl admobImpl,// NOSONAR
            ShimmerFrameLayout shimmerLayout,// NOSONAR
            FrameLayout container,// NOSONAR
            Context context,// NOSONAR
            int layoutResId,// NOSONAR
            String adUnitId// NOSONAR
    ) {
        this.admobImpl = admobImpl;// NOSONAR
        this.shimmerLayout = shimmerLayout;// NOSONAR
        this.container = container;// NOSONAR
        this.context = context;// NOSONAR
        this.layoutResId = layoutResId;// NOSONAR
        this.adUnitId = adUnitId;// NOSONAR
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        shimmerLayout.stopShimmer();// NOSONAR
        shimmerLayout.setVisibility(View.GONE);// NOSONAR

        container.setVisibility(View.VISIBLE);// NOSONAR
        // The layout's root must be a NativeAdView, or this cast throws ClassCastException;
        // inflating with no parent leaves the view unattached until it is added below.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context)
                .inflate(layoutResId, null);// NOSONAR
        admobImpl.pushAdsToViewCustom(nativeAd, adView);

        // Clearing first makes the new ad view the container's only child, replacing any earlier
        // ad.
        container.removeAllViews();
        container.addView(adView);

        // Code 1 is passed to ContextPaidEventListener as given.
        nativeAd.setOnPaidEventListener(new ContextPaidEventListener(context, adUnitId, 1));// NOSONAR
    }
}
