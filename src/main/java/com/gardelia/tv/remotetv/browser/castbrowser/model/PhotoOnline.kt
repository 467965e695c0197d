/*
 * Holds a photo's name and its content and thumbnail URLs, mapped by Gson from matching JSON keys.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

import com.google.gson.annotations.SerializedName

data class PhotoOnline(
    @field:SerializedName("name") var name: String = "",
    @field:SerializedName("contentUrl") var contentUrl: String = "",
    @field:SerializedName("thumbnailUrl") var thumbnailUrl: String = "",
)
