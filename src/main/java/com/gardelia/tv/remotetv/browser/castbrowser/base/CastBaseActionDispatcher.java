package com.gardelia.tv.remotetv.browser.castbrowser.base;

import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.FavoriteActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayMediaOnPhoneActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that binds a screen and one item, then forwards both to the handler
 * picked by action. The casts happen inside invoke(), so a target or argument of the wrong type
 * fails with ClassCastException only when the callback runs, not when it is built. An action
 * without a handler does nothing.
 */
public final class CastBaseActionDispatcher implements Function0<Unit> {
    // Selects which screen handler invoke() forwards to.
    public final int action;

    public final Object target;

    public final Object argument;

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke() {
        switch (this.action) {
            case 0:
                ((CastBaseActivity<?>) this.target).showImagePick((ImageModel) this.argument);
                break;
            case 1:
                ((CastBaseActivity<?>) this.target).showDialogBackToHomeCheck((Function0<Unit>) this.argument);
                break;
            case 3:
                FavoriteActivity.Companion.dispatchItemClick((FavoriteActivity) this.target, (FavoriteModel) this.argument);
                break;
            case 8:
                PlayMediaOnPhoneActivity.onCastDeviceConnected((PlayMediaOnPhoneActivity) this.target, (MediaModel) this.argument);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Pass the screen first and its item second.
     */
    public CastBaseActionDispatcher(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }
}
