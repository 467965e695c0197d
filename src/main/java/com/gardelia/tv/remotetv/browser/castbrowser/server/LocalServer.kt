/*
 * Runs a NanoHTTPD server that returns one local file for every request, whatever the uri. serve
 * builds the MIME type from style and the path's extension, so style "video" with "/x/a.mp4" gives
 * "video/mp4". serveFile then answers with a single byte range as 206, a 416 when the range starts
 * past the end, a 304 on a matching ETag, or the whole file as 200. createResponse wraps each body
 * and fixes its length only when one is given.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.server

import android.util.Log

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status
import fi.iki.elonen.util.ServerRunner

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

/**
 * Serves the one file at localFilePath for every uri on the port (8080 unless given; 0: any free port).
 */
class LocalServer @JvmOverloads constructor(var localFilePath: String, var style: String, port: Int = 8080) : NanoHTTPD(port) {

    override fun serve(uri: String, method: Method, header: Map<String, String>, parms: Map<String, String>, files: Map<String, String>): Response {
        val localFile = File(localFilePath)
        // lastIndexOf returns -1 when the path has no dot, so the substring starts at 0 and the
        // whole path becomes the extension; for example "/x/movie" gives "video//x/movie".
        val extension: String = try {
            localFilePath.substring(localFilePath.lastIndexOf(".") + 1)
        } catch (e: Exception) {
            Log.e("Err", "" + e)
            ""
        }

        // The uri is only passed on and parms and files are never read, so every request gets the
        // same file.
        return serveFile( uri, header,  localFile,  style + "/" + extension )
    }

    private fun serveFile( uri: String,  header: Map<String, String>,  file: File, mime: String ): Response {
        var res: Response
        try {
            // Calculate etag
            val etag = Integer.toHexString( ( file.absolutePath + file.lastModified() + "" + file.length() ).hashCode() )

            // Support (simple) skipping:
            var startFrom: Long = 0
            // -1 marks an open end, later replaced by the last byte index.
            var endAt: Long = -1
            var range = header["range"]
            if ( range != null ) {
                if ( range.startsWith( "bytes=" ) ) {
                    range = range.substring( "bytes=".length )
                    val minus = range.indexOf( '-' )
                    try {
                        // minus > 0 needs digits before the dash, so a suffix range such as
                        // "bytes=-500" leaves startFrom at 0. For "bytes=100-", startFrom becomes
                        // 100, then the empty end throws and endAt stays -1.
                        if ( minus > 0 ) {
                            startFrom = range.substring( 0, minus ).toLong()
                            endAt = range.substring( minus + 1 ).toLong()
                        }
                    }
                    catch ( _: NumberFormatException ) {
                    }
                }
            }

            // Change return code and add Content-Range header when skipping is requested
            val fileLen = file.length()
            // Any Range header lands here, even one not starting with "bytes=", because startFrom
            // is then still 0.
            if ( range != null && startFrom >= 0 ) {
                // For example, a 1000-byte file asked for "bytes=1000-" gets 416 with "bytes
                // 0-0/1000".
                if ( startFrom >= fileLen ) {
                    res = createResponse( Status.RANGE_NOT_SATISFIABLE, "text/plain", ByteArrayInputStream(Charset.forName("UTF-16").encode("").array()))
                    res.addHeader( "Content-Range", "bytes 0-0/$fileLen")
                    res.addHeader( "ETag", etag )
                }
                else {
                    if ( endAt < 0 ) {
                        // For example, "bytes=200-" on 1000 bytes gives endAt 999, newLen 800 and
                        // Content-Range "bytes 200-999/1000".
                        endAt = fileLen - 1
                    }
                    var newLen = endAt - startFrom + 1
                    // An end before the start gives a zero-length body rather than a negative
                    // length.
                    if ( newLen < 0 ) {
                        newLen = 0
                    }
                    val dataLen = newLen

                    // Reports only the length of the requested range as available
                    val fis = object : FileInputStream( file ) {
                        override fun available(): Int {
                            return dataLen.toInt()
                        }
                    }
                    // Skips to the range start; the fixed length passed below stops the body after
                    // dataLen bytes.
                    fis.skip( startFrom )

                    res = createResponse( Status.PARTIAL_CONTENT, mime, fis, dataLen )
                    res.addHeader( "Content-Length", "" + dataLen )
                    res.addHeader( "Content-Range", "bytes $startFrom-$endAt/$fileLen" )
                    res.addHeader( "ETag", etag )
                }
            }
            else {
                // If-None-Match must equal the hex etag string exactly; a match returns 304 with
                // an empty body.
                if ( etag == header["if-none-match"] ) {
                    res = createResponse( Status.NOT_MODIFIED, mime, ByteArrayInputStream(Charset.forName("UTF-16").encode("").array()))
                } else {
                    // No length is passed to createResponse here, so the full file goes out as a
                    // chunked response.
                    res = createResponse( Status.OK, mime, FileInputStream( file ))
                    res.addHeader( "Content-Length", "" + fileLen )
                    res.addHeader( "ETag", etag )
                }
            }
        }
        catch ( _: IOException ) {
            // Opening a missing or unreadable file throws here and yields 403 with a UTF-16 text
            // body.
            res = createResponse( Status.FORBIDDEN, "text/plain", ByteArrayInputStream(Charset.forName("UTF-16").encode("FORBIDDEN: Reading file failed.").array()))
        }
        return res
    }

    private fun createResponse( status: Status, mimeType: String?, message: InputStream?, length: Long = -1 ): Response {
        // Every response advertises byte ranges; a range is sent with its length, the rest chunked.
        val res = if ( length >= 0 ) newFixedLengthResponse( status, mimeType, message, length ) else newChunkedResponse( status, mimeType, message )
        res.addHeader( "Accept-Ranges", "bytes" )
        return res
    }

    fun main( args: Array<String> ) {
        ServerRunner.run( LocalServer::class.java )
    }
}
