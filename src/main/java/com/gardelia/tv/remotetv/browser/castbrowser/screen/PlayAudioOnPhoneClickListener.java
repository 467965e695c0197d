/*
 * Routes the on-phone audio player's button clicks (back, cast, play/stop, next, previous) to
 * PlayAudioOnPhoneActivity's static handlers, choosing one by the index passed in.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class PlayAudioOnPhoneClickListener implements View.OnClickListener {
    public final int index;
    public final PlayAudioOnPhoneActivity activity;

    public PlayAudioOnPhoneClickListener(PlayAudioOnPhoneActivity audioOnPhoneActivity, int i) {
        index = i;
        activity = audioOnPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PlayAudioOnPhoneActivity.onBackClick(activity, view);
                return;
            case 1:
                PlayAudioOnPhoneActivity.onCastClick(activity, view);
                return;
            case 2:
                PlayAudioOnPhoneActivity.onPlayStopClick(activity, view);
                return;
            case 3:
                PlayAudioOnPhoneActivity.onNextClick(activity, view);
                return;
            default:
                // Index 4 and any value not matched above call the previous handler, so passing 5
                // by mistake still calls it rather than doing nothing.
                PlayAudioOnPhoneActivity.onPreviousClick(activity, view);
        }
    }
}
