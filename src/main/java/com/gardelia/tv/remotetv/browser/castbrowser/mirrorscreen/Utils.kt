/*
 * Encodes a raw ARGB_8888 pixel buffer into a JPEG byte stream on a background coroutine and hands
 * it to a callback. It also exposes the latest JPEG frame behind a shared read-write lock, so many
 * readers can proceed at once while any holder of the write lock blocks them.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.locks.ReentrantReadWriteLock

class Utils {
    interface LoadImageCallback {
        fun success(outputStream: ByteArrayOutputStream?)
    }

    companion object {
        private lateinit var jpegFrameBytes: ByteArray
        val frameLock: ReentrantReadWriteLock = ReentrantReadWriteLock()

        fun getOutputStream(
            buffer: ByteBuffer,
            displayWidth: Int,
            displayHeight: Int,
            loadImageCallback: LoadImageCallback
        ) {
            // Runs on Dispatchers.Default, so the callback fires on a worker thread, not on the
            // caller's thread.
            GlobalScope.launch(Dispatchers.Default) {
                val bitmap: Bitmap? =
                    Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888)
                // The buffer needs four bytes per pixel from its current position; for example,
                // 1280x720 needs 3,686,400 bytes.
                bitmap?.copyPixelsFromBuffer(buffer)
                val outputStream = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                bitmap?.recycle()
                loadImageCallback.success(outputStream)
            }
        }

        val jpegFrame: ByteArray
            get() {
                try {
                    frameLock.readLock().lock()
                    return jpegFrameBytes
                } finally {
                    frameLock.readLock().unlock()
                }
            }
    }
}
