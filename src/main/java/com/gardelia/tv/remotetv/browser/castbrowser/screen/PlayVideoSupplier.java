/*
 * Exposes player-screen actions as no-argument callbacks that return their result. Mode 0 calls a
 * PlayVideoActivity handler, while modes 1 to 3 and the default call static methods on
 * PlayVideoActivity$initData$1$1, all with the stored activity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import functional.NoArgCallback;

public final class PlayVideoSupplier implements NoArgCallback {
    public final int mode;
    public final PlayVideoActivity activity;

    public PlayVideoSupplier(PlayVideoActivity playVideoActivity, int i) {
        this.mode = i;
        this.activity = playVideoActivity;
    }

    @Override // functional.NoArgCallback
    public final Object invoke() {
        // Mode 4 and any value beyond the listed cases reach the fourth callback.
        switch (this.mode) {
            case 0:
                return PlayVideoActivity.onBindVideoAction(this.activity);
            case 1:
                return PlayVideoActivity$initData$1$1.firstCallback(this.activity);
            case 2:
                return PlayVideoActivity$initData$1$1.secondCallback(this.activity);
            case 3:
                return PlayVideoActivity$initData$1$1.thirdCallback(this.activity);
            default:
                return PlayVideoActivity$initData$1$1.fourthCallback(this.activity);
        }
    }
}
