package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;

/**
 * Completion listener of the on-phone media player: index 1 needs a PlayMediaOnPhoneActivity.
 * The audio and video on-phone players set their own listeners, so other indexes do nothing.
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
            case 1:
                PlayMediaOnPhoneActivity.onVideoCompletion((PlayMediaOnPhoneActivity) activity, mediaPlayer);
        }
    }
}
