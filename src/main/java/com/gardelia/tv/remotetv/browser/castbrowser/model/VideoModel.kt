/*
 * Serializable video entry with file metadata and UI flags for favorite, selection and ads; the
 * secondary constructor fills name, last-modified time and duration from a path.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import android.content.Context
import androidx.annotation.Keep
import androidx.room.Ignore
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FileUtils
import java.io.File
import java.io.Serializable

@Keep
data class VideoModel(
    var name: String? = null,
    var duration: Long = 0L,
    var path: String? = null,
    var created: Long = 0L,
    var timeRecent: Long = 0L,
    var isFavorite: Boolean = false,
    var isSelected: Boolean = false,
    var password: String? = null,
    var type: String = "",
    var height: Int = 0,
    var thumb: String = "",

    @Ignore
    var isAds: Boolean = false,

    ) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var id: Int = 0

    constructor(context: Context, path: String) : this() {
        this.path = path
        val mediaMetadataRetriever = File(path)
        name = mediaMetadataRetriever.name
        // File.lastModified returns 0 when the file does not exist.
        timeRecent = mediaMetadataRetriever.lastModified()
        duration = FileUtils.getMediaDuration(mediaMetadataRetriever, context)
    }
}
