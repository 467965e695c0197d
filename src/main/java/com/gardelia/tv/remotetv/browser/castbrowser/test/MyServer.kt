package com.gardelia.tv.remotetv.browser.castbrowser.test

import android.content.Context
import com.gardelia.tv.remotetv.browser.castbrowser.server.LocalServer
import com.gardelia.tv.remotetv.browser.castbrowser.server.NetworkUtils
import java.io.File
import java.io.IOException
import java.net.URLConnection

/**
 * The phone's file server for casting: serves one file at a time to the TV over HTTP.
 */
object MyServer {
    private var server: LocalServer? = null

    @JvmStatic
    fun setFileToCast(context: Context, path: String?, callback: ConnectServerCallback) {
        stopServer()
        // Web media is sent to the TV by its own URL; there is no file to serve.
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            callback.onStartSuccess("")
            return
        }
        if (path == null || !File(path).isFile) {
            callback.onError("File not found: $path")
            return
        }
        val style = URLConnection.guessContentTypeFromName(path)?.substringBefore('/') ?: "video"
        // Any free port, so it does not clash with CastBaseActivity's server on 8080 still serving the TV.
        val localServer = LocalServer(path, style, 0)
        try {
            localServer.start()
        } catch (e: IOException) {
            callback.onError(e.toString())
            return
        }
        server = localServer
        val baseUrl = "http://" + NetworkUtils.getWifiIpAddress(context) + ":" + localServer.listeningPort
        callback.onConnectSuccess("Serving $path at $baseUrl")
        callback.onStartSuccess(baseUrl)
    }

    @JvmStatic
    fun stopServer() {
        server?.stop()
        server = null
    }
}
