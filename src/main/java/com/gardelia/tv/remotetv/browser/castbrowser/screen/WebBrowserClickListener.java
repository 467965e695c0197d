/*
 * Routes a view click to one of two static WebBrowserCastActivity handlers, chosen by the id fixed
 * at construction, and passes the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class WebBrowserClickListener implements View.OnClickListener {

    public final int actionId;

    public final WebBrowserCastActivity activity;

    public WebBrowserClickListener(WebBrowserCastActivity webBrowserCastActivity, int i) {
        this.actionId = i;
        this.activity = webBrowserCastActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                WebBrowserCastActivity.onClickAction0(this.activity, view);
                return;
            // Every nonzero id, including negatives, calls onClickAction1.
            default:
                WebBrowserCastActivity.onClickAction1(this.activity, view);
                return;
        }
    }
}
