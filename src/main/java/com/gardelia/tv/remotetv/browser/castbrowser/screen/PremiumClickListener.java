/*
 * Lets the premium screen use one listener class for seven buttons. Each instance holds a mode,
 * and a click calls the static PremiumActivity handler for that mode with the activity and the
 * view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class PremiumClickListener implements View.OnClickListener {
    public final int mode;
    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity premiumActivity, int i) {
        this.mode = i;
        this.activity = premiumActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 5 map to the first through sixth handlers. Mode 6 and anything else,
        // including negative values, reach the seventh, so adding a button means adding a case
        // before default.
        switch (this.mode) {
            case 0:
                PremiumActivity.onFirstButtonClick(this.activity, view);
                return;
            case 1:
                PremiumActivity.onSecondButtonClick(this.activity, view);
                return;
            case 2:
                PremiumActivity.onThirdButtonClick(this.activity, view);
                return;
            case 3:
                PremiumActivity.onFourthButtonClick(this.activity, view);
                return;
            case 4:
                PremiumActivity.onFifthButtonClick(this.activity, view);
                return;
            case 5:
                PremiumActivity.onSixthButtonClick(this.activity, view);
                return;
            default:
                PremiumActivity.onSeventhButtonClick(this.activity, view);
                return;
        }
    }
}
