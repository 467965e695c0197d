package com.gardelia.tv.remotetv.browser.castbrowser.test

interface ConnectServerCallback {
    /** baseUrl is "http://<phone ip>:<port>"; the file's path appended to it is what the TV fetches. */
    fun onStartSuccess(ip: String)

    fun onConnectSuccess(message: String?)

    fun onError(error: String)
}
