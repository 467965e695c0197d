/*
 * Reacts to the full-screen lifecycle of one interstitial ad, reporting to the caller's AdCallback
 * and updating flags shared on the AdmobImpl instance. Dismissal and show failure both re-enable
 * app-resume handling when AppOpenManager is initialized and clear isShowingFullscreen. When a
 * callback exists, they also report the close and dismiss AdmobImpl's loading dialog. A successful
 * show can log the time since showStartTime to Firebase Analytics. A click can disable the resume
 * ad before the click is logged under the ad's unit id.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nlbn.ads.callback.AdCallback;

class AdmobInterstitialCallback extends FullScreenContentCallback {// NOSONAR

    public final AdmobImpl admobImpl;// NOSONAR
    public final AdCallback adCallback;// NOSONAR
    public final Context context;// NOSONAR
    public final InterstitialAd interstitialAd;// NOSONAR

    public AdmobInterstitialCallback(
            final AdmobImpl admobImpl,// NOSONAR
            final AdCallback adCallback,// NOSONAR
            final Context context,// NOSONAR
            final InterstitialAd interstitialAd// NOSONAR
    ) {
        this.admobImpl = admobImpl;// NOSONAR
        this.adCallback = adCallback;// NOSONAR
        this.context = context;// NOSONAR
        this.interstitialAd = interstitialAd;// NOSONAR
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResume();
        }
        // Cleared on both dismissal and show failure, so AdmobImpl no longer treats a full-screen
        // ad as on screen.
        admobImpl.isShowingFullscreen = false;// NOSONAR
        if (adCallback != null) {
            // When closedByUser is set, only onAdClosedByUser fires and onNextAction is skipped;
            // otherwise onAdClosed runs before onNextAction.
            if (!admobImpl.closedByUser) {// NOSONAR
                adCallback.onAdClosed();
                adCallback.onNextAction();
            } else {
                adCallback.onAdClosedByUser();
            }
            if (admobImpl.loadingDialog != null) {// NOSONAR
                admobImpl.loadingDialog.dismiss();// NOSONAR
            }
        }
        Log.e("Admob", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("Admob", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResume();
        }
        admobImpl.isShowingFullscreen = false;// NOSONAR
        if (adCallback != null) {
            // Unlike dismissal, a show failure with closedByUser set notifies the callback of
            // nothing, though the loading dialog is still dismissed.
            if (!admobImpl.closedByUser) { // NOSONAR
                adCallback.onAdClosed();
                adCallback.onNextAction();
            }
            if (admobImpl.loadingDialog != null) {
                admobImpl.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        if (admobImpl.trackShowTime) {
            long currentTime = System.currentTimeMillis();
            // Measured from showStartTime read off AdmobImpl; for example 2500 ms becomes 2.5
            // seconds, sent as the string "2.5" under time_show.
            long elapsedTime = currentTime - admobImpl.showStartTime;// NOSONAR

            Log.e("Admob", "show ads time :" + elapsedTime);
            double timeInSeconds = (double) elapsedTime / 1000.0;
            Log.d("FirebaseAnalyticsUtil", "Time show ads  " + timeInSeconds);

            Bundle params = new Bundle();
            params.putString("time_show", String.valueOf(timeInSeconds));

            FirebaseAnalytics.getInstance(context).logEvent("event_time_show_ads_inter", params);
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        // A click tells AppOpenManager to disable the resume ad for this click action only when
        // disableResumeOnClick is set.
        if (admobImpl.disableResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        String adUnitId = interstitialAd.getAdUnitId();
        FirebaseUtil.logAdClick(context, adUnitId);
    }

}
