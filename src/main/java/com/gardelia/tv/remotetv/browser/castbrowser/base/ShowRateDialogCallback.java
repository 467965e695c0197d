/*
 * One-argument callback that routes a result either to CastBaseActivity, after a playlist is
 * created, or to the MainActivity or MenuActivity rating handler. It passes along the stored
 * owner, dialog and boolean flag. The first constructor always yields action 0. The second takes
 * the action code, which must match the concrete activity it is given, because owner is cast to
 * MainActivity for action 1 and to MenuActivity otherwise.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.base;

import functional.OneArgFunction;

import com.gardelia.tv.remotetv.browser.castbrowser.dialog.RatingDialog;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MainActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MainActivity$showRateDialog$1;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MenuActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MenuActivity$showRateDialog$1;
import com.weldator.baseproject.activity.BaseActivity;

public final class ShowRateDialogCallback implements OneArgFunction {
    /**
     * Holds the CastBaseActivity for action 0 but the RatingDialog for actions 1 and 2.
     */
    public final Object dialog;

    // Selects which handler invoke() forwards to.
    public final int action;

    public final Object owner;

    public final boolean flag;

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // For action 0 the argument must be a PlayListModel, and owner carries the
                // callback that is handed on.
                return CastBaseActivity.onPlaylistCreatedResult((OneArgFunction) this.owner, this.flag, (CastBaseActivity) this.dialog, (PlayListModel) obj);
            case 1:
                // The argument is cast to Void, so callers of the rating actions can only pass
                // null.
                return MainActivity$showRateDialog$1.onRatedSuccess((MainActivity) this.owner, (RatingDialog) this.dialog, this.flag, (Void) obj);
            // Every action other than 0 and 1 goes to the MenuActivity handler.
            default:
                return MenuActivity$showRateDialog$1.onRatedSuccess((MenuActivity) this.owner, (RatingDialog) this.dialog, this.flag, (Void) obj);
        }
    }

    /**
     * Fixes action to 0, storing the callback in owner and the activity in dialog.
     */
    public ShowRateDialogCallback(OneArgFunction oneArgFunction, boolean z, CastBaseActivity castBaseActivity) {
        this.action = 0;
        this.owner = oneArgFunction;
        this.flag = z;
        this.dialog = castBaseActivity;
    }

    /**
     * Action 0 is not meant for this constructor: its owner is a BaseActivity, not a
     * OneArgFunction.
     */
    public ShowRateDialogCallback(BaseActivity baseActivity, RatingDialog ratingDialog, boolean z, int i) {
        this.action = i;
        this.owner = baseActivity;
        this.dialog = ratingDialog;
        this.flag = z;
    }
}
