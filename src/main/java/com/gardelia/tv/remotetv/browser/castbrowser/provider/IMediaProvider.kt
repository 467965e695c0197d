/*
 * Declares the suspend contract for reading device media, with bucket lists for audio, photos and
 * videos and item lists for each kind that a caller can narrow to one bucket or album by id.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.provider

import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel

/**
 * MediaProvider returns an ArrayList of Bucket or model objects. A null id means "load everything".
 */
interface IMediaProvider {
    suspend fun loadAudioBucket(): List<Bucket>

    /**
     * In MediaProvider, the album id expected here is the Bucket id produced by loadAudioBucket,
     * held as text.
     */
    suspend fun loadAudios(albumId: String? = null): List<AudioModel>

    suspend fun loadImages(bucketId: String? = null): List<ImageModel>

    suspend fun loadPhotoBucket(): List<Bucket>

    suspend fun loadVideoBucket(): List<Bucket>

    suspend fun loadVideos(bucketId: String? = null): List<VideoModel>
}
