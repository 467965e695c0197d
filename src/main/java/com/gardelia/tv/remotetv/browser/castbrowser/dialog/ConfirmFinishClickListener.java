/*
 * Sends a click on the confirm-finish dialog to a static DialogConfirmFinish handler, choosing it
 * by the mode fixed at construction and passing the dialog and view along.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.view.View;

public final class ConfirmFinishClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogConfirmFinish confirmFinish;
    public ConfirmFinishClickListener(DialogConfirmFinish confirmFinish, int mode) {
        this.mode = mode;
        this.confirmFinish = confirmFinish;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                DialogConfirmFinish.onCancelClick(confirmFinish, view);
                return;
            // Every mode except 0 lands here, so only 0 cancels.
            default:
                DialogConfirmFinish.onAcceptClick(confirmFinish, view);
        }
    }
}
