/*
 * A callback that is told which language the user picked, given as its model.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import com.gardelia.tv.remotetv.browser.castbrowser.model.LanguageModel

interface ListenerSelectLang {
    fun onClickSelectLang(item: LanguageModel)
}
