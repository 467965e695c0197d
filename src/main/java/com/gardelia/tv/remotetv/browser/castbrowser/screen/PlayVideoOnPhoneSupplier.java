/*
 * Captures the phone playback activity and one VideoModel so that a no-argument callback can later
 * act on that video. The mode picks which of three step handlers receives the pair and whose
 * result is returned.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;

import functional.NoArgCallback;

public final class PlayVideoOnPhoneSupplier implements NoArgCallback {
    public final int mode;
    public final PlayVideoOnPhoneActivity activity;
    /**
     * Fixed at construction. Every invoke passes this same reference, and a null is passed through
     * as is.
     */
    public final VideoModel video;

    public PlayVideoOnPhoneSupplier(PlayVideoOnPhoneActivity playVideoOnPhoneActivity, VideoModel videoModel, int i) {
        this.mode = i;
        this.activity = playVideoOnPhoneActivity;
        this.video = videoModel;
    }

    @Override // functional.NoArgCallback
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PlayVideoOnPhoneActivity.onFirstCastStep(this.activity, this.video);
            case 1:
                return PlayVideoOnPhoneActivity.onSecondCastStep(this.activity, this.video);
            default:
                return PlayVideoOnPhoneActivity.onThirdCastStep(this.activity, this.video);
        }
    }
}
