/*
 * Exposes seven ShowImageActivity actions as no-argument callbacks keyed by mode. Three modes call
 * handlers on ShowImageActivity itself, and the rest call static methods on
 * ShowImageActivity$initData$2$1$2, each with the stored activity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import functional.NoArgCallback;

public final class ShowImageSupplier implements NoArgCallback {
    public final int mode;
    public final ShowImageActivity activity;

    public ShowImageSupplier(ShowImageActivity showImageActivity, int i) {
        this.mode = i;
        this.activity = showImageActivity;
    }

    @Override // functional.NoArgCallback
    public final Object invoke() {
        // Mode numbers do not follow the callback names: 3 calls the third, 4 the second, 5 the
        // fourth, and 6 or any other value the first.
        switch (this.mode) {
            case 0:
                return ShowImageActivity.onCheckEncrypt(this.activity);
            case 1:
                return ShowImageActivity.onClickDownload(this.activity);
            case 2:
                return ShowImageActivity.onClickRemove(this.activity);
            case 3:
                return ShowImageActivity$initData$2$1$2.thirdCallback(this.activity);
            case 4:
                return ShowImageActivity$initData$2$1$2.secondCallback(this.activity);
            case 5:
                return ShowImageActivity$initData$2$1$2.fourthCallback(this.activity);
            default:
                return ShowImageActivity$initData$2$1$2.firstCallback(this.activity);
        }
    }
}
