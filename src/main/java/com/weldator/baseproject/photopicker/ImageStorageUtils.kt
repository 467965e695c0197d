package com.weldator.baseproject.photopicker

import android.content.Context
import android.provider.MediaStore

/** Reads the phone's photos from MediaStore. */
object ImageStorageUtils {
    /** Hands each photo with a path to onPhoto, newest first; the callback sorts them into folders. */
    fun getPhotoDirs(context: Context, onPhoto: (Photo) -> Any?) {
        val projection = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(1) ?: continue
                onPhoto(Photo(cursor.getLong(0), path, cursor.getString(2) ?: "", cursor.getString(3) ?: "", false, cursor.getLong(4)))
            }
        }
    }
}
