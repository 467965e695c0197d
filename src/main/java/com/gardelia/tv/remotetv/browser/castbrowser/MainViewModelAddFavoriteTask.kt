/*
 * Saves a favorite for a media path only when that file exists, recording its last-modified time
 * along with duration and type.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel
import java.io.File

fun MainViewModel.addFavoriteTask(path: String, duration: Long, type: String) {
    val file = File(path)
    if (file.exists()) {
        db.serverDao().insertFavorite(FavoriteModel(path, duration, type, file.lastModified()))
    }
}
