/*
 * Handles the end of a full-screen ad that is followed by a native ad shown in a
 * NativeFullscreenDialog. On dismissal with a non-null nativeAd the dialog is shown, and its
 * ExplorerManager gets this callback, code 6, the activity and the caller's callback. With no
 * nativeAd, or when the ad fails to show, the caller gets onAdClosed then onNextAction. In that
 * case app-resume is re-enabled for the activity's class if AppOpenManager is initialized.
 */
package com.nlbn.ads.util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.AdCallback;

class NativeFullscreenCallback extends FullScreenContentCallback {// NOSONAR

    public final AdmobImpl admobImpl;// NOSONAR
    public final NativeAd nativeAd;// NOSONAR
    public final Activity activity;// NOSONAR
    public final AdCallback adCallback;// NOSONAR

    /**
     * Parameters arrive in the order activity, nativeAd, adCallback, admobImpl, which differs from
     * the field order, so callers must match this signature.
     */
    public NativeFullscreenCallback(
            Activity activity,// NOSONAR
            NativeAd nativeAd,// NOSONAR
            AdCallback adCallback,// NOSONAR
            AdmobImpl admobImpl// NOSONAR
    ) {
        this.admobImpl = admobImpl;// NOSONAR
        this.nativeAd = nativeAd;// NOSONAR
        this.activity = activity;// NOSONAR
        this.adCallback = adCallback;// NOSONAR
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        adCallback.onAdClosed();
        adCallback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (nativeAd != null) {
            NativeFullscreenDialog nativeFullscreenDialog = new NativeFullscreenDialog(
                    activity,// NOSONAR
                    nativeAd,// NOSONAR
                    new ExplorerManager(
                            this,// NOSONAR
                            6,// NOSONAR
                            activity,// NOSONAR
                            adCallback// NOSONAR
                    )
            );
            nativeFullscreenDialog.show();
        } else {
            adCallback.onAdClosed();
            adCallback.onNextAction();
            if (AppOpenManager.getInstance().isInitialized()) {
                AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
            }
        }
    }

}
