/*
 * Sends a click on the gift dialog to a static DialogHaveAGift handler chosen by mode. Mode 0
 * closes; any other value calls the receive handler with the dialog and view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.view.View;

public final class HaveAGiftClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogHaveAGift haveAGift;
    public HaveAGiftClickListener(DialogHaveAGift haveAGift, int mode) {
        this.mode = mode;
        this.haveAGift = haveAGift;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                DialogHaveAGift.onCloseClick(haveAGift, view);
                return;
            default:
                DialogHaveAGift.onReceiveClick(haveAGift, view);
        }
    }
}
