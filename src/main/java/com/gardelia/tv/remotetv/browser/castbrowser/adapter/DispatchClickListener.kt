/*
 * Routes a click from several list adapters to a static handler picked by the integer kind,
 * casting the three untyped slots to the types that handler expects. The creator of each instance
 * stores the adapter or holder, the bound item and the holder or device. onClick then only casts
 * and forwards, passing the clicked view along.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.LanguageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.connectsdk.device.ConnectableDevice
import kotlin.jvm.internal.Ref

// Shared click listener; kind selects which adapter handler receives the click.
class DispatchClickListener(
    val owner: Any?,
    val kind: Int,
    val model: Any?,
    val extra: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each branch's casts must match what the creator stored for that kind. A mismatch throws
        // ClassCastException at click time, and a null in a non-nullable cast also fails.
        when (kind) {
            0 -> ItemAudioAdapter.ViewHolder.onItemMoreClick(
                owner as ItemAudioAdapter, model as AudioModel, extra as ItemAudioAdapter.ViewHolder, view)
            // The slot order differs here: owner holds the view holder, model holds the adapter,
            // and extra holds the device, which may be null.
            1 -> ItemDeviceAdapter.ViewHolder.onItemClick(
                owner as ItemDeviceAdapter.ViewHolder, model as ItemDeviceAdapter, extra as ConnectableDevice?, view)
            2 -> ItemFileAdapter.ViewHolder.onFavoriteMoreClick(
                owner as ItemFileAdapter<*>, model as FavoriteModel, extra as ItemFileAdapter<*>.ViewHolder, view)
            3 -> ItemFileAdapter.ViewHolder.onRecentMoreClick(
                owner as ItemFileAdapter<*>, model as RecentModel, extra as ItemFileAdapter<*>.ViewHolder, view)
            4 -> ItemFileAdapter.ViewHolder.onPlaylistMoreClick(
                owner as ItemFileAdapter<*>, model as ItemPlayListModel, extra as ItemFileAdapter<*>.ViewHolder, view)
            5 -> ItemPhotoAdapter.ViewHolder.onImageMoreClick(
                owner as ItemPhotoAdapter, model as ImageModel, extra as ItemPhotoAdapter.ViewHolder, view)
            6 -> ItemPlaylistAdapter.ViewHolder.onPlaylistMoreClick(
                owner as ItemPlaylistAdapter, model as PlayListModel, extra as ItemPlaylistAdapter.ViewHolder, view)
            7 -> ItemVideoAdapter.ViewHolder.onVideoMoreClick(
                owner as ItemVideoAdapter, model as VideoModel, extra as ItemVideoAdapter.ViewHolder, view)
            // Kind 8 goes to the language handler. Any other kind, not only 9, falls through to
            // the queue handler, where owner is the path box and model is the queue adapter,
            // matching the parameter order of QueueAdapter.onItemClick.
            8 -> LanguageAdapter.ViewHolder.onLanguageClick(
                owner as LanguageAdapter, model as LanguageModel, extra as LanguageAdapter.ViewHolder, view)
            else -> QueueAdapter.onItemClick(
                owner as Ref.ObjectRef<*>, model as QueueAdapter<*>, extra, view)
        }
    }
}
