/*
 * One-argument callback that stores three untyped fields and, on invoke(), casts them and the
 * incoming argument to the types that the handler picked by action expects. Each action reads
 * receiver, payload and extra as different types. The two constructors fill those fields in
 * different orders, and this keeps them aligned with each case. The casts run only inside
 * invoke(), so a field of the wrong type fails with ClassCastException when the callback fires,
 * not when it is built.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.base;

import functional.OneArgFunction;

import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogCreatePlaylist;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayAudioOnPhoneActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayVideoOnPhoneActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlaylistActivity;

import core.Unit;

public final class PlaylistActionCallback implements OneArgFunction {

    // Selects which handler invoke() forwards to.
    public final int action;

    public final Object receiver;

    public final Object payload;

    public final Object extra;

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // Action 0 reads extra as a String, receiver as a CastBaseActivity and payload as
                // a OneArgFunction, and it casts the argument to core.Unit.
                return CastBaseActivity.deleteFileAndNotify((String) this.extra, (CastBaseActivity) this.receiver, (OneArgFunction) this.payload, (Unit) obj);
            case 1:
                return PlayAudioOnPhoneActivity.playCastMedia((PlayAudioOnPhoneActivity) this.receiver, (VideoModel) this.payload, (String) this.extra, (String) obj);
            case 2:
                return PlayVideoOnPhoneActivity.castMediaToDevice((PlayVideoOnPhoneActivity) this.receiver, (VideoModel) this.payload, (String) this.extra, (String) obj);
            default:
                // Every action other than 0 to 2 arrives here. In this case extra holds the
                // PlaylistActivity, receiver the PlayListModel and payload the dialog, so such a
                // callback must come from the second constructor.
                return PlaylistActivity.onRenameSubmitted((PlaylistActivity) this.extra, (PlayListModel) this.receiver, (DialogCreatePlaylist) this.payload, (String) obj);
        }
    }

    /**
     * Puts the activity in receiver, the video in payload and the string in extra, the field
     * layout that actions 1 and 2 read.
     */
    public PlaylistActionCallback(int i, CastBaseActivity castBaseActivity, VideoModel videoModel, String str) {
        this.action = i;
        this.receiver = castBaseActivity;
        this.payload = videoModel;
        this.extra = str;
    }

    /**
     * The first argument becomes extra. The remaining ones fill action, receiver and payload in
     * that order.
     */
    public PlaylistActionCallback(Object obj, int i, Object obj2, Object obj3) {
        this.action = i;
        this.extra = obj;
        this.receiver = obj2;
        this.payload = obj3;
    }
}
