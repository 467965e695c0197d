/*
 * A serializable favorite entry. timeAdd defaults to the wall-clock milliseconds at the moment
 * each instance is created.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FavoriteModel(
    var path: String = "",
    var duration: Long = 0L,
    var type: String = "",
    var created: Long = 0L,
    var timeAdd: Long = System.currentTimeMillis()
) : Serializable
