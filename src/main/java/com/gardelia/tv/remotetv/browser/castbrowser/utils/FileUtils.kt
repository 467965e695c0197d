/*
 * Media file helpers in one object: reading embedded album art and duration through
 * MediaMetadataRetriever, taking a file extension from a path, and saving a Bitmap into a Pictures
 * subfolder. Saving takes one of two paths by API level. Below Android 10 it writes a JPEG file
 * directly and asks the media scanner to index it. From Android 10 on it inserts a pending
 * MediaStore row, streams a PNG into it, and then clears the pending flag. Each retriever is
 * released in a finally block, whether or not the read succeeds.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object FileUtils {

    @JvmStatic
    fun getAlbumArt(path: String, context: Context): ByteArray? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, Uri.parse(path))
            return retriever.embeddedPicture
        } catch (e: Exception) {
            return null
        } finally {
            retriever.release()
        }
    }

    @Throws(IOException::class)
    fun saveImageBitmap(context: Context, folderName:String,bitmap: Bitmap, filename: String): Uri? {
        var fOutp: OutputStream? = null
        val myPath: File
        val uri: Uri?

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Direct file access into public Pictures/<folderName>, which is created if needed.
            val folder = initFolderParent(folderName)
            myPath = File(folder, filename)
            if (!myPath.exists()) {
                myPath.createNewFile()
            }
            try {
                fOutp = FileOutputStream(myPath)
            } catch (e: Exception) {
                // If opening the File fails, the same location is opened again by its path string;
                // a failure there propagates, as @Throws declares.
                fOutp = FileOutputStream(myPath.path)
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutp)
            fOutp?.flush()
            fOutp?.close()
            uri = Uri.fromFile(myPath)
            // The broadcast asks the media scanner to index the new file so that galleries can
            // show it.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri
                )
            )
        } else {
            val contentValues = ContentValues()
            try {
                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename)
                contentValues.put(
                    MediaStore.Images.ImageColumns.MIME_TYPE, "image/png"
                )
                contentValues.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + folderName
                )
                // IS_PENDING 1 hides the row from other apps until writing finishes; it is cleared
                // further down.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

                val resolver = context.contentResolver
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // If insert returns null, no stream is opened, nothing is written and the update
                // is skipped.
                fOutp = uri?.let { resolver.openOutputStream(it) }
                fOutp?.use { output ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                }
            } catch (e: Exception) {
                return null
            }
            try {
                fOutp?.close()
                // The values are cleared so that the update changes only IS_PENDING, setting it to
                // 0 and making the image visible.
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                uri?.let {
                    context.contentResolver.update(
                        it, contentValues, null,
                        null
                    )
                }
                return uri
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Returns the path of Pictures/<folderDownload> in public storage. The directory is created
     * only when external storage is mounted, but the path is returned either way.
     */
    private fun initFolderParent(folderDownload: String): String {
        val folder =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderDownload)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            if (!folder.isDirectory) folder.mkdirs()
        }
        return folder.path
    }


    /**
     * Returns the text after the last dot, without the dot: "clip.mp4" gives "mp4", "a.tar.gz"
     * gives "gz", and a name with no dot gives "".
     */
    fun getFileExtension(filePath: String): String {
        var ext = ""
        try {
            val startIndexExtention = filePath.lastIndexOf(".")
            ext = if (startIndexExtention >= 0) filePath.substring(startIndexExtention + 1) else ""
        } catch (ex: Exception) {
            Log.e("Err", ex.toString() + "")
        }
        return ext
    }

    /**
     * Returns the duration metadata in milliseconds, or 0 when the file does not exist or the
     * retriever reports no duration. The retriever reads through the stream's file descriptor, and
     * use closes the stream after the retriever is released.
     */
    fun getMediaDuration(file: File, context: Context): Long {

        if (!file.exists()) return 0L
        val durationStr = FileInputStream(file.absolutePath).use { inputStream ->
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(inputStream.fd)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                retriever.release()
            }
        }
        return durationStr?.let { it.toLong() } ?: 0L
    }
}
