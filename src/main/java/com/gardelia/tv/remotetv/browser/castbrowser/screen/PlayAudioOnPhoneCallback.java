/*
 * Exposes three PlayAudioOnPhoneActivity methods as one-argument functions, with the index set at
 * construction picking the method. Each method receives the argument cast to AudioModel and
 * returns its result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel;

import functional.OneArgFunction;

public final class PlayAudioOnPhoneCallback implements OneArgFunction {
    public final int index;
    public final PlayAudioOnPhoneActivity activity;

    public PlayAudioOnPhoneCallback(PlayAudioOnPhoneActivity audioOnPhoneActivity, int i) {
        index = i;
        activity = audioOnPhoneActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                return PlayAudioOnPhoneActivity.setAudioPlaying(activity, (AudioModel) obj);
            case 1:
                return PlayAudioOnPhoneActivity.onAudioLoaded(activity, (AudioModel) obj);
            default:
                // Index 2 and every value besides 0 and 1 land here. For any index, an argument
                // that is not an AudioModel throws ClassCastException.
                return PlayAudioOnPhoneActivity.postAudioPlaying(activity, (AudioModel) obj);
        }
    }
}
