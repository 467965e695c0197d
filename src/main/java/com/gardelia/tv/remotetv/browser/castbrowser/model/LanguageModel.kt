/*
 * Describes a language entry; only code and icon lack defaults.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

data class LanguageModel(
    var title: String = "",
    var code: String,
    var flag: String = "",
    var tts: String = "",
    var icon: Int,
    )
