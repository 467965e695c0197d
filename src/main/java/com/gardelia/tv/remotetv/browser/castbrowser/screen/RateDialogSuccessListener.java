/*
 * Adapts a task success to a stored one-argument function. Index 0 routes through
 * MainActivity$showRateDialog$1 and any other index through MenuActivity$showRateDialog$1, each
 * given the callback and the success result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import functional.OneArgFunction;
import tasks.OnSuccessListener;

public final class RateDialogSuccessListener implements OnSuccessListener {
    public final int index;
    public final OneArgFunction callback;

    public RateDialogSuccessListener(int i, OneArgFunction oneArgFunction) {
        index = i;
        callback = oneArgFunction;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (index) {
            case 0:
                MainActivity$showRateDialog$1.invokeCallback(callback, obj);
                return;
            default:
                MenuActivity$showRateDialog$1.invokeCallback(callback, obj);
                return;
        }
    }
}
