/*
 * Serializable named playlist of items; timeCreate defaults to the wall-clock milliseconds at
 * construction.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PlayListModel(
    var name: String,
    var listFile: MutableList<ItemPlayListModel> = mutableListOf(),
    var timeCreate: Long = System.currentTimeMillis(),
) : Serializable
