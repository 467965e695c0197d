/*
 * Sends a click on the device-scan dialog to a static DialogScanDevices handler chosen by mode: 0
 * opens Wi-Fi settings, 1 cancels, anything else calls the browser handler.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.view.View;

public final class ScanDevicesClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogScanDevices scanDevices;
    public ScanDevicesClickListener(DialogScanDevices scanDevices, int mode) {
        this.mode = mode;
        this.scanDevices = scanDevices;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                DialogScanDevices.onWifiSettingsClicked(scanDevices, view);
                return;
            case 1:
                DialogScanDevices.onCancelClicked(scanDevices, view);
                return;
            // Mode 2, or any value other than 0 and 1, lands on the browser handler.
            default:
                DialogScanDevices.onBrowserClicked(scanDevices, view);
        }
    }
}
