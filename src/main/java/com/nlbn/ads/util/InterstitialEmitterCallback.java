/*
 * Adapts an interstitial load into an RxJava Single that succeeds with the loaded ad; unlike the
 * AdResult-based callbacks, a failure is raised through onError.
 */
package com.nlbn.ads.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.rxjava3.core.SingleEmitter;

class InterstitialEmitterCallback extends InterstitialAdLoadCallback {// NOSONAR

    public final SingleEmitter emitter;// NOSONAR

    public InterstitialEmitterCallback(SingleEmitter emitter) {// NOSONAR
        this.emitter = emitter;// NOSONAR
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        if (!emitter.isDisposed()) emitter.onSuccess(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // The exception's message is adError.toString(), so the load error details carry into the
        // error path.
        if (!emitter.isDisposed()) emitter.onError(new Exception(adError.toString()));
    }
}
