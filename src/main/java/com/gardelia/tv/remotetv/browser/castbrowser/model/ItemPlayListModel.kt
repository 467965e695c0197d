/*
 * Holds one playlist entry's path, duration and type; timeAdd defaults to each instance's creation
 * time in epoch milliseconds.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ItemPlayListModel (

    var path: String ="",
    var duration: Long = 0L,
    var type : String ="",
    var timeAdd : Long = System.currentTimeMillis(),
) : Serializable
