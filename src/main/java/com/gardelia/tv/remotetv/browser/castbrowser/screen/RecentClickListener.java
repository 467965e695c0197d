/*
 * Routes clicks on the recent screen to RecentActivity. Mode 0 runs the first button handler and
 * every other mode runs the second, each given the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class RecentClickListener implements View.OnClickListener {
    public final int mode;
    public final RecentActivity activity;

    public RecentClickListener(RecentActivity recentActivity, int i) {
        this.mode = i;
        this.activity = recentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RecentActivity.onFirstButtonClick(this.activity, view);
                return;
            default:
                RecentActivity.onSecondButtonClick(this.activity, view);
                return;
        }
    }
}
