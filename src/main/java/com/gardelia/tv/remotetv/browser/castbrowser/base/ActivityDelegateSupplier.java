/*
 * Zero-argument callback that holds an action code and another zero-argument callback. On invoke()
 * it hands that callback to one of two static CastBaseActivity handlers and returns the handler's
 * result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.base;

import functional.NoArgCallback;

public final class ActivityDelegateSupplier implements NoArgCallback {
    // Selects which CastBaseActivity handler invoke() forwards to.
    public final int action;

    public final NoArgCallback callback;

    @Override // functional.NoArgCallback
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return CastBaseActivity.confirmFinishAction(this.callback);
            // Any action other than 0 ends up here, including negative values.
            default:
                return CastBaseActivity.invokeBackAction(this.callback);
        }
    }

    public ActivityDelegateSupplier(int i, NoArgCallback noArgCallback) {
        this.action = i;
        this.callback = noArgCallback;
    }
}
