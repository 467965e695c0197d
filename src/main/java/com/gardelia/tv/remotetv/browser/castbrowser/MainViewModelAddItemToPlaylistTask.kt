/*
 * Appends an item to a playlist and writes the whole playlist back through the DAO, but only if no
 * existing item has the same path.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel

fun MainViewModel.addItemToPlaylistTask(
    playListModel: PlayListModel,
    itemPlayListModel: ItemPlayListModel
) {
    // Duplicates are judged by path alone, so an item with a new duration or type but the same
    // path is dropped.
    if (playListModel.listFile.none {
            it.path == itemPlayListModel.path
        }) {
        playListModel.listFile.add(itemPlayListModel)
        db.serverDao().insertPlayList(playListModel)
    }
}
