/*
 * Sends a click on the disconnected-device dialog to a static DialogDisconnectedDevice handler
 * with the dialog and view. The mode set at construction picks it: 0 reconnects, anything else
 * closes.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.view.View;

public final class DisconnectedDeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogDisconnectedDevice disconnectedDevice;
    public DisconnectedDeviceClickListener(DialogDisconnectedDevice disconnectedDevice, int mode) {
        this.mode = mode;
        this.disconnectedDevice = disconnectedDevice;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                DialogDisconnectedDevice.onReconnectClick(disconnectedDevice, view);
                return;
            // Mode 1 and any other value except 0 fall through to close.
            default:
                DialogDisconnectedDevice.onCloseClick(disconnectedDevice, view);
        }
    }
}
