/*
 * Describes one image file with favorite, password, selection and ad flags; serializable as a
 * whole.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import androidx.annotation.Keep
import androidx.room.Ignore

import java.io.File
import java.io.Serializable

@Keep
data class ImageModel(
    var path: String? = null,
    var name: String? = null,
    var timeRecent: Long = 0L,
    var isFavorite: Boolean = false,
    var password: String? = null,
    var isSelected: Boolean = false,
    @Ignore var isAds: Boolean = false

) : Serializable {
    var id = 0

    /**
     * Fills name and timeRecent from the file; lastModified yields 0L when the file is missing.
     */
    constructor(path: String) : this(
        path,
        File(path).name,
        File(path).lastModified()
    )
}
