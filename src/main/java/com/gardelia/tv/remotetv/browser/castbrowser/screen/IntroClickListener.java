/*
 * Routes clicks on the intro screen to IntroActivity. Mode 0 calls the first button handler and
 * every other mode calls the second, each with the activity and the clicked view; nothing is
 * returned.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class IntroClickListener implements View.OnClickListener {
    public final int mode;
    public final IntroActivity activity;

    public IntroClickListener(IntroActivity introActivity, int i) {
        this.mode = i;
        this.activity = introActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IntroActivity.onFirstButtonClick(this.activity, view);
                return;
            default:
                IntroActivity.onSecondButtonClick(this.activity, view);
                return;
        }
    }
}
