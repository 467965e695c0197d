/*
 * Sends button clicks of PlayMediaActivity through one listener class, with the constructor's
 * index picking among nine handlers. These run from back, rewind and fast-forward through stop,
 * play/stop, next, previous, mute and the queue.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class PlayMediaClickListener implements View.OnClickListener {
    public final int index;
    public final PlayMediaActivity activity;

    public PlayMediaClickListener(PlayMediaActivity mediaActivity, int i) {
        index = i;
        activity = mediaActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PlayMediaActivity.onBackClick(activity, view);
                return;
            case 1:
                PlayMediaActivity.onRewindClick(activity, view);
                return;
            case 2:
                PlayMediaActivity.onFastForwardClick(activity, view);
                return;
            case 3:
                // Index 3 calls the stop handler and index 4 the play/stop handler, so swapping
                // the two indexes silently swaps what those buttons do.
                PlayMediaActivity.onStopClick(activity, view);
                return;
            case 4:
                PlayMediaActivity.onPlayStopClick(activity, view);
                return;
            case 5:
                PlayMediaActivity.onNextClick(activity, view);
                return;
            case 6:
                PlayMediaActivity.onPreviousClick(activity, view);
                return;
            case 7:
                PlayMediaActivity.onMuteClick(activity, view);
                return;
            default:
                // Index 8 and any other unmatched value reach the queue handler.
                PlayMediaActivity.onQueueClick(activity, view);
        }
    }
}
