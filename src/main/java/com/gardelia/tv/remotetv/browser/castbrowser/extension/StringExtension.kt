/*
 * Returns the text after the last dot, so "clip.mp4" gives "mp4", and a dotless string comes back
 * whole.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.extension

import android.util.Log

fun String.fileType(): String {
    return try {
        val startIndex = this.lastIndexOf(".")
        this.substring(startIndex + 1)
    } catch (e: Exception) {
        Log.e("Err", "$e")
        ""
    }
}
