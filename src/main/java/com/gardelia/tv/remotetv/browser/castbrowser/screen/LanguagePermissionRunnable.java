/*
 * Runs a deferred task on a LanguageActivity or PermissionActivity, chosen by the id given at
 * construction. The held activity is cast only when run executes, so a mismatched id and activity
 * fails only then, with ClassCastException.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;

public final class LanguagePermissionRunnable implements Runnable {

    public final int actionId;

    public final CastBaseActivity activity;

    public LanguagePermissionRunnable(CastBaseActivity castBaseActivity, int i) {
        this.actionId = i;
        this.activity = castBaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                LanguageActivity.runTask((LanguageActivity) this.activity);
                return;
            // Every nonzero id lands here.
            default:
                PermissionActivity.runTask((PermissionActivity) this.activity);
                return;
        }
    }
}
