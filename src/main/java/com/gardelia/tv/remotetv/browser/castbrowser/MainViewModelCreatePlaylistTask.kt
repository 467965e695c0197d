/*
 * Creates a named playlist through the DAO on the calling thread, then passes the outcome to the
 * callback on the main dispatcher.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun MainViewModel.createPlaylistTask(
    name: String, result: (PlayListModel?) -> Unit,
) {

    val model = PlayListModel(name)
    val idRow = db.serverDao().createPlaylist(
        model
    )
    viewModelScope.launch(Dispatchers.Main) {
        // A row id of -1 counts as failure, so the callback gets null instead of the model.
        result(if (idRow == -1L) null else model)
    }
}
