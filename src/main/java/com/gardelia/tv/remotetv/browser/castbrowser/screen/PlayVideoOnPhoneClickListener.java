/*
 * Handles clicks for the phone playback screen with one class for all its buttons. The mode
 * decides which static PlayVideoOnPhoneActivity handler runs with the activity and the clicked
 * view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class PlayVideoOnPhoneClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayVideoOnPhoneActivity activity;

    public PlayVideoOnPhoneClickListener(PlayVideoOnPhoneActivity playVideoOnPhoneActivity, int i) {
        this.mode = i;
        this.activity = playVideoOnPhoneActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 3 each have a case; 4 and any unlisted value run the fifth handler.
        switch (this.mode) {
            case 0:
                PlayVideoOnPhoneActivity.onFirstButtonClick(this.activity, view);
                return;
            case 1:
                PlayVideoOnPhoneActivity.onSecondButtonClick(this.activity, view);
                return;
            case 2:
                PlayVideoOnPhoneActivity.onThirdButtonClick(this.activity, view);
                return;
            case 3:
                PlayVideoOnPhoneActivity.onFourthButtonClick(this.activity, view);
                return;
            default:
                PlayVideoOnPhoneActivity.onFifthButtonClick(this.activity, view);
                return;
        }
    }
}
