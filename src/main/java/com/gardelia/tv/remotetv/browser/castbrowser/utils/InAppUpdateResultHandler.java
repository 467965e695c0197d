/*
 * Callback that forwards task results to static InAppUpdate methods, holding an untyped owner and
 * a mode. Failures always go to handleFailure with the owner cast to InAppUpdate. Successes go to
 * deliverSuccess for mode 0 and to forwardSuccess otherwise, with the owner cast to
 * OneArgFunction.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import B8.OneArgFunction;

import W4.FailureListener;
import W4.OnFailureListener;

public final class InAppUpdateResultHandler implements OnFailureListener, FailureListener {
    public final int mode;
    public final Object owner;

    public InAppUpdateResultHandler(Object obj, int mode) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override
    public void onFailure(Exception exc) {
        // For this path the owner must be an InAppUpdate, and for onSuccess a OneArgFunction, or
        // the cast throws ClassCastException.
        InAppUpdate.handleFailure((InAppUpdate) this.owner, exc);
    }

    @Override
    public void onSuccess(Object obj) {
        // The mode picks which success handler receives the result
        switch (this.mode) {
            case 0:
                InAppUpdate.deliverSuccess((OneArgFunction) this.owner, obj);
                return;
            default:
                InAppUpdate.forwardSuccess((OneArgFunction) this.owner, obj);
                return;
        }
    }
}
