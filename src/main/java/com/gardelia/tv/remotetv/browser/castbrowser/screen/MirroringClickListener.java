/*
 * Dispatches clicks on the mirroring screen to one of four MirroringActivity handlers, selected by
 * the constructor's index. Values 0 to 2 are explicit, and every other value goes to the tutorial
 * handler.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class MirroringClickListener implements View.OnClickListener {
    public final int index;
    public final MirroringActivity activity;

    public MirroringClickListener(MirroringActivity mirroringActivity, int i) {
        index = i;
        activity = mirroringActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MirroringActivity.clickBack(activity, view);
                return;
            case 1:
                MirroringActivity.clickMirror(activity, view);
                return;
            case 2:
                MirroringActivity.clickSmartTv(activity, view);
                return;
            default:
                // Covers index 3 and any value not listed above.
                MirroringActivity.clickTutorial(activity, view);
        }
    }
}
