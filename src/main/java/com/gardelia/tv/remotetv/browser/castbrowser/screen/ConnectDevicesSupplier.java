/*
 * Exposes three ConnectDevicesActivity actions as no-argument callbacks that return the handler's
 * result to the caller.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import functional.NoArgCallback;

public final class ConnectDevicesSupplier implements NoArgCallback {
    public final int mode;
    public final ConnectDevicesActivity activity;

    public ConnectDevicesSupplier(ConnectDevicesActivity connectDevicesActivity, int i) {
        this.mode = i;
        this.activity = connectDevicesActivity;
    }

    @Override // functional.NoArgCallback
    public final Object invoke() {
        // Modes 0 and 1 are explicit. Mode 2 and any other value reach the ads-frame handler, so a
        // mistyped mode picks that action instead of failing.
        switch (this.mode) {
            case 0:
                return ConnectDevicesActivity.onShowLoadingAds(this.activity);
            case 1:
                return ConnectDevicesActivity.onBackPressHandled(this.activity);
            default:
                return ConnectDevicesActivity.onShowAdsFrame(this.activity);
        }
    }
}
