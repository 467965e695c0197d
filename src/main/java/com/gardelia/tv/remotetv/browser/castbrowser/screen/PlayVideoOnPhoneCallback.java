/*
 * Forwards a VideoModel update to one of three PlayVideoOnPhoneActivity handlers, chosen by mode,
 * and returns that handler's result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;

import functional.OneArgFunction;

public final class PlayVideoOnPhoneCallback implements OneArgFunction {
    public final int mode;
    public final PlayVideoOnPhoneActivity activity;

    public PlayVideoOnPhoneCallback(PlayVideoOnPhoneActivity playVideoOnPhoneActivity, int i) {
        this.mode = i;
        this.activity = playVideoOnPhoneActivity;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        // Modes 0 and 1 are matched exactly; 2 and any other value take the third handler. A cast
        // accepts null, so a null update still reaches the handler.
        switch (this.mode) {
            case 0:
                return PlayVideoOnPhoneActivity.onFirstVideoUpdate(this.activity, (VideoModel) obj);
            case 1:
                return PlayVideoOnPhoneActivity.onSecondVideoUpdate(this.activity, (VideoModel) obj);
            default:
                return PlayVideoOnPhoneActivity.onThirdVideoUpdate(this.activity, (VideoModel) obj);
        }
    }
}
