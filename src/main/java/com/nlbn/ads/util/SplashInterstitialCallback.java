/*
 * Adapts splash interstitial load results onto AdmobImpl's shared splash state and the caller's
 * AdCallback. Once isTimeLimitReached is set, both load outcomes return after logging, so a late
 * result neither stores or shows an ad nor reaches the caller. A successful load stores the ad
 * and, when showWhenLoaded is set, shows it right away. A failure cancels the pending timeout
 * runnable and forwards the error followed by onNextAction.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;

import java.util.Calendar;

class SplashInterstitialCallback extends AdCallback {// NOSONAR

    public final AdmobImpl admobImpl;// NOSONAR
    public final Context context;// NOSONAR
    public final AdCallback adCallback;// NOSONAR

    public SplashInterstitialCallback(
            Context context,// NOSONAR
            AdCallback adCallback,// NOSONAR
            AdmobImpl admobImpl// NOSONAR
    ) {
        this.admobImpl = admobImpl;// NOSONAR
        this.context = context;// NOSONAR
        this.adCallback = adCallback;// NOSONAR
    }

    @Override
    public final void onInterstitialLoad(InterstitialAd interstitialAd) {
        super.onInterstitialLoad(interstitialAd);
        Calendar calander = Calendar.getInstance();
        long end = calander.getTimeInMillis();
        Log.e("Admob",
                "loadSplashInterstitalAds  end time loading success:" + end + "     time limit:" + admobImpl.isTimeLimitReached);
        if (admobImpl.isTimeLimitReached) {
            return;
        }
        if (interstitialAd != null) {
            admobImpl.splashInterstitialAd = interstitialAd;
            if (admobImpl.showWhenLoaded) {
                // The context is cast to Activity here, so this callback must be built with an
                // Activity whenever showWhenLoaded can be set.
                admobImpl.showSplashAd((Activity) context, adCallback);
                Log.i("Admob", "loadSplashInterstitalAds:show ad on loaded ");
            }
        }
        if (interstitialAd != null) {

            // The paid-event listener is attached after any immediate show; 1 is passed to
            // AdPaidEventListener as given.
            interstitialAd.setOnPaidEventListener(new AdPaidEventListener(context, interstitialAd, 1));// NOSONAR
        }

    }

    @Override
    public final void onAdClicked() {
        // Runs before super.onAdClicked, so the resume suppression is already set when the base
        // click handling runs.
        if (admobImpl.disableResumeOnClick) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        super.onAdClicked();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Calendar calander = Calendar.getInstance();
        long end = calander.getTimeInMillis();
        Log.e("Admob", "loadSplashInterstitalAds  end time loading error:" + end + "     time limit:" + admobImpl.isTimeLimitReached);
        if (admobImpl.isTimeLimitReached) {
            return;
        }
        if (adCallback != null) {
            // Removing the timeout runnable stops it from firing after this failure has already
            // been reported.
            if (admobImpl.timeoutHandler != null && admobImpl.timeoutRunnable != null) {
                admobImpl.timeoutHandler.removeCallbacks(admobImpl.timeoutRunnable);
            }
            if (adError != null) {
                Log.e("Admob", "loadSplashInterstitalAds: load fail " + adError.getMessage());
            }
            adCallback.onAdFailedToLoad(adError);
            adCallback.onNextAction();
        }

    }

}
