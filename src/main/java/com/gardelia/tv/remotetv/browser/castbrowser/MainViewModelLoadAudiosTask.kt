/*
 * Loads audio for one bucket, or all audio when the bucket is null or has id ALL, and posts a
 * copied list to audioLiveData.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket

suspend fun MainViewModel.loadAudiosTask(
    bucket: Bucket?,
    context: Context
) {
    val list = mediaProvider.loadAudios(
        if (bucket == null || bucket.id == "ALL") null else bucket.id
    )
    audioLiveData.postValue(ArrayList<Any>(list))
    // Only the ALL bucket sends the loadBanner local broadcast; a null bucket loads everything but
    // sends nothing.
    if (bucket?.id == "ALL") {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("loadBanner"))
    }
}
