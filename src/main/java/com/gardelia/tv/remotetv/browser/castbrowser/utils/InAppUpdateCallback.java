/*
 * Function object that hands an update result and the stored InAppUpdate to one of two static
 * InAppUpdate handlers, and returns whatever that handler returns.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import functional.OneArgFunction;

import update.ActionResult;

public final class InAppUpdateCallback implements OneArgFunction {
    // Selects which InAppUpdate handler receives the result
    public final int actionType;

    public final InAppUpdate inAppUpdate;

    public InAppUpdateCallback(InAppUpdate inAppUpdate, int actionType) {
        this.actionType = actionType;
        this.inAppUpdate = inAppUpdate;
    }

    @Override
    public final Object invoke(Object result) {
        // Type 0 goes to handleResult and every other value goes to handleError. A result that is
        // not an ActionResult fails the cast.
        switch(this.actionType) {
            case 0:
                return InAppUpdate.handleResult(this.inAppUpdate, (ActionResult)result);
            default:
                return  InAppUpdate.handleError(this.inAppUpdate, (ActionResult)result);
        }
    }
}
