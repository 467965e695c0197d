package app.database

import com.gardelia.tv.remotetv.browser.castbrowser.database.FileModelDAO_Impl
import com.weldator.baseproject.photopicker.MediaAlbum
import com.weldator.baseproject.photopicker.MediaItem
import com.weldator.baseproject.photopicker.PhotoPickerViewModel

import sqldriver.SqlConnection

import sqlite.SqliteDatabase
import sqlite.SqliteProgram

/**
 * Picks one action by kind. The secondary constructor fixes kind 2 with a query string and a DAO.
 */
class DaoActionFunction(
    val kind: Int,
    val query: Any?,
    val target: Any?,
) : (Any?) -> Any? {

    constructor(target: FileModelDAO_Impl, query: String) : this(2, query, target)

    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                val db = obj as SqliteDatabase
                db.execSqlWithArgs(this.query as String, this.target as Array<Any?>)
                return Unit
            }
            1 -> {
                val db = obj as SqliteDatabase
                val boundQuery = this.query as BoundQuery
                val program = db.compileStatement(boundQuery.sql)
                val length = boundQuery.bindingTypes.size
                // SQLite parameter indices start at 1, so slot 0 of every binding array is unused.
                // For example, bindingTypes of size 3 binds parameters 1 and 2.
                for (i in 1 until length) {
                    val type = boundQuery.bindingTypes[i]
                    // Types 1 to 5 mean long, double, string, blob and null. Any other type leaves
                    // that parameter unbound.
                    if (type == 1) {
                        program.bindLong(i, boundQuery.longBindings[i])
                    } else if (type == 2) {
                        program.bindDouble(i, boundQuery.doubleBindings[i])
                    } else if (type == 3) {
                        // A null in a string or blob slot marked with that type throws from !!.
                        program.bindString(i, boundQuery.stringBindings[i]!!)
                    } else if (type == 4) {
                        program.bindBlob(i, boundQuery.blobBindings[i]!!)
                    } else if (type == 5) {
                        program.bindNull(i)
                    }
                }
                // target receives the compiled statement with all bindings already applied.
                return (this.target as (SqliteProgram) -> Any?).invoke(program)
            }
            2 -> {
                val str = this.query as String
                val connection = obj as SqlConnection
                return FileModelDAO_Impl.executeWithSql(this.target as FileModelDAO_Impl, str, connection)
            }
            else -> {
                val albums = this.target as MutableList<MediaAlbum>
                val item = obj as MediaItem
                val viewModel = this.query as PhotoPickerViewModel
                // When there is no current list, nothing is added, but loading is still cleared.
                val items = viewModel.mediaItems.getCurrent() as MutableList<MediaItem>?
                if (items != null) {
                    try {
                        // An item already in the list changes neither the items nor the albums.
                        if (!items.contains(item)) {
                            items.add(item)
                            viewModel.mediaItems.publish(items)
                            // An album matches when either the bucket id or the bucket name is
                            // equal. Otherwise a new album is created with the item as its cover.
                            val album = albums.firstOrNull { it.id == item.bucketId || it.name == item.bucketName }
                            if (album != null) {
                                album.items.add(item)
                            } else {
                                val newAlbum = MediaAlbum()
                                newAlbum.id = item.bucketId
                                newAlbum.name = item.bucketName
                                newAlbum.cover = item.cover
                                newAlbum.items.add(item)
                                albums.add(newAlbum)
                            }
                            // The "ALL" album takes every new item and uses the latest one as its
                            // cover.
                            val allAlbum = albums.firstOrNull { it.id == "ALL" }
                            if (allAlbum != null) {
                                allAlbum.cover = item.cover
                                allAlbum.items.add(item)
                            }
                            viewModel.albums.publish(albums)
                        }
                    } catch (e: Exception) {
                        // errors while updating the albums are ignored
                    }
                }
                // Runs on every path, including a null list and a caught exception.
                viewModel.loading.publish(false)
                return Unit
            }
        }
    }
}
