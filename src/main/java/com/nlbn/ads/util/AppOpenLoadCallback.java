/*
 * Turns an app-open ad load into a single RxJava result: the loaded ad on success, and null passed
 * to onSuccess on failure rather than an error built from the LoadAdError. A paid-event listener
 * is attached to each loaded ad.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.reactivex.rxjava3.core.SingleEmitter;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {// NOSONAR

    public final SingleEmitter emitter;// NOSONAR
    public final Context context;// NOSONAR

    public AppOpenLoadCallback(// NOSONAR
            Context context,// NOSONAR
            SingleEmitter emitter// NOSONAR
    ) {
        this.emitter = emitter;// NOSONAR
        this.context = context;// NOSONAR
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Skipped once the subscriber has disposed, so a late load result is dropped.
        if (!emitter.isDisposed()) emitter.onSuccess(null);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        if (!emitter.isDisposed()) emitter.onSuccess(appOpenAd);
        // Code 11 is passed to AppOpenPaidEventListener as given.
        appOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(11, context, appOpenAd));
    }
}
