/*
 * Wraps a DialogScanDevices scan-animation step as a Runnable so it can be posted or scheduled.
 * Mode 0 starts the animation, 1 runs the second stage, and any other value calls the second-stage
 * post handler.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

public final class ScanDevicesRunnable implements Runnable {
    public final int mode;
    public final DialogScanDevices scanDevices;

    public ScanDevicesRunnable(DialogScanDevices scanDevices, int mode) {
        this.mode = mode;
        this.scanDevices = scanDevices;
    }
    @Override
    public final void run() {
        switch(mode) {
            case 0:
                DialogScanDevices.startScanAnimation(scanDevices);
                return;
            case 1:
                DialogScanDevices.runSecondScanAnimation(scanDevices);
                return;
            // Mode 2 and any unexpected value call the post handler rather than running the second
            // stage directly.
            default:
                DialogScanDevices.postSecondScanAnimation(scanDevices);
        }
    }
}
