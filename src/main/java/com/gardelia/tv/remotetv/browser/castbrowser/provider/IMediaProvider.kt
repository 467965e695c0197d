package com.gardelia.tv.remotetv.browser.castbrowser.provider

/**
 * Every method returns Any?; MediaProvider returns an ArrayList of Bucket or model objects. A null
 * id means "load everything".
 */
interface IMediaProvider {
    suspend fun loadAudioBucket(): Any?

    suspend fun loadAudios(albumId: String? = null): Any?

    suspend fun loadImages(bucketId: String? = null): Any?

    suspend fun loadPhotoBucket(): Any?

    suspend fun loadVideoBucket(): Any?

    suspend fun loadVideos(bucketId: String? = null): Any?
}
