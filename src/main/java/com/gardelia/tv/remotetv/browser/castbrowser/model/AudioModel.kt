/*
 * Holds one audio track's metadata and can be serialized. The path constructor fills the name,
 * time and duration from the file.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import android.content.Context
import androidx.annotation.Keep
import androidx.room.Ignore
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FileUtils
import java.io.File
import java.io.Serializable

@Keep
data class AudioModel constructor(
    var songName: String? = null,
    var singer: String? = null,
    var path: String? = null,
    var duration: Long = 0L,
    var timeRecent: Long = 0L,
    var isFavorite: Boolean = false,
    @Ignore
    var isAds: Boolean = false
) : Serializable {
    /**
     * Because id is declared outside the primary constructor, it is left out of equals, hashCode,
     * toString and copy.
     */
    var id: Int = 0
    constructor(context: Context, path: String) : this() {
        val file = File(path)
        this.path = path
        this.songName = file.name
        // File.lastModified returns 0 when the file does not exist.
        this.timeRecent = file.lastModified()
        duration = FileUtils.getMediaDuration(file, context)
    }
}
