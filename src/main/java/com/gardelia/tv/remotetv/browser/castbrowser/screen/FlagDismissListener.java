/*
 * Forwards a dialog dismissal, together with a boolean fixed at construction, to MainActivity or
 * MenuActivity. No activity is held, since both handlers are static and take only the flag and the
 * dialog.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.content.DialogInterface;

public final class FlagDismissListener implements DialogInterface.OnDismissListener {

    public final int actionId;

    public final boolean flag;

    public FlagDismissListener(boolean z, int i) {
        this.actionId = i;
        this.flag = z;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.actionId) {
            case 0:
                MainActivity.onFlagDialogDismiss(this.flag, dialogInterface);
                return;
            // Any id but 0 reaches MenuActivity.
            default:
                MenuActivity.onFlagDialogDismiss(this.flag, dialogInterface);
                return;
        }
    }
}
