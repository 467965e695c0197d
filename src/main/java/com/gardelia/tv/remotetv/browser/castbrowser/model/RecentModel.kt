/*
 * Serializable recent-media entry keyed by path; timeAdd defaults to the construction moment in
 * epoch milliseconds.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RecentModel(
    var path: String = "",
    var duration: Long = 0,
    var type: String = "",
    var created: Long = 0L,
    var timeAdd: Long = System.currentTimeMillis(),
) : Serializable
