/*
 * One-argument callback bound to a BottomAddToPlayList sheet. On invoke() it casts the argument
 * and forwards it with the sheet to one of three static handlers, then returns that handler's
 * result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet;

import functional.OneArgFunction;

import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;

import java.util.List;

public final class BottomAddToPlayListCallback implements OneArgFunction {
    // Selects which BottomAddToPlayList handler invoke() forwards to.
    public final int action;

    public final BottomAddToPlayList sheet;

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return BottomAddToPlayList.addItemToPlaylistOnSelect(this.sheet, (PlayListModel) obj);
            case 1:
                // The cast is to a raw List, so element types are not checked here.
                return BottomAddToPlayList.onPlaylistItemsChanged(this.sheet, (List) obj);
            // Every action other than 0 and 1 treats the argument as a loaded PlayListModel.
            default:
                return BottomAddToPlayList.onPlaylistLoaded(this.sheet, (PlayListModel) obj);
        }
    }

    public BottomAddToPlayListCallback(BottomAddToPlayList bottomAddToPlayList, int i) {
        this.action = i;
        this.sheet = bottomAddToPlayList;
    }
}
