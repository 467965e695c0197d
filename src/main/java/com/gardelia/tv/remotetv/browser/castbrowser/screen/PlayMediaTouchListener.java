/*
 * Works like PlayAudioTouchListener for PlayMediaActivity: index 0 sends touches to the volume-up
 * handler and any other index to volume-down. The handler's boolean is returned, where true marks
 * the event consumed.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.MotionEvent;
import android.view.View;

public final class PlayMediaTouchListener implements View.OnTouchListener {
    public final int index;
    public final PlayMediaActivity activity;

    public PlayMediaTouchListener(PlayMediaActivity mediaActivity, int i) {
        index = i;
        activity = mediaActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (index) {
            case 0:
                return PlayMediaActivity.onVolumeUpTouch(activity, view, motionEvent);
            default:
                return PlayMediaActivity.onVolumeDownTouch(activity, view, motionEvent);
        }
    }
}
