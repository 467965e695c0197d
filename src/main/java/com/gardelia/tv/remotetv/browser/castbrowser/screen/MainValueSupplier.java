/*
 * Supplies a value computed by one of three MainActivity methods, picked by the id fixed at
 * construction. invoke takes no argument and returns whatever the chosen method returns.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

public final class MainValueSupplier implements B8.a_2 {

    public final int actionId;

    public final MainActivity activity;

    public MainValueSupplier(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return MainActivity.provideValue0(this.activity);
            case 1:
                return MainActivity.provideValue1(this.activity);
            // Any id except 0 and 1 uses provideValue2.
            default:
                return MainActivity.provideValue2(this.activity);
        }
    }
}
