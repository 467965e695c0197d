package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;

/**
 * Shared across three on-phone players, with the activity cast per index. Index 0 needs an audio
 * activity, 1 a media activity, and any other a video one.
 */
public final class CastCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final int index;
    public final CastBaseActivity activity;

    public CastCompletionListener(CastBaseActivity castBaseActivity, int i) {
        index = i;
        activity = castBaseActivity;
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mediaPlayer) {
        switch (index) {
            case 0:
                PlayAudioOnPhoneActivity.onPlaybackCompleted((PlayAudioOnPhoneActivity) activity, mediaPlayer);
                return;
            case 1:
                PlayMediaOnPhoneActivity.onVideoCompletion((PlayMediaOnPhoneActivity) activity, mediaPlayer);
                return;
            default:
                PlayVideoOnPhoneActivity.onVideoCompletion((PlayVideoOnPhoneActivity) activity, mediaPlayer);
        }
    }
}
