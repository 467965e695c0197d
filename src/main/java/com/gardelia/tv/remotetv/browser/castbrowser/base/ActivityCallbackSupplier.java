/*
 * Zero-argument callback that holds an action code and a one-argument function. On invoke() it
 * passes that function to one of two static CastBaseActivity handlers and returns whatever the
 * handler returns.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.base;

import functional.NoArgCallback;
import functional.OneArgFunction;

public final class ActivityCallbackSupplier implements NoArgCallback {
    // Selects which CastBaseActivity handler invoke() forwards to.
    public final int action;

    public final OneArgFunction callback;

    @Override // functional.NoArgCallback
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return CastBaseActivity.onPermissionGranted(this.callback);
            // Every action other than 0 lands here, including negative values and values above 1.
            default:
                return CastBaseActivity.onPermissionDenied(this.callback);
        }
    }

    public ActivityCallbackSupplier(int i, OneArgFunction oneArgFunction) {
        this.action = i;
        this.callback = oneArgFunction;
    }
}
