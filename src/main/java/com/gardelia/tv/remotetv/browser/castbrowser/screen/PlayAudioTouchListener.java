/*
 * Forwards touch events on PlayAudioActivity's volume buttons, index 0 to the volume-up handler
 * and any other index to volume-down.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.MotionEvent;
import android.view.View;

public final class PlayAudioTouchListener implements View.OnTouchListener {
    public final int index;
    public final PlayAudioActivity activity;

    public PlayAudioTouchListener(PlayAudioActivity audioActivity, int i) {
        index = i;
        activity = audioActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (index) {
            case 0:
                // The handler's boolean is returned as is. Under View.OnTouchListener, true marks
                // the event consumed, so the view's own touch handling is skipped.
                return PlayAudioActivity.onVolumeUpTouch(activity, view, motionEvent);
            default:
                return PlayAudioActivity.onVolumeDownTouch(activity, view, motionEvent);
        }
    }
}
