/*
 * Provides a no-argument callback that several screens share. It holds a CastBaseActivity and a
 * mode. When invoked, it downcasts the activity to the screen that the mode belongs to and returns
 * that screen's static handler result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;

import functional.NoArgCallback;

public final class CastBaseSupplier implements NoArgCallback {
    public final int mode;
    public final CastBaseActivity activity;

    public CastBaseSupplier(CastBaseActivity castBaseActivity, int i) {
        this.mode = i;
        this.activity = castBaseActivity;
    }

    @Override // functional.NoArgCallback
    public final Object invoke() {
        // The activity must match the mode; mode 1, for example, needs a LanguageActivity. A
        // mismatch throws ClassCastException here, not at construction. Mode 3 and any unlisted
        // value reach the playlist-detail handler.
        switch (this.mode) {
            case 0:
                return IntroActivity.onRegisterAdCallbacks((IntroActivity) this.activity);
            case 1:
                return LanguageActivity.onCreateCallback((LanguageActivity) this.activity);
            case 2:
                return PhotoOnlineActivity.onInterstitialDone((PhotoOnlineActivity) this.activity);
            default:
                return PlayListDetailActivity.onInitDataCallback((PlayListDetailActivity) this.activity);
        }
    }
}
