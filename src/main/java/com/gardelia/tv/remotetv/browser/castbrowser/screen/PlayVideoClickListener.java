/*
 * Gives each control of the video player screen its own listener instance while sharing one class.
 * The mode stored at construction picks one of nine static PlayVideoActivity click handlers, which
 * receives the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class PlayVideoClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayVideoActivity activity;

    public PlayVideoClickListener(PlayVideoActivity playVideoActivity, int i) {
        this.mode = i;
        this.activity = playVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 7 map one to one onto the first through eighth handlers. Mode 8 and every
        // value outside 0 to 7 reach the ninth, so an out-of-range mode is never rejected, only
        // redirected.
        switch (this.mode) {
            case 0:
                PlayVideoActivity.onFirstControlClick(this.activity, view);
                return;
            case 1:
                PlayVideoActivity.onSecondControlClick(this.activity, view);
                return;
            case 2:
                PlayVideoActivity.onThirdControlClick(this.activity, view);
                return;
            case 3:
                PlayVideoActivity.onFourthControlClick(this.activity, view);
                return;
            case 4:
                PlayVideoActivity.onFifthControlClick(this.activity, view);
                return;
            case 5:
                PlayVideoActivity.onSixthControlClick(this.activity, view);
                return;
            case 6:
                PlayVideoActivity.onSeventhControlClick(this.activity, view);
                return;
            case 7:
                PlayVideoActivity.onEighthControlClick(this.activity, view);
                return;
            default:
                PlayVideoActivity.onNinthControlClick(this.activity, view);
                return;
        }
    }
}
