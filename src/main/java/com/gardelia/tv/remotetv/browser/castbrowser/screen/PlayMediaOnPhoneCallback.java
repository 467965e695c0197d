/*
 * Implements Kotlin's Function1 directly, so unlike the other callbacks it returns Unit instead of
 * a handler result. Each mode calls one PlayMediaOnPhoneActivity handler with the argument cast to
 * MediaModel.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayMediaOnPhoneCallback implements Function1<Object, Unit> {
    public final int mode;
    public final PlayMediaOnPhoneActivity activity;

    public PlayMediaOnPhoneCallback(PlayMediaOnPhoneActivity playMediaOnPhoneActivity, int i) {
        this.mode = i;
        this.activity = playMediaOnPhoneActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Any mode other than 0 or 1 reaches the previous-media handler.
        switch (this.mode) {
            case 0:
                PlayMediaOnPhoneActivity.onNextMediaSet(this.activity, (MediaModel) obj);
                break;
            case 1:
                PlayMediaOnPhoneActivity.onMediaChanged(this.activity, (MediaModel) obj);
                break;
            default:
                PlayMediaOnPhoneActivity.onPreviousMediaSet(this.activity, (MediaModel) obj);
        }
        // Reached after every branch, because the cases break instead of returning, so callers
        // always get Unit whatever the handler does.
        return Unit.INSTANCE;
    }
}
