package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;

/**
 * Uses the same index-to-activity pairing as CastCompletionListener: index 1 hands the prepared
 * player to the media activity, and a mismatched pair throws ClassCastException.
 */
public final class CastPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final int index;
    public final CastBaseActivity activity;

    public CastPreparedListener(CastBaseActivity castBaseActivity, int i) {
        index = i;
        activity = castBaseActivity;
    }

    @Override
    public final void onPrepared(android.media.MediaPlayer mediaPlayer) {
        switch (index) {
            case 1:
                PlayMediaOnPhoneActivity.onVideoPrepared((PlayMediaOnPhoneActivity) activity, mediaPlayer);
        }
    }
}
