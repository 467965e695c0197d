/*
 * Adapts an interstitial load into an RxJava Single of AdResult like InterstitialLoadCallback, and
 * also attaches a paid-event listener to each loaded ad.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.rxjava3.core.SingleEmitter;

class InterstitialLoadWithPaidEvent extends InterstitialAdLoadCallback {// NOSONAR

    public final Context context;// NOSONAR
    public final SingleEmitter emitter;// NOSONAR

    public InterstitialLoadWithPaidEvent(// NOSONAR
            Context context,// NOSONAR
            SingleEmitter emitter// NOSONAR
    ) {
        this.context = context;// NOSONAR
        this.emitter = emitter;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (!emitter.isDisposed()) emitter.onSuccess(AdResult.failure());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Attached before emitting, so a subscriber that shows the ad as soon as it receives the
        // result already has the listener in place; 0 is passed to AdPaidEventListener as given.
        interstitialAd.setOnPaidEventListener(new AdPaidEventListener(context, interstitialAd, 0));
        if (!emitter.isDisposed())emitter.onSuccess(AdResult.success(interstitialAd));
    }
}
