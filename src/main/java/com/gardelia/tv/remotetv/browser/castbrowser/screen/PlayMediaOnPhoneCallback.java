package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel;

import functional.OneArgFunction;

/**
 * Routes a media model to one of three handlers on the same screen. Mode is fixed when the
 * callback is built.
 */
public final class PlayMediaOnPhoneCallback implements OneArgFunction {
    public final int mode;
    public final PlayMediaOnPhoneActivity activity;

    public PlayMediaOnPhoneCallback(PlayMediaOnPhoneActivity playMediaOnPhoneActivity, int i) {
        this.mode = i;
        this.activity = playMediaOnPhoneActivity;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        // Any mode other than 0 or 1 reaches the loaded handler.
        switch (this.mode) {
            case 0:
                return PlayMediaOnPhoneActivity.onMediaBound(this.activity, (MediaModel) obj);
            case 1:
                return PlayMediaOnPhoneActivity.onMediaChanged(this.activity, (MediaModel) obj);
            default:
                return PlayMediaOnPhoneActivity.onMediaLoaded(this.activity, (MediaModel) obj);
        }
    }
}
