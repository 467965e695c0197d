// Stands in for the ad library's com.nlbn.ads.util.DismissClickListener (not served by the registry):
// the close button of NativeFullscreenDialog dismisses it and tells the listener.
package com.nlbn.ads.util;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final OnDismissListener listener;

    public DismissClickListener(Dialog dialog, OnDismissListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.a();
    }
}
