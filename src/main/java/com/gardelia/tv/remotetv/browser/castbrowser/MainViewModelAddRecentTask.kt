/*
 * Works like the favorite task but inserts a recent-history entry; nothing is stored if the path
 * no longer exists on disk.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel
import java.io.File

fun MainViewModel.addRecentTask(path: String, duration: Long, type: String) {
    val file = File(path)
    if (file.exists()) {
        db.serverDao().insertRecent(RecentModel(path, duration, type, file.lastModified()))

    }
}
