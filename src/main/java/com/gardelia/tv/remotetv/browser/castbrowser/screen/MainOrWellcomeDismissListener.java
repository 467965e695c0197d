/*
 * Sends a dialog dismissal to MainActivity's handler for index 0 and to WellcomeActivity's for any
 * other index. It keeps no activity reference, so both handlers receive only the DialogInterface.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

public final class MainOrWellcomeDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final int index;

    public MainOrWellcomeDismissListener(int i) {
        index = i;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        switch (index) {
            case 0:
                MainActivity.onPermissionDialogDismissed(dialogInterface);
                return;
            default:
                WellcomeActivity.onSettingsDialogDismissed(dialogInterface);
                return;
        }
    }
}
