/*
 * Wraps a ConnectDevicesActivity step as a Runnable so it can be posted or scheduled. Mode 0 runs
 * the retry-scan step, and every other mode runs the scan-finished step, each with the stored
 * activity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

public final class ConnectDevicesRunnable implements Runnable {
    public final int mode;
    public final ConnectDevicesActivity activity;

    public ConnectDevicesRunnable(ConnectDevicesActivity connectDevicesActivity, int i) {
        this.mode = i;
        this.activity = connectDevicesActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ConnectDevicesActivity.onRetryScanRun(this.activity);
                return;
            default:
                ConnectDevicesActivity.onScanFinishedRun(this.activity);
                return;
        }
    }
}
