/*
 * Routes clicks on the favorites screen to static handlers on FavoriteActivity.Companion, passing
 * the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int mode;
    public final FavoriteActivity activity;

    public FavoriteClickListener(FavoriteActivity favoriteActivity, int i) {
        this.mode = i;
        this.activity = favoriteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to the back handler, and every other value goes to the toast handler.
        switch (this.mode) {
            case 0:
                FavoriteActivity.Companion.handleBackClick(this.activity, view);
                return;
            default:
                FavoriteActivity.Companion.showSampleToast(this.activity, view);
                return;
        }
    }
}
