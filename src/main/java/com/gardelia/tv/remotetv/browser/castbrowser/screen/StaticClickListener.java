/*
 * Holds only an index, no activity, and sends a click to one of three static handlers that take
 * just the view: PlayAudioActivity's for 0, PlayMediaActivity's for 1 and PlayVideoActivity's
 * otherwise.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class StaticClickListener implements View.OnClickListener {
    public final int index;

    public StaticClickListener(int i) {
        index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PlayAudioActivity.onNoOpClick(view);
                return;
            case 1:
                PlayMediaActivity.onEmptyClick(view);
                return;
            default:
                PlayVideoActivity.noOpClick(view);
        }
    }
}
