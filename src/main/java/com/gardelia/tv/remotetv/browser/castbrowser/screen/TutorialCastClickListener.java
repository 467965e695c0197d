/*
 * Routes a view click to one of two static TutorialCastActivity handlers, chosen by the id fixed
 * when the listener is built, and passes the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class TutorialCastClickListener implements View.OnClickListener {

    public final int actionId;

    public final TutorialCastActivity activity;

    public TutorialCastClickListener(TutorialCastActivity tutorialCastActivity, int i) {
        this.actionId = i;
        this.activity = tutorialCastActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                TutorialCastActivity.onClickAction0(this.activity, view);
                return;
            // Every id other than 0 goes to onClickAction1.
            default:
                TutorialCastActivity.onClickAction1(this.activity, view);
                return;
        }
    }
}
