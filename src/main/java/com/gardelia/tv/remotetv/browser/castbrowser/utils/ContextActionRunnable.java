/*
 * Runnable that holds a Context and, when run, shows one of two errors through PhotoOnlineApi$1,
 * chosen by the mode given at construction.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import android.content.Context;

public final class ContextActionRunnable implements Runnable {
    public final Context context;
    public final int mode;

    public ContextActionRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The mode picks which error is shown
        switch (this.mode) {
            case 0:
                PhotoOnlineApi$1.showResponseError(this.context);
                return;
            // Mode 0 shows the response error; every other value, negatives included, shows the
            // failure error.
            default:
                PhotoOnlineApi$1.showFailureError(this.context);
                return;
        }
    }
}
