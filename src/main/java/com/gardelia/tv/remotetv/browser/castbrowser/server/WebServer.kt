/*
 * Serves the directory at path through SimpleWebServer on host and port with CORS "*", and never
 * gzips a 304 response.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.server

import fi.iki.elonen.NanoHTTPD.Response.Status
import fi.iki.elonen.SimpleWebServer

import java.io.File

class WebServer (private val host: String, private val port: Int, path: String) : SimpleWebServer(host, port, File(path), true, "*"){

    override fun useGzipWhenAccepted( r: Response?): Boolean {
        return super.useGzipWhenAccepted(r) && r?.status != Status.NOT_MODIFIED
    }

}
