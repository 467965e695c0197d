/*
 * A NoArgCallback whose invoke runs one of three MirroringActivity actions chosen by index and
 * returns that action's result as an Object, so callers can treat the three actions alike.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import functional.NoArgCallback;

public final class MirroringValueProvider implements NoArgCallback {
    public final int index;
    public final MirroringActivity activity;

    public MirroringValueProvider(MirroringActivity mirroringActivity, int i) {
        index = i;
        activity = mirroringActivity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return MirroringActivity.handleBackPress(activity);
            case 1:
                return MirroringActivity.showAds(activity);
            default:
                // Reached for index 2 and for any value other than 0 and 1.
                return MirroringActivity.openMirroringScreen(activity);
        }
    }
}
