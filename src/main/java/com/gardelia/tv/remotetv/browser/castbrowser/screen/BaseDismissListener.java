/*
 * Forwards a dialog dismissal to the static handler of one of five activities, picked by the
 * stored index. The activity is held as CastBaseActivity and is cast down only when the dismissal
 * fires.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;

public final class BaseDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final int index;
    public final CastBaseActivity activity;

    public BaseDismissListener(CastBaseActivity castBaseActivity, int i) {
        index = i;
        activity = castBaseActivity;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        switch (index) {
            case 0:
                // The index must match the activity's real type: pairing index 0 with anything but
                // a PermissionActivity throws ClassCastException here, at dismiss time rather than
                // at construction.
                PermissionActivity.onPermissionDialogDismiss((PermissionActivity) activity, dialogInterface);
                return;
            case 1:
                PlayAudioActivity.onDownloadDialogDismiss((PlayAudioActivity) activity, dialogInterface);
                return;
            case 2:
                PlayMediaActivity.onDialogDismissed((PlayMediaActivity) activity, dialogInterface);
                return;
            case 3:
                PlayVideoActivity.onDownloadDialogDismissed((PlayVideoActivity) activity, dialogInterface);
                return;
            default:
                // Catches index 4 and every other unmatched value.
                SplashActivity.onSettingsDialogDismissed((SplashActivity)activity, dialogInterface);
        }
    }
}
