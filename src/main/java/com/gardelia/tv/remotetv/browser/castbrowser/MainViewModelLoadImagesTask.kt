/*
 * Loads images for one bucket, or all images when the bucket is null or ALL, and posts a copied
 * list to photosLiveData.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket

suspend fun MainViewModel.loadImagesTask(
    bucket: Bucket?,
    context: Context
) {
    // For example, a bucket with id ALL and a null bucket both pass null to loadImages.
    val bucketId = if (bucket == null || bucket.id == "ALL") null else bucket.id
    Log.e("TAG", "loadImages: 1")
    val list = mediaProvider.loadImages(
        bucketId
    )
    Log.e("TAG", "loadImages: 2")
    // postValue works from a background thread; observers receive the list later on the main
    // thread.
    photosLiveData.postValue(ArrayList<Any>(list))
    // As with audio, a null bucket loads everything but sends no banner broadcast.
    if (bucket?.id == "ALL") {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("loadBanner"))
    }
}
