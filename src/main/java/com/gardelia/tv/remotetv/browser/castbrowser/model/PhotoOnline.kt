package com.gardelia.tv.remotetv.browser.castbrowser.model

import json.JsonKey

/**
 * All parameters have defaults, so a no-argument constructor exists for JSON mapping.
 */
data class PhotoOnline(
    @field:JsonKey("name") var name: String = "",
    @field:JsonKey("contentUrl") var contentUrl: String = "",
    @field:JsonKey("thumbnailUrl") var thumbnailUrl: String = "",
)
