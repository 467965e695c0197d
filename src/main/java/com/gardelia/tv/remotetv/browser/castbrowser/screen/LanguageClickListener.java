package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final int mode;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity languageActivity, int i) {
        this.mode = i;
        this.activity = languageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 is the first button. Every other value, not only 1, reaches the second button
        // handler.
        switch (this.mode) {
            case 0:
                LanguageActivity.onFirstButtonClick(this.activity, view);
                return;
            default:
                LanguageActivity.onSecondButtonClick(this.activity, view);
                return;
        }
    }
}
