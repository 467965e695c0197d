/*
 * Acts as a one-argument function whose behaviour depends on kind. Kind 0 runs query as SQL on the
 * given database, with target as the bind arguments. Any other kind adds the given photo to a
 * picker view model and to the album list held in target. query and target are cast on each call,
 * so their types must match the kind.
 */
package app.database

import com.weldator.baseproject.photopicker.PickedFolder
import com.weldator.baseproject.photopicker.Photo
import com.weldator.baseproject.photopicker.PickImageViewModel

import androidx.sqlite.db.SupportSQLiteDatabase as SqliteDatabase

/**
 * Picks one action by kind. Kinds 1 and 2 and the constructor that fixes kind 2 stand in
 * DaoActionFunctionRoomCases.kt, out of the build.
 */
class DaoActionFunction(
    val kind: Int,
    val query: Any?,
    val target: Any?,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                val db = obj as SqliteDatabase
                db.execSQL(this.query as String, this.target as Array<Any?>)
                return Unit
            }
            else -> {
                val albums = this.target as MutableList<PickedFolder>
                val item = obj as Photo
                val viewModel = this.query as PickImageViewModel
                // If the photo list is still null, nothing is added, but the loading flag is still
                // cleared below.
                val items = viewModel.photos.value as MutableList<Photo>?
                if (items != null) {
                    try {
                        // A photo already in the list is skipped, so repeated calls for one photo
                        // add it only once.
                        if (!items.contains(item)) {
                            items.add(item)
                            viewModel.photos.postValue(items)
                            // An album matches on either bucket id or bucket name; with no match,
                            // a new album is created with this photo as its cover.
                            val album = albums.firstOrNull { it.bucketId == item.bucketId || it.bucketName == item.bucketName }
                            if (album != null) {
                                album.images.add(item)
                            } else {
                                val newAlbum = PickedFolder()
                                newAlbum.bucketId = item.bucketId
                                newAlbum.bucketName = item.bucketName
                                newAlbum.coverPath = item.path
                                newAlbum.images.add(item)
                                albums.add(newAlbum)
                            }
                            // The album with id ALL, if present, also receives every added photo
                            // and takes it as its cover.
                            val allAlbum = albums.firstOrNull { it.bucketId == "ALL" }
                            if (allAlbum != null) {
                                allAlbum.coverPath = item.path
                                allAlbum.images.add(item)
                            }
                            viewModel.folders.postValue(albums)
                        }
                    } catch (e: Exception) {
                        // errors while updating the albums are ignored
                    }
                }
                viewModel.isLoading.postValue(false)
                return Unit
            }
        }
    }
}
