/*
 * Adapts five PlayAudioActivity methods to the one-argument function type, choosing one by index.
 * It casts the untyped argument to what that method takes (AudioModel, Boolean or PlayStateStatus)
 * and hands the method's return value back to the caller.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel;
import com.connectsdk.service.capability.MediaControl;

import functional.OneArgFunction;

public final class PlayAudioCallback implements OneArgFunction {
    public final int index;
    public final PlayAudioActivity activity;

    public PlayAudioCallback(PlayAudioActivity audioActivity, int i) {
        index = i;
        activity = audioActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                return PlayAudioActivity.castAudioFile(activity, (AudioModel) obj);
            case 1:
                // The argument must be a Boolean here, and a null passes the cast and reaches the
                // handler as null.
                return PlayAudioActivity.updateCastingIcon(activity, (Boolean) obj);
            case 2:
                return PlayAudioActivity.updatePlayState(activity, (MediaControl.PlayStateStatus) obj);
            case 3:
                return PlayAudioActivity.setQueuedAudioPlaying(activity, (AudioModel) obj);
            default:
                return PlayAudioActivity.setAudioPlaying(activity, (AudioModel) obj);
        }
    }
}
