/*
 * Dispatches VideosActivity view clicks to seven static handlers, one per id passed to the
 * constructor, so each button gets its own listener instance over one shared class. The handler
 * receives both the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class VideosClickListener implements View.OnClickListener {

    public final int actionId;

    public final VideosActivity activity;

    public VideosClickListener(VideosActivity videosActivity, int i) {
        this.actionId = i;
        this.activity = videosActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 5 map straight onto the handler with the same number, so id 3 reaches
        // onClickAction3.
        switch (this.actionId) {
            case 0:
                VideosActivity.onClickAction0(this.activity, view);
                return;
            case 1:
                VideosActivity.onClickAction1(this.activity, view);
                return;
            case 2:
                VideosActivity.onClickAction2(this.activity, view);
                return;
            case 3:
                VideosActivity.onClickAction3(this.activity, view);
                return;
            case 4:
                VideosActivity.onClickAction4(this.activity, view);
                return;
            case 5:
                VideosActivity.onClickAction5(this.activity, view);
                return;
            // Id 6 and any other id run onClickAction6.
            default:
                VideosActivity.onClickAction6(this.activity, view);
                return;
        }
    }
}
