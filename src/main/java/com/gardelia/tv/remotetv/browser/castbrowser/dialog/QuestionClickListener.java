package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.view.View;

/**
 * Sends a click on the question dialog to a static DialogQuestion handler. Mode 0 cancels; every
 * other mode, for example 1, goes to the OK handler.
 */
public final class QuestionClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogQuestion question;
    public QuestionClickListener(DialogQuestion question, int mode) {
        this.mode = mode;
        this.question = question;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                DialogQuestion.onCancelClick(question, view);
                return;
            default:
                DialogQuestion.onOkClick(question, view);
        }
    }
}
