/*
 * Forwards a dialog dismissal to one of three MainActivity handlers, chosen by the id given when
 * the listener was built, and passes along both the activity and the dismissed dialog.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.content.DialogInterface;

public final class MainDismissListener implements DialogInterface.OnDismissListener {

    public final int actionId;

    public final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.actionId) {
            case 0:
                MainActivity.onDialogDismiss0(this.activity, dialogInterface);
                return;
            case 1:
                MainActivity.onDialogDismiss1(this.activity, dialogInterface);
                return;
            // Id 2 and every other id apart from 0 and 1 end up in onDialogDismiss2.
            default:
                MainActivity.onDialogDismiss2(this.activity, dialogInterface);
                return;
        }
    }
}
