/*
 * Passes one callback value to MainActivity and returns that handler's result. Id 0 treats the
 * value as a Boolean, and any other id treats it as a MediaControl.PlayStateStatus.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.connectsdk.service.capability.MediaControl;

public final class MainMediaStateCallback implements B8.l_2 {

    public final int actionId;

    public final MainActivity activity;

    public MainMediaStateCallback(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.actionId;
        switch (i) {
            case 0:
                return MainActivity.onBooleanResult(this.activity, (Boolean) obj);
            // The cast happens only inside the chosen branch, and casting null does not throw, so
            // a null value reaches the handler unchanged.
            default:
                return MainActivity.onPlayStateChanged(this.activity, (MediaControl.PlayStateStatus) obj);
        }
    }
}
