/*
 * Handles two PhotoOnlineActivity buttons with one class. Index 0 calls the back handler and any
 * other index calls the clear-search handler, each receiving the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class PhotoOnlineClickListener implements View.OnClickListener {
    public final int index;
    public final PhotoOnlineActivity activity;

    public PhotoOnlineClickListener(PhotoOnlineActivity photoOnlineActivity, int i) {
        index = i;
        activity = photoOnlineActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PhotoOnlineActivity.onBackClick(activity, view);
                return;
            default:
                PhotoOnlineActivity.onClearSearchClick(activity, view);
        }
    }
}
