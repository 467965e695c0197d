/*
 * Listens to an ad's load, click and impression events, emitting AdResult.failure() to an RxJava
 * Single when loading fails. onAdLoaded is not overridden, so no success value is emitted from
 * here. Clicks are logged through FirebaseUtil under the stored ad unit id, and each impression
 * runs an optional caller-supplied Runnable.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import io.reactivex.rxjava3.core.SingleEmitter;

class InterstitialAdListener extends AdListener {// NOSONAR

    public final SingleEmitter emitter;// NOSONAR
    public final Context context;// NOSONAR
    public final String adUnitId;// NOSONAR
    public final Runnable impressionRunnable;// NOSONAR

    public InterstitialAdListener(
            SingleEmitter emitter,// NOSONAR
            Context context,// NOSONAR
            String adUnitId,// NOSONAR
            Runnable impressionRunnable// NOSONAR
    ) {
        this.emitter = emitter;// NOSONAR
        this.context = context;// NOSONAR
        this.adUnitId = adUnitId;// NOSONAR
        this.impressionRunnable = impressionRunnable;// NOSONAR
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        if (!emitter.isDisposed()) emitter.onSuccess(AdResult.failure());
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();

        FirebaseUtil.logAdClick(context, adUnitId);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        // A null impressionRunnable means impressions only trigger the base AdListener behaviour.
        if (impressionRunnable != null)
            impressionRunnable.run();
    }

}
