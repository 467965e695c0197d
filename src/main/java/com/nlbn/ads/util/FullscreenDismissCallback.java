/*
 * Handles the end of a full-screen ad that is followed by a native ad carried in adResult. On
 * dismissal the loading dialog is closed. If adResult succeeded, its native ad is stored on
 * AdmobImpl and shown in a NativeFullscreenDialog, whose ExplorerManager receives this callback,
 * code 5, the activity and the caller's callback. Otherwise the caller gets onAdClosed then
 * onNextAction, and app-resume is re-enabled for this activity's class if AppOpenManager is
 * initialized.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.nlbn.ads.callback.AdCallback;

class FullscreenDismissCallback extends FullScreenContentCallback {// NOSONAR

    public final AdmobImpl admobImpl;// NOSONAR
    public final Dialog loadingDialog;// NOSONAR
    public final AdResult adResult;// NOSONAR
    public final Activity activity;// NOSONAR
    public final AdCallback adCallback;// NOSONAR

    public FullscreenDismissCallback(
            AdmobImpl admobImpl,// NOSONAR
            Dialog loadingDialog,// NOSONAR
            AdResult adResult,// NOSONAR
            Activity activity,// NOSONAR
            AdCallback adCallback// NOSONAR
    ) {
        this.admobImpl = admobImpl;// NOSONAR
        this.loadingDialog = loadingDialog;// NOSONAR
        this.adResult = adResult;// NOSONAR
        this.activity = activity;// NOSONAR
        this.adCallback = adCallback;// NOSONAR
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        loadingDialog.dismiss();// NOSONAR
        if (adResult.isSuccess) {// NOSONAR
            // Stored on the shared AdmobImpl, replacing any previous nativeAd, before the dialog
            // reads it back.
            admobImpl.nativeAd = adResult.nativeAd;// NOSONAR
            NativeFullscreenDialog nativeFullscreenDialog = new NativeFullscreenDialog(
                    activity,// NOSONAR
                    admobImpl.nativeAd,// NOSONAR
                    new ExplorerManager(
                            this,// NOSONAR
                            5,// NOSONAR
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

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A show failure skips the native dialog and goes straight to the same fallback as an
        // unsuccessful adResult.
        loadingDialog.dismiss();// NOSONAR
        adCallback.onAdClosed();
        adCallback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
        }
    }
}
