/*
 * Routes clicks of the on-phone media player to PlayMediaOnPhoneActivity's handlers for queue,
 * back, cast, play/stop, next and previous, chosen by the stored index.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class PlayMediaOnPhoneClickListener implements View.OnClickListener {
    public final int index;
    public final PlayMediaOnPhoneActivity activity;

    public PlayMediaOnPhoneClickListener(PlayMediaOnPhoneActivity mediaOnPhoneActivity, int i) {
        index = i;
        activity = mediaOnPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // The order differs from PlayAudioOnPhoneClickListener, where index 0 is back, so
                // an index copied from there reaches the queue handler here.
                PlayMediaOnPhoneActivity.onQueueClick(activity, view);
                return;
            case 1:
                PlayMediaOnPhoneActivity.onBackClick(activity, view);
                return;
            case 2:
                PlayMediaOnPhoneActivity.onCastClick(activity, view);
                return;
            case 3:
                PlayMediaOnPhoneActivity.onPlayStopClick(activity, view);
                return;
            case 4:
                PlayMediaOnPhoneActivity.onNextClick(activity, view);
                return;
            default:
                // Index 5 and any unmatched value.
                PlayMediaOnPhoneActivity.onPreviousClick(activity, view);
        }
    }
}
