package com.gardelia.tv.remotetv.browser.castbrowser.adapter

interface ListenerSelectTVBrand {
    /** A brand was added to the selection. */
    fun onSelectedBrand()

    /** Any brand row was tapped, selecting or unselecting it. */
    fun onClickSelectBrand()
}
