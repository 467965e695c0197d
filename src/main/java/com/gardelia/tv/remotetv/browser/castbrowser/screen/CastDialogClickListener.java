/*
 * Sends a dialog button click to a static handler on MainActivity, SplashActivity or
 * WellcomeActivity, chosen by the id fixed at construction. The stored activity is cast to that
 * handler's type, so the id and the activity must agree or the cast throws ClassCastException.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.content.DialogInterface;

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;

public final class CastDialogClickListener implements DialogInterface.OnClickListener {

    public final int actionId;

    public final CastBaseActivity activity;

    public CastDialogClickListener(CastBaseActivity castBaseActivity, int i) {
        this.actionId = i;
        this.activity = castBaseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CastBaseActivity castBaseActivity = this.activity;
        switch (this.actionId) {
            case 0:
                MainActivity.onDialogClick((MainActivity) castBaseActivity, dialogInterface, i);
                return;
            case 1:
                SplashActivity.onDialogClick((SplashActivity) castBaseActivity, dialogInterface, i);
                return;
            // Every id other than 0 and 1, such as 2 or -1, falls through to here.
            default:
                WellcomeActivity.onDialogClick((WellcomeActivity) castBaseActivity, dialogInterface, i);
                return;
        }
    }
}
