/*
 * Sends touch events from two player controls to PlayVideoActivity: mode 0 goes to the first
 * handler, and any other mode to the second.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.MotionEvent;
import android.view.View;

public final class PlayVideoTouchListener implements View.OnTouchListener {
    public final int mode;
    public final PlayVideoActivity activity;

    public PlayVideoTouchListener(PlayVideoActivity playVideoActivity, int i) {
        this.mode = i;
        this.activity = playVideoActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean is the handler's own result; Android treats true as the event
        // having been consumed by this listener.
        switch (this.mode) {
            case 0:
                return PlayVideoActivity.onFirstControlTouch(this.activity, view, motionEvent);
            default:
                return PlayVideoActivity.onSecondControlTouch(this.activity, view, motionEvent);
        }
    }
}
