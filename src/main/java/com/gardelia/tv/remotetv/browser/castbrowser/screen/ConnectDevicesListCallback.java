/*
 * Forwards an observed value to the device-connection screen. The mode chooses both the handler
 * and how the argument is typed: mode 0 expects a List, and any other mode a Boolean state.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import java.util.List;

import functional.OneArgFunction;

public final class ConnectDevicesListCallback implements OneArgFunction {
    public final int mode;
    public final ConnectDevicesActivity activity;

    public ConnectDevicesListCallback(ConnectDevicesActivity connectDevicesActivity, int i) {
        this.mode = i;
        this.activity = connectDevicesActivity;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ConnectDevicesActivity.onDeviceListChanged(this.activity, (List) obj);
            default:
                // Only a cast is done here, so a null Boolean reaches the handler unchanged.
                return ConnectDevicesActivity.onStateChanged(this.activity, (Boolean) obj);
        }
    }
}
