/*
 * Routes clicks on the web-mirroring screen to the back, copy-IP or start handler of
 * MirroringWebBrowserActivity, picked by the index stored at construction.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class MirroringWebClickListener implements View.OnClickListener {
    public final int index;
    public final MirroringWebBrowserActivity activity;

    public MirroringWebClickListener(MirroringWebBrowserActivity mirroringWebBrowserActivity, int i) {
        index = i;
        activity = mirroringWebBrowserActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MirroringWebBrowserActivity.clickBack(activity, view);
                return;
            case 1:
                MirroringWebBrowserActivity.copyIp(activity, view);
                return;
           default:
                // Index 2 and any value other than 0 or 1 reach the start handler, so an
                // unexpected index triggers start rather than being ignored.
                MirroringWebBrowserActivity.clickStart(activity, view);
        }
    }
}
