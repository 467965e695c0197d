package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent

/**
 * Works as an (Intent) -> Unit hook whose empty body leaves any intent unchanged.
 */
object MainActivityHandleIntentLaunch : (Intent) -> Unit {
    // Default launch options: the intent is started as it is
    override fun invoke(intent: Intent) {
    }
}
