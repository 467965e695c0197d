/*
 * Sends view clicks from UninstallActivity to five static handlers, one per id fixed at
 * construction, so several views can share this class with distinct actions. The activity
 * reference is final and is passed to the handler together with the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen.uninstall;

import android.view.View;

public final class UninstallClickListener implements View.OnClickListener {

    public final int actionId;

    public final UninstallActivity activity;

    public UninstallClickListener(UninstallActivity uninstallActivity, int i) {
        this.actionId = i;
        this.activity = uninstallActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                UninstallActivity.onClickAction0(this.activity, view);
                return;
            case 1:
                UninstallActivity.onClickAction1(this.activity, view);
                return;
            case 2:
                UninstallActivity.onClickAction2(this.activity, view);
                return;
            case 3:
                UninstallActivity.onClickAction3(this.activity, view);
                return;
            // Id 4 and any id outside 0 to 3 reach onClickAction4.
            default:
                UninstallActivity.onClickAction4(this.activity, view);
                return;
        }
    }
}
