/*
 * Turns a playlist insert's row id into the callback argument: -1 gives null, and any other id
 * gives the model.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel

fun MainViewModel.createPlaylistResultTask(
    result: (PlayListModel?) -> Unit,
    idRow: Long,
    model: PlayListModel
) {
    result(
        if (idRow == -1L) {
            null
        } else {
            model
        }
    )
}
