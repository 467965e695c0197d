/*
 * Routes a view click to one of two static TutorialMirroringActivity handlers by the id fixed at
 * construction. Both fields are final, so each instance serves a single action for its whole
 * lifetime.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class TutorialMirroringClickListener implements View.OnClickListener {

    public final int actionId;

    public final TutorialMirroringActivity activity;

    public TutorialMirroringClickListener(TutorialMirroringActivity tutorialMirroringActivity, int i) {
        this.actionId = i;
        this.activity = tutorialMirroringActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                TutorialMirroringActivity.onClickAction0(this.activity, view);
                return;
            // Any nonzero id, not just 1, calls onClickAction1.
            default:
                TutorialMirroringActivity.onClickAction1(this.activity, view);
                return;
        }
    }
}
