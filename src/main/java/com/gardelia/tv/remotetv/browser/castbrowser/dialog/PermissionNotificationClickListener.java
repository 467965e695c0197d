/*
 * Sends a click on the notification-permission dialog to a static DialogPermissionNotificaion
 * handler, passing the dialog and view. Mode 0 answers no, and any other mode answers yes, so a
 * wrong mode value grants instead of declining.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.view.View;

public final class PermissionNotificationClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogPermissionNotificaion permissionNotification;

    public PermissionNotificationClickListener(DialogPermissionNotificaion permissionNotification, int mode) {
        this.mode = mode;
        this.permissionNotification = permissionNotification;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                DialogPermissionNotificaion.onNoClick(permissionNotification, view);
                return;
            default:
                DialogPermissionNotificaion.onYesClick(permissionNotification, view);
        }
    }
}
