/*
 * Sends each playback-control click on PlayAudioActivity through one listener class. The index
 * fixed at construction picks among nine handlers covering play/pause, next and previous, mute,
 * queue, rewind, fast-forward, back and stop.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

/**
 * Holds no playback state of its own, and the activity reference and index are final, so each
 * instance stays bound to one button's action.
 */
public final class PlayAudioClickListener implements View.OnClickListener {
    public final int index;
    public final PlayAudioActivity activity;

    public PlayAudioClickListener(PlayAudioActivity audioActivity, int i) {
        index = i;
        activity = audioActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PlayAudioActivity.onPlayPauseClick(activity, view);
                return;
            case 1:
                PlayAudioActivity.onNextClick(activity, view);
                return;
            case 2:
                PlayAudioActivity.onPreviousClick(activity, view);
                return;
            case 3:
                PlayAudioActivity.onMuteClick(activity, view);
                return;
            case 4:
                PlayAudioActivity.showQueue(activity, view);
                return;
            case 5:
                PlayAudioActivity.onBackClick(activity, view);
                return;
            case 6:
                PlayAudioActivity.onRewindClick(activity, view);
                return;
            case 7:
                PlayAudioActivity.onFastForwardClick(activity, view);
                return;
            default:
                // Index 8 and any unmatched value reach the stop handler.
                PlayAudioActivity.onStopClick(activity, view);
        }
    }
}
