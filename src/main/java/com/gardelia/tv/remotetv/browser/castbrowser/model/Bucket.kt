/*
 * A serializable bucket record. Every field has a default, so Bucket() builds an empty one with
 * count 0.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Bucket constructor(
    var id: String? = null,
    var path: String? = null,
    var title: String? = null,
    var lastModified: Long? = null,
    var count: Int = 0
) : Serializable
