/*
 * Turns a dialog button click into a Boolean for a one-argument function, then closes the dialog.
 * Mode 0 reports false, every other mode reports true, and the clicked button index is ignored.
 */
package com.weldator.baseproject.activity;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Function1 callback;
    public final int mode;

    public DialogClickListener(int mode, Function1 oneArgFunction) {
        this.mode = mode;
        this.callback = oneArgFunction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                // The callback runs before dismiss, so it still sees the dialog showing; a null
                // dialog only skips the dismiss.
                this.callback.invoke(Boolean.FALSE);
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                this.callback.invoke(Boolean.TRUE);
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
