/*
 * Maps a click to one of eight static MenuActivity handlers using the index passed at
 * construction, so a single listener class serves each menu entry. Indexes 0 through 6 are matched
 * explicitly.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final int index;
    public final MenuActivity activity;

    public MenuClickListener(MenuActivity menuActivity, int i) {
        index = i;
        activity = menuActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MenuActivity.onBackClicked(activity, view);
                return;
            case 1:
                MenuActivity.onRateClicked(activity, view);
                return;
            case 2:
                MenuActivity.onMoreAppsClicked(activity, view);
                return;
            case 3:
                MenuActivity.onPlaylistClicked(activity, view);
                return;
            case 4:
                MenuActivity.onRecentClicked(activity, view);
                return;
            case 5:
                MenuActivity.onFavoriteClicked(activity, view);
                return;
            case 6:
                MenuActivity.onPremiumClicked(activity, view);
                return;
            default:
                // Index 7 lands here, and so does any out-of-range value, so a wrong index calls
                // the language handler instead of failing.
                MenuActivity.onLanguageClicked(activity, view);
        }
    }
}
