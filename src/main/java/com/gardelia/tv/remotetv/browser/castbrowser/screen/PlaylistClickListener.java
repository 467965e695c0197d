/*
 * Routes button clicks on the playlist screen to the PlaylistActivity handler selected by the mode
 * given at construction, forwarding the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaylistActivity activity;

    public PlaylistClickListener(PlaylistActivity playlistActivity, int i) {
        this.mode = i;
        this.activity = playlistActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 2 are matched exactly; 3 and any other value go to the fourth handler.
        switch (this.mode) {
            case 0:
                PlaylistActivity.onFirstButtonClick(this.activity, view);
                return;
            case 1:
                PlaylistActivity.onSecondButtonClick(this.activity, view);
                return;
            case 2:
                PlaylistActivity.onThirdButtonClick(this.activity, view);
                return;
            default:
                PlaylistActivity.onFourthButtonClick(this.activity, view);
                return;
        }
    }
}
