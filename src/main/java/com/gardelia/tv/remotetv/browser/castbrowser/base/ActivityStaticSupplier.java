/*
 * Zero-argument callback bound to one CastBaseActivity. On invoke() it passes the activity to one
 * of seven static handlers chosen by action and returns that handler's result unchanged.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.base;

import functional.NoArgCallback;

public final class ActivityStaticSupplier implements NoArgCallback {
    // Selects which CastBaseActivity handler invoke() forwards to.
    public final int action;

    public final CastBaseActivity activity;

    @Override // functional.NoArgCallback
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return CastBaseActivity.finishAfterInterBack(this.activity);
            case 1:
                return CastBaseActivity.finishAfterItemInterBack(this.activity);
            case 2:
                return CastBaseActivity.disconnectDevice(this.activity);
            case 3:
                return CastBaseActivity.onBackToHomeAdsCheck(this.activity);
            case 4:
                return CastBaseActivity.onBackToHomeDialogConfirmed(this.activity);
            case 5:
                return CastBaseActivity.onBackHomeFromItem(this.activity);
            // Action 6 and every value outside 0 to 5 reach this handler, so an unexpected code
            // still runs the home-check confirmation.
            default:
                return CastBaseActivity.onBackToHomeCheckConfirmed(this.activity);
        }
    }

    /**
     * Unlike the other suppliers, the activity comes first and the action code second.
     */
    public ActivityStaticSupplier(CastBaseActivity castBaseActivity, int i) {
        this.action = i;
        this.activity = castBaseActivity;
    }
}
