/*
 * Sends a click on the back-to-home dialog to one of two static DialogBackToHome handlers, passing
 * the dialog and the clicked view; mode 0 picks cancel.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.view.View;

public final class BackToHomeClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogBackToHome backToHome;
    public BackToHomeClickListener(DialogBackToHome backToHome, int mode) {
        this.mode = mode;
        this.backToHome = backToHome;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                DialogBackToHome.onCancelClick(backToHome, view);
                return;
            // Any mode other than 0, such as 1 or -1, reaches the continue handler.
            default:
                DialogBackToHome.onContinueClick(backToHome, view);
        }
    }
}
