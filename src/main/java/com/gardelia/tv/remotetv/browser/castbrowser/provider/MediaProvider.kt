/*
 * Reads audio, image and video entries from external MediaStore through the context's
 * ContentResolver and turns cursor rows into Bucket and model objects. Each bucket loader scans
 * every row of its kind and keeps one Bucket per distinct album or bucket id. It then puts an
 * aggregate bucket with id "ALL" at index 0, built from a separate query over all rows. The item
 * loaders filter by the given id when one is passed, and otherwise read everything with the newest
 * added first. Every call runs blocking ContentResolver queries on the caller's thread, and no
 * state is kept between calls except the context.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.provider

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel

/**
 * The context is a mutable var that each method reads when it runs, so assigning a new context
 * changes where later queries go.
 */
class MediaProvider(var context: Context) : IMediaProvider {

    /**
     * Builds one Bucket per album id. The first row seen for an album supplies the cover path and
     * the name, and starts the count at 1. Each later row of that album adds 1 to the count.
     * Example: rows with album ids 5, 5, 7 give [5(2), 7(1)], and the aggregate bucket then makes
     * the list [ALL(3), 5(2), 7(1)].
     */
    override suspend fun loadAudioBucket(): List<Bucket> {
        val projection = arrayOf(
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.DATE_MODIFIED,
            MediaStore.Audio.AudioColumns.SIZE,
            MediaStore.Audio.AudioColumns._ID,
            MediaStore.Audio.AudioColumns.DATA,
        )
        val contentUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val cr = context.contentResolver
        val cursor: Cursor? = cr.query(contentUri, projection, null, null, null)
        val buckets = ArrayList<Bucket>()
        // Holds the album ids already turned into buckets, as strings. The contains check is a
        // linear search over this list.
        val ids = ArrayList<String>()
        if (null != cursor) {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))
                val url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                // Runs a further query for every row, including rows whose album already has a
                // bucket.
                val title = getAlbumName(id)
                if (!ids.contains(id.toString())) {
                    ids.add(id.toString())
                    buckets.add(Bucket(id.toString(), url, title, null, 1))
                } else {
                    for (b in buckets) {
                        // Compares the string forms of the ids, so the count goes up only on the
                        // bucket created for this album.
                        if (b.id.toString() == id.toString()) b.count++
                    }
                }
            }
            cursor.close()
        }
        // Counts every audio row, with no IS_MUSIC filter. When the library has no audio rows this
        // returns null, nothing is prepended, and the result is empty.
        val bAll = loadBucketAllAudio()
        if(bAll!=null)  buckets.add(0,bAll)
        return  buckets
    }

    /**
     * Returns every column for each matching row, newest added first.
     */
    override suspend fun loadAudios(albumId: String?): List<AudioModel> {
        val contentUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val cr = context.contentResolver
        // DATE_ADDED is the shared MediaColumns name, so this constant from the Video class sorts
        // audio rows just as well.
        val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"
        //如果没有相册ID或查询失败，则加载所有的
        var cursor: Cursor? = if (albumId != null) cr.query(
                contentUri,
                null,
                MediaStore.Audio.AudioColumns.ALBUM_ID + " =?",
                arrayOf(albumId), sortOrder
            ) else null
        // Falls back to all rows only when the filtered query returns a null cursor. A filter that
        // matches no rows leaves a non-null, empty cursor, and the result stays empty.
        if (cursor == null) cursor = cr.query(contentUri, null,null, null, sortOrder)
        val audios = ArrayList<AudioModel>()
        if (null != cursor) {
            while (cursor.moveToNext()) {
                //媒体库标题
                val title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME))
                //媒体库歌手
                val artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST))
                //媒体库数据
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                //时长
                val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                //媒体库更新时间
                val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED))

                audios.add(AudioModel(title, artist, path, duration, dateModified))
            }
            cursor.close()
        }
        return  audios
    }

    /**
     * Reads only the file path and bucket display name of each image, newest added first,
     * optionally limited to one BUCKET_ID.
     */
    override suspend fun loadImages(bucketId: String?): List<ImageModel> {
        Log.e("TAG", "loadImages: 1" )
        val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cr = context.contentResolver
        val images=ArrayList<ImageModel>()
        val projection=arrayOf( MediaStore.Images.Media.DATA,MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"
        var cursor: Cursor? = if (bucketId!=null)
            cr.query(contentUri, projection,MediaStore.Images.Media.BUCKET_ID+" =?", arrayOf(bucketId),sortOrder)
        else null
        // Same fallback rule as loadAudios: a null cursor loads everything, but an empty match
        // does not.
        if (cursor==null) cursor=cr.query(contentUri,projection,null,null,sortOrder)
        if (cursor!=null) {
            while (cursor.moveToNext()){
                // getColumnIndexOrThrow throws if the column is missing. This method has no catch,
                // so the exception reaches the caller.
                val path=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                val bucket_display_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                images.add(ImageModel(path,bucket_display_name))
            }
            cursor.close()
        }
        Log.e("TAG", "loadImages: 2" )
        return  images
    }

    /**
     * Reads only BUCKET_ID in the first pass and asks getFirstPhoto for the details of each new
     * id. With N distinct buckets this makes N + 2 queries: one scan, one per bucket and one for
     * the aggregate.
     */
    override suspend fun loadPhotoBucket(): List<Bucket> {
        Log.e("TAG", "loadPhotoBucket: 1" )
        val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media.BUCKET_ID)
        val cr = context.contentResolver
        val cursor: Cursor? = cr.query(contentUri, projection, null, null, null)
        val buckets = ArrayList<Bucket>()
        val ids = ArrayList<String>()
        if (null != cursor) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
                if(!ids.contains(id)) {
                    ids.add(id)
                    // The cover, name, date and count come from the newest row of this bucket, not
                    // from the row being scanned.
                    buckets.add(getFirstPhoto(id))
                }
            }
            cursor.close()
        }
        val bAll = loadBucketAllImage()
        if(bAll!=null)  buckets.add(0,bAll)
        return  buckets
    }

    /**
     * Follows the same pattern as loadPhotoBucket for videos: distinct BUCKET_IDs come first,
     * getFirstVideo fills in the details for each, and the aggregate is put in front.
     */
    override suspend fun loadVideoBucket(): List<Bucket> {
        val buckets=ArrayList<Bucket>()
        val cr = context.contentResolver
        val contentUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Video.VideoColumns.BUCKET_ID)
        val ids = ArrayList<String>()
        val cursor: Cursor? = cr.query(contentUri, projection, null, null, null)
        if (null != cursor) {
            while (cursor.moveToNext()) {
                // projection[0] is BUCKET_ID, the only column requested.
                val id = cursor.getString(cursor.getColumnIndex(projection[0]))
                if (!ids.contains(id)){
                    ids.add(id)
                    buckets.add(getFirstVideo(id))
                }
            }
        }
        // Closes the cursor through a safe call, since the query may have returned null.
        cursor?.close()
        val bAll = loadBucketAllVideo()
        if(bAll!=null) buckets.add(0,bAll)
        return  buckets
    }

    /**
     * Any exception thrown while querying or reading rows is printed and swallowed. The videos
     * collected up to that point are still returned.
     */
    override suspend fun loadVideos(bucketId: String?): List<VideoModel> {
        val videos = ArrayList<VideoModel>()
        try {
            val cr = context.contentResolver
            val contentUri: Uri =MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"
            var cursor: Cursor? =
                if (bucketId != null) cr.query(
                    contentUri,
                    null,
                    MediaStore.Video.VideoColumns.BUCKET_ID + " =?",
                    arrayOf(bucketId), sortOrder
                ) else null
            if (cursor == null) cursor = cr.query(contentUri, null, null, null, sortOrder)
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    val title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME))
                    val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION))
                    val url = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA))
                    // DATE_MODIFIED is the shared MediaColumns name, so the Audio constant
                    // resolves to the same column in the video table.
                    val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED))
                    videos.add(VideoModel(title, duration, url, dateModified))
                }
                cursor.close()
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }
        return videos
    }

    /**
     * Describes one image bucket from a single query. The newest added row gives the cover path,
     * the display name and the date modified, and the cursor's row count becomes the bucket's item
     * count.
     */
    private fun getFirstPhoto(bucketId: String):Bucket{

        val contentUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection= arrayOf(MediaStore.Images.Media.DATA,MediaStore.Images.Media.BUCKET_DISPLAY_NAME,MediaStore.Images.ImageColumns.DATE_MODIFIED)
        val cr=context.contentResolver
        val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"

        var bucket = Bucket()

        // If the query returns null, the default Bucket() is returned straight away.
        val cursor: Cursor =cr.query(contentUri,projection,MediaStore.Images.Media.BUCKET_ID+" =?", arrayOf(bucketId),sortOrder)?:return bucket

        if(cursor.moveToNext()){
            val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            val title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
            val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED))
            val count = cursor.count
            // Left unassigned when the bucket has no rows, so the default Bucket() is returned.
            bucket=Bucket(bucketId,path,title,dateModified,count)
        }
        cursor.close()
        return  bucket
    }

    /**
     * Video counterpart of getFirstPhoto. The Images DATE_MODIFIED constant in the projection
     * names the same MediaColumns column in the video table.
     */
    @SuppressLint("Range")
    private fun getFirstVideo(bucketId: String) : Bucket {
        var bucket=Bucket()
        val contentUri=MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection= arrayOf(MediaStore.Video.Media.DATA,MediaStore.Video.Media.BUCKET_DISPLAY_NAME,MediaStore.Images.ImageColumns.DATE_MODIFIED)
        val cr=context.contentResolver
        val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"
        // Binds bucketId as a selection argument instead of joining it into the SQL.
        var cursor =cr.query(contentUri,projection,MediaStore.Video.VideoColumns.BUCKET_ID+" =?",arrayOf(bucketId),sortOrder)
        if (cursor!=null) {
            if (cursor.moveToNext()){
                bucket=Bucket(bucketId,cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)),cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME)),
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED)),cursor.count)
            }
            cursor.close()
        }
        return  bucket
    }

    /**
     * Looks up an album's name among rows with IS_MUSIC not 0, sorted by album name without case.
     * It returns the first non-empty name, or "" if there is none.
     */
    @SuppressLint("Range")
    private fun getAlbumName(id: Long):String{
        var name = ""
        val cr: ContentResolver =context.getContentResolver()
        var where: String? = MediaStore.Audio.Media.IS_MUSIC + " != 0"
        // The id is joined into the SQL text. Since it is a Long, only digits or a minus sign can
        // appear. For ids of 0 or less the filter stays at IS_MUSIC only, so the alphabetically
        // first album name in the whole library is returned.
        if (id > 0) {
            where += " and " + MediaStore.Audio.AudioColumns.ALBUM_ID +" = " + id
        }
        val c = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,null, where, null, "LOWER (album) ASC")
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    name =
                        c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM))
                    // Stops at the first non-empty name and closes the cursor before returning
                    // early.
                    if (!TextUtils.isEmpty(name)) {
                        c.close()
                        return name
                    }
                } while (c.moveToNext())
            }
            c.close()
        }
        return name
    }

    /**
     * Builds the aggregate "ALL" audio bucket. Its title is the all_audio string resource and its
     * count is every audio row. With no sort order, the cover is the first row the provider
     * returns. It returns null when the cursor is null or empty.
     */
    @SuppressLint("Range")
    private fun loadBucketAllAudio():Bucket?{
        val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val cr = context.contentResolver
        val cursor: Cursor? = cr.query(contentUri, null, null, null, null)
        var bucket: Bucket? = null
        if (null != cursor) {
            if (cursor.moveToNext()) {
                val url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                bucket = Bucket("ALL", url, context.getString(ResourceIds.string.all_audio), null, cursor.count)
            }
            cursor.close()
        }
        return  bucket
    }

    /**
     * Builds the aggregate "ALL" image bucket. The newest added image is the cover, the title
     * comes from the all_image resource, and the count is the total image rows. It returns null
     * when there are no rows.
     */
    private fun loadBucketAllImage():Bucket?{
        var bucket:Bucket?=null
        val contentUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection= arrayOf(MediaStore.Images.Media.DATA,MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val cr=context.contentResolver
        val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"
        val cursor=cr.query(contentUri, projection, null, null,sortOrder)
        if (null!=cursor){
            // The index is looked up before moving the cursor, so a missing DATA column throws
            // even on an empty result.
            val columnIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (cursor.moveToNext()){
                val url=cursor.getString(columnIndex)
                bucket=Bucket("ALL",url,context.getString(ResourceIds.string.all_image),null,cursor.count)
            }
            cursor.close()
        }
        return bucket
    }

    /**
     * Builds the aggregate "ALL" video bucket the same way as loadBucketAllImage, with the
     * all_video resource as title. It returns null when there are no video rows.
     */
    private fun loadBucketAllVideo():Bucket?{
        var bucket:Bucket?=null
        val contentUri=MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection= arrayOf(MediaStore.Video.Media.DATA,MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
        val cr=context.contentResolver
        val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"
        val cursor=cr.query(contentUri, projection, null, null,sortOrder)
        if (null!=cursor){
            val columnIndexDATA=cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            if (cursor.moveToNext()){
                val url=cursor.getString(columnIndexDATA)
                bucket=Bucket("ALL",url,context.getString(ResourceIds.string.all_video),null,cursor.count)
            }
            cursor.close()
        }
        return bucket
    }
}
