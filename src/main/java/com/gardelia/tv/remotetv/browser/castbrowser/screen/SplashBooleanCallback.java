/*
 * Hands a Boolean to one of three SplashActivity handlers, chosen by the id given at construction,
 * and returns that handler's result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

public final class SplashBooleanCallback implements B8.l_2 {

    public final int actionId;

    public final SplashActivity activity;

    public SplashBooleanCallback(SplashActivity splashActivity, int i) {
        this.actionId = i;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.actionId;
        // Unboxing happens before the switch, so a null or non-Boolean argument throws here for
        // every id, before any handler runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                return SplashActivity.onBooleanResult0(splashActivity, booleanValue);
            case 1:
                return SplashActivity.onBooleanResult1(splashActivity, booleanValue);
            default:
                return SplashActivity.onBooleanResult2(splashActivity, booleanValue);
        }
    }
}
