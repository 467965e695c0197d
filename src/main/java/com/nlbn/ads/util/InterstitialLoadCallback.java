/*
 * Adapts an interstitial load into an RxJava Single of AdResult, so both outcomes arrive as
 * values: success wraps the ad, and failure is AdResult.failure().
 */
package com.nlbn.ads.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.rxjava3.core.SingleEmitter;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {// NOSONAR

    public final SingleEmitter emitter;// NOSONAR

    public InterstitialLoadCallback(SingleEmitter emitter) {// NOSONAR
        this.emitter = emitter;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Failure is emitted as a value, not through onError, so subscribers branch on the result
        // instead of handling an error.
        if (!emitter.isDisposed())emitter.onSuccess(AdResult.failure());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        if (!emitter.isDisposed())emitter.onSuccess(AdResult.success(interstitialAd));
    }
}
