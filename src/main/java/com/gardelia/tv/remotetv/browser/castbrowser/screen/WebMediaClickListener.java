/*
 * Dispatches WebMediaActivity clicks (back, forward, reload, home, cast, search, clear, menu)
 * through one class, with the index given at construction picking the handler.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

/**
 * Both fields are final, so the route is fixed for the instance's lifetime, and reusing one
 * instance on two buttons gives both the same action.
 */
public final class WebMediaClickListener implements View.OnClickListener {
    public final int index;
    public final WebMediaActivity activity;

    public WebMediaClickListener(WebMediaActivity webMediaActivity, int i) {
        index = i;
        activity = webMediaActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                WebMediaActivity.onBackClick(activity, view);
                return;
            case 1:
                WebMediaActivity.onForwardClick(activity, view);
                return;
            case 2:
                WebMediaActivity.onReloadClick(activity, view);
                return;
            case 3:
                WebMediaActivity.onHomeClick(activity, view);
                return;
            case 4:
                WebMediaActivity.onCastClick(activity, view);
                return;
            case 5:
                WebMediaActivity.onSearchClick(activity, view);
                return;
            case 6:
                WebMediaActivity.onClearClick(activity, view);
                return;
            default:
                // Index 7 and any unmatched value reach the menu handler.
                WebMediaActivity.onMenuClick(activity, view);
        }
    }
}
