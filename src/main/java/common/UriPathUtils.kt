package common

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * The file path behind a uri shared into the app: a file uri's own path, or the DATA column of the
 * MediaStore row the uri names (for a media document, the row of its "type:id"). When no row gives
 * a path, the uri's path is returned.
 */
object UriPathUtils {
    @JvmStatic
    fun getRealPathFromUri(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path ?: uri.toString()
        val path = if (DocumentsContract.isDocumentUri(context, uri)
            && uri.authority == "com.android.providers.media.documents"
        ) {
            val parts = DocumentsContract.getDocumentId(uri).split(":")
            val contentUri = when (parts[0]) {
                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            queryData(context, contentUri, MediaStore.MediaColumns._ID + "=?", arrayOf(parts.getOrElse(1) { "" }))
        } else {
            queryData(context, uri, null, null)
        }
        return path ?: uri.path ?: uri.toString()
    }

    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
