/*
 * Routes the three WellcomeActivity buttons (connect TV, mirror and cast) to their handlers by
 * index. Indexes 0 and 1 are explicit, and every other value, including 2, reaches the cast
 * handler.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class WellcomeClickListener implements View.OnClickListener {
    public final int index;
    public final WellcomeActivity activity;

    public WellcomeClickListener(WellcomeActivity wellcomeActivity, int i) {
        index = i;
        activity = wellcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                WellcomeActivity.onConnectTvClick(activity, view);
                return;
            case 1:
                WellcomeActivity.onMirrorClick(activity, view);
                return;
            default:
                WellcomeActivity.onCastClick(activity, view);
        }
    }
}
