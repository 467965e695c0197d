package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent

/**
 * An (Intent) -> Unit hook with an empty body, so intents pass unchanged.
 */
object MainActivityInitListenerLaunch : (Intent) -> Unit {
    // Default launch options: the intent is started as it is
    override fun invoke(intent: Intent) {
    }
}
