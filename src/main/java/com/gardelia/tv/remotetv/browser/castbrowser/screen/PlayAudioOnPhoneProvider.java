/*
 * Binds a VideoModel and an activity into a no-argument callback that reports one casting outcome
 * for that model: fail for index 0, requested for 1, and success for any other value.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;

import functional.NoArgCallback;

public final class PlayAudioOnPhoneProvider implements NoArgCallback {
    public final int index;
    public final PlayAudioOnPhoneActivity activity;
    /**
     * Invoke reports on the model given at construction, whatever the activity's state when it
     * runs.
     */
    public final VideoModel model;

    public PlayAudioOnPhoneProvider(PlayAudioOnPhoneActivity audioOnPhoneActivity, VideoModel videoModel, int i) {
        index = i;
        activity = audioOnPhoneActivity;
        model = videoModel;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return PlayAudioOnPhoneActivity.onVideoCastFail(activity, model);
            case 1:
                return PlayAudioOnPhoneActivity.onVideoCastRequested(activity, model);
            default:
                return PlayAudioOnPhoneActivity.onVideoCastSuccess(activity, model);
        }
    }
}
