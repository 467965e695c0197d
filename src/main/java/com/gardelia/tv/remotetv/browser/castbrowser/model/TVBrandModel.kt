/*
 * Selectable TV brand item whose icon, color and text are Ints.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

data class TVBrandModel(
    var isChoose: Boolean = false,
    var icon: Int,
    var colorBackground : Int,
    var text: Int = 0,
)
