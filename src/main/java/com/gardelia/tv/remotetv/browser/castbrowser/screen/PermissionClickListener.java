/*
 * Sends a click on the permission screen to the continue handler for index 0 and to the storage
 * handler for every other index, passing the clicked view along.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {
    public final int index;
    public final PermissionActivity activity;

    public PermissionClickListener(PermissionActivity permissionActivity, int i) {
        index = i;
        activity = permissionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PermissionActivity.onContinueButtonClick(activity, view);
                return;
            default:
                PermissionActivity.onStorageButtonClick(activity, view);
        }
    }
}
