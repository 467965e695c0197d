/*
 * Connects one-argument callbacks to the playlist screen. The mode chooses the handler and the
 * argument type: a List for mode 0, a single PlayListModel for mode 1, and a Boolean otherwise.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;

import functional.OneArgFunction;

import java.util.List;

public final class PlaylistCallback implements OneArgFunction {
    public final int mode;
    public final PlaylistActivity activity;

    public PlaylistCallback(PlaylistActivity playlistActivity, int i) {
        this.mode = i;
        this.activity = playlistActivity;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return PlaylistActivity.onPlaylistsChanged(this.activity, (List) obj);
            case 1:
                return PlaylistActivity.onPlaylistSelected(this.activity, (PlayListModel) obj);
            default:
                // Unboxing a null Boolean here throws NullPointerException before the handler
                // runs.
                return PlaylistActivity.onRenameResult(this.activity, ((Boolean) obj).booleanValue());
        }
    }
}
