/*
 * Lets one listener class serve several buttons of the device-connection screen. Each instance is
 * created with a mode, and a click calls the matching static ConnectDevicesActivity handler with
 * the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class ConnectDevicesClickListener implements View.OnClickListener {
    public final int mode;
    public final ConnectDevicesActivity activity;

    public ConnectDevicesClickListener(ConnectDevicesActivity connectDevicesActivity, int i) {
        this.mode = i;
        this.activity = connectDevicesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 3 have their own handlers. Mode 4 and any value outside 0 to 3, such as 7 or
        // -1, fall to the fifth handler, so a new button needs a case placed before default.
        switch (this.mode) {
            case 0:
                ConnectDevicesActivity.onFirstButtonClick(this.activity, view);
                return;
            case 1:
                ConnectDevicesActivity.onSecondButtonClick(this.activity, view);
                return;
            case 2:
                ConnectDevicesActivity.onThirdButtonClick(this.activity, view);
                return;
            case 3:
                ConnectDevicesActivity.onFourthButtonClick(this.activity, view);
                return;
            default:
                ConnectDevicesActivity.onFifthButtonClick(this.activity, view);
                return;
        }
    }
}
