/*
 * Sends view clicks to four static UninstallReasonActivity handlers, picking one by the id given
 * at construction and passing it the activity and the clicked view. Each instance keeps a single
 * action, since both fields are final.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen.uninstall;

import android.view.View;

public final class UninstallReasonClickListener implements View.OnClickListener {

    public final int actionId;

    public final UninstallReasonActivity activity;

    public UninstallReasonClickListener(UninstallReasonActivity uninstallReasonActivity, int i) {
        this.actionId = i;
        this.activity = uninstallReasonActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                UninstallReasonActivity.onClickAction0(this.activity, view);
                return;
            case 1:
                UninstallReasonActivity.onClickAction1(this.activity, view);
                return;
            case 2:
                UninstallReasonActivity.onClickAction2(this.activity, view);
                return;
            // Id 3 and any id outside 0 to 2, such as 7, call onClickAction3.
            default:
                UninstallReasonActivity.onClickAction3(this.activity, view);
                return;
        }
    }
}
