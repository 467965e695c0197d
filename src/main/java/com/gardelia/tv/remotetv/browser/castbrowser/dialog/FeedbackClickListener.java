/*
 * Sends a click on the feedback dialog to a static DialogFeedback handler. Mode 0 submits; every
 * other mode cancels, the reverse of the order used in several sibling listeners.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogFeedback feedback;
    public FeedbackClickListener(DialogFeedback feedback, int mode) {
        this.mode = mode;
        this.feedback = feedback;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                DialogFeedback.onSubmitClick(feedback, view);
                return;
            default:
                DialogFeedback.onCancelClick(feedback, view);
        }
    }
}
