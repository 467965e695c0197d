/*
 * Returns a value from one of two static WebMediaActivity methods, chosen by the id given at
 * construction. invoke takes no argument.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

public final class WebMediaSupplier implements B8.a_2 {

    public final int actionId;

    public final WebMediaActivity activity;

    public WebMediaSupplier(WebMediaActivity webMediaActivity, int i) {
        this.actionId = i;
        this.activity = webMediaActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return WebMediaActivity.provideValue0(this.activity);
            // Any nonzero id uses provideValue1.
            default:
                return WebMediaActivity.provideValue1(this.activity);
        }
    }
}
