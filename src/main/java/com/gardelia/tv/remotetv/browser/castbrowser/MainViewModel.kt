/*
 * Backs the cast browser's screens with observable state for local media lists, favorites,
 * recents, playlists, discovered cast devices and current playback. Media lists come from the
 * injected media provider, and favorites, recents and playlists come from the database DAO. Most
 * of that work runs in viewModelScope coroutines. Casting goes through the connected device's
 * MediaPlayer capability. A shared launch listener stores the resulting session and control, and
 * stopMedia and onPlayMediaState use them later. The device listener keeps device,
 * deviceConnection and that session state in step with the link: it sets them when the device is
 * ready and clears them when it disconnects.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gardelia.tv.remotetv.browser.castbrowser.database.AppDatabase
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.provider.IMediaProvider
import fi.iki.elonen.NanoHTTPD
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * Holds one ConnectableDevice at a time, chosen through deviceConnecting. The next/previous
 * helpers walk the current list LiveData with the item being played as their anchor.
 */
@Suppress("DEPRECATION")
class MainViewModel(
    application: Application,
    val mediaProvider: IMediaProvider
) : AndroidViewModel(application) {
    /**
     * Resolved lazily through Koin on first access. Because playListLiveData reads it during
     * construction, it is in fact resolved when the ViewModel is built.
     */
    val db: AppDatabase by inject(AppDatabase::class.java)

    /**
     * The list LiveData hold Any, so readers cast elements back to the expected model type, as the
     * next and previous helpers do.
     */
    var recentLiveData: MutableLiveData<MutableList<Any>> =
        MutableLiveData<MutableList<Any>>(arrayListOf())

    var favoriteLiveData: MutableLiveData<MutableList<Any>> =
        MutableLiveData<MutableList<Any>>(arrayListOf())

    var photosLiveData: MutableLiveData<MutableList<Any>> =
        MutableLiveData<MutableList<Any>>(arrayListOf())

    var videosLiveData: MutableLiveData<MutableList<Any>> =
        MutableLiveData<MutableList<Any>>(arrayListOf())

    var audioLiveData: MutableLiveData<MutableList<Any>> =
        MutableLiveData<MutableList<Any>>(arrayListOf())

    var queueVideosLiveData: MutableLiveData<MutableList<Any>> =
        MutableLiveData<MutableList<Any>>(arrayListOf())

    var queueAudioLiveData: MutableLiveData<MutableList<Any>> =
        MutableLiveData<MutableList<Any>>(arrayListOf())

    /**
     * Mutated in place by addDevice and removeDevice, which then re-assign the same list so
     * observers are notified. Those methods use setValue and so must be called on the main thread.
     */
    var devices: MutableLiveData<MutableList<ConnectableDevice>> =
        MutableLiveData<MutableList<ConnectableDevice>>(arrayListOf())
    /**
     * Set to true only in onDeviceReady and back to false in onDeviceDisconnected.
     */
    var deviceConnection: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    var videoPlaying: MutableLiveData<VideoModel?> = MutableLiveData<VideoModel?>()

    /**
     * Replaced by deviceConnecting and by onDeviceReady, and set to null on disconnect. When it is
     * null, mediaPlayer and volumeController are null too.
     */
    var device: ConnectableDevice? = null
    /**
     * Stopped by stopMedia once the cast session has been closed, whether that close succeeded or
     * failed.
     */
    var currentServer: NanoHTTPD? = null
    /**
     * Filled by the shared launch listener when a launch succeeds, and cleared on disconnect.
     * stopMedia does nothing on the device while this is null.
     */
    private var launchSession: LaunchSession? = null
    private var mediaControl: MediaControl? = null
    /**
     * Starts as Unknown and is updated only through onPlayMediaState.
     */
    var mediaPlayState: MutableLiveData<MediaControl.PlayStateStatus> =
        MutableLiveData<MediaControl.PlayStateStatus>(MediaControl.PlayStateStatus.Unknown)

    var imageShowing: MutableLiveData<ImageModel?> = MutableLiveData<ImageModel?>()

    var audioPlaying: MutableLiveData<AudioModel?> = MutableLiveData<AudioModel?>()

    var mediaPlaying: MutableLiveData<MediaModel?> = MutableLiveData<MediaModel?>()

    /**
     * The list that onNextMedia and onPreviousMedia step through, anchored on mediaPlaying.
     */
    var mediaQueue: MutableLiveData<MutableList<Any>> =
        MutableLiveData<MutableList<Any>>(arrayListOf())
    var playListLiveData: LiveData<List<PlayListModel>> = db.serverDao().listPlaylist

    /**
     * Runs on the IO dispatcher and passes duration ahead of type to addFavoriteTask, unlike this
     * method's own parameter order.
     */
    fun addFavorite(path: String, type: String, duration: Long = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            addFavoriteTask(path, duration, type)
        }
    }

    fun addItemToPlaylist(playListModel: PlayListModel, itemPlayListModel: ItemPlayListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            addItemToPlaylistTask(playListModel, itemPlayListModel)
        }
    }

    /**
     * Uses the same IO pattern and argument reordering as addFavorite.
     */
    fun addRecent(path: String, type: String, duration: Long = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            addRecentTask(path, duration, type)
        }
    }

    /**
     * Reports null when a playlist with this name already exists; the callback always runs on the
     * main thread.
     */
    fun createPlaylist(name: String, result: (PlayListModel?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            createPlaylistTask(name, result)
        }
    }

    fun deletePlaylist(playListModel: PlayListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            db.serverDao().deletePlaylist(playListModel)
        }
    }

    fun insertPlayList(playListModel: PlayListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            db.serverDao().insertPlayList(playListModel)
        }
    }

    /**
     * Runs on viewModelScope's main dispatcher, so both the DAO lookup and the callback happen on
     * the main thread. Any non-null row for the path counts as a favorite.
     */
    fun isFavorite(path: String?, result: (Boolean) -> Unit) {
        viewModelScope.launch {
            val isFavoriteResult = db.serverDao().isFavorite(path) != null
            result.invoke(isFavoriteResult)
        }
    }

    /**
     * The provider call runs in viewModelScope. The result is then handed to
     * loadAudioBucketResultTask in a separate coroutine started on Main.
     */
    fun loadAudioBucket(result: (List<Bucket>) -> Unit) {
        viewModelScope.launch {
            val resultList = mediaProvider.loadAudioBucket()
            viewModelScope.launch(Dispatchers.Main) {
                loadAudioBucketResultTask(result, resultList)
            }
        }
    }

    fun loadAudios(context: Context, bucket: Bucket? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            loadAudiosTask(bucket, context)
        }
    }

    fun loadImagesBucket(result: (List<Bucket>) -> Unit) {
        viewModelScope.launch {
            val bucketResult = mediaProvider.loadPhotoBucket()
            viewModelScope.launch(Dispatchers.Main) {
                loadImagesBucketResultTask(result, bucketResult)
            }
        }
    }

    /**
     * Follows the same two-step pattern as loadAudioBucket, using the provider's video buckets.
     */
    fun loadVideoBucket(result: (List<Bucket>) -> Unit) {
        viewModelScope.launch {
            val bucket = mediaProvider.loadVideoBucket()
            viewModelScope.launch(Dispatchers.Main) {
                loadVideoBucketResultTask(result, bucket)
            }
        }
    }

    fun loadVideos(context: Context, bucket: Bucket? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // As for audio and images: a null bucket and "ALL" load every folder, and "ALL" asks
            // for the banner.
            val videos: MutableList<Any> = ArrayList(mediaProvider.loadVideos(if (bucket == null || bucket.id == "ALL") null else bucket.id))
            // postValue is required here because this coroutine runs on an IO thread, not the main
            // thread.
            videosLiveData.postValue(videos)
            if (bucket?.id == "ALL") {
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("loadBanner"))
            }
        }
    }

    /**
     * Does nothing unless something is playing. If the current audio is not in the list, indexOf
     * gives -1, so the index becomes 0 and the first item is chosen.
     */
    fun onNextAudio(success: (AudioModel) -> Unit) {
        audioPlaying.value?.let { currentAudio ->
            val audios = audioLiveData.value

            if (audios != null) {
                var index = audios.indexOf(currentAudio) + 1
                Log.e("TAG", "onNextAudio: " + audios.indexOf(currentAudio))
                Log.e("TAG", "onNextAudio1: " + audios.size)
                Log.e("TAG", "onNextAudio2: " + videosLiveData.value?.size)
                Log.e("TAG", "onNextAudio3: " + audioLiveData.value?.size)
                // Wraps past the end. With 3 items and the current one at index 2, the index
                // becomes 3, which is greater than 2, so it resets to 0.
                if (index > audios.size - 1) {
                    index = 0
                }

                // On an empty list the index is 0, which fails this check, so the callback never
                // runs.
                if (index < audios.size && audios.isNotEmpty()) {
                    success.invoke(audios[index] as AudioModel)
                }
            }
        }
    }

    /**
     * Works like onNextAudio but steps through mediaQueue around mediaPlaying. For example, a
     * queue of 4 with the current item at index 3 wraps to index 0.
     */
    fun onNextMedia(success: (MediaModel) -> Unit) {
        mediaPlaying.value?.let { currentPlaying ->
            val previousPlay = mediaQueue.value

            if (previousPlay != null) {
                var index = previousPlay.indexOf(currentPlaying) + 1
                if (index > previousPlay.size - 1) {
                    index = 0
                }

                if (index < previousPlay.size && previousPlay.isNotEmpty()) {
                    success.invoke(previousPlay[index] as MediaModel)
                }
            }
        }
    }

    /**
     * Steps through videosLiveData around videoPlaying, wrapping to the first video after the last
     * one.
     */
    fun onNextVideo(success: (VideoModel) -> Unit) {
        videoPlaying.value?.let { currentVideo ->
            val videos = videosLiveData.value

            if (videos != null) {
                var index = videos.indexOf(currentVideo) + 1
                if (index > videos.size - 1) {
                    index = 0
                }

                if (index < videos.size && videos.isNotEmpty()) {
                    success.invoke(videos[index] as VideoModel)
                }
            }
        }
    }

    /**
     * Going back from index 0 gives -1, which wraps to the last index. If the current audio is
     * missing from the list, -1 - 1 = -2 also wraps to the last item.
     */
    fun onPreviousAudio(success: (AudioModel) -> Unit) {
        audioPlaying.value?.let { currentAudio ->
            val audios = audioLiveData.value

            if (audios != null) {
                var index = audios.indexOf(currentAudio) - 1
                if (index < 0) {
                    index = audios.size - 1
                }

                // On an empty list the wrap gives size - 1 = -1, and isNotEmpty stops the
                // callback.
                if (index < audios.size && audios.isNotEmpty()) {
                    success.invoke(audios[index] as AudioModel)
                }
            }
        }
    }

    /**
     * Mirrors onPreviousAudio for mediaQueue. For example, a queue of 5 with the current item at
     * index 0 yields the item at index 4.
     */
    fun onPreviousMedia(success: (MediaModel) -> Unit) {
        mediaPlaying.value?.let { currentPlaying ->
            val previousPlay = mediaQueue.value

            if (previousPlay != null) {
                var index = previousPlay.indexOf(currentPlaying) - 1
                if (index < 0) {
                    index = previousPlay.size - 1
                }
                if (index < previousPlay.size && previousPlay.isNotEmpty()) {
                    success.invoke(previousPlay[index] as MediaModel)
                }
            }
        }
    }

    /**
     * Mirrors onPreviousAudio for videosLiveData around videoPlaying.
     */
    fun onPreviousVideo(success: (VideoModel) -> Unit) {
        videoPlaying.value?.let { currentVideo ->
            val videos = videosLiveData.value

            if (videos != null) {
                var index = videos.indexOf(currentVideo) - 1
                if (index < 0) {
                    index = videos.size - 1
                }

                if (index < videos.size && videos.isNotEmpty()) {
                    success.invoke(videos[index] as VideoModel)
                }
            }
        }
    }

    // Keeps the launch session and media control of a started media so it can be stopped later
    private fun launchListener(
        failure: () -> Unit,
        success: () -> Unit
    ): MediaPlayer.LaunchListener = object : MediaPlayer.LaunchListener {
        // The launch object can be null. In that case both fields become null but success still
        // runs, and a later stopMedia then only calls complete.
        override fun onSuccess(obj: MediaPlayer.MediaLaunchObject?) {
            launchSession = obj?.launchSession
            mediaControl = obj?.mediaControl
            success.invoke()
        }

        override fun onError(error: ServiceCommandError?) {
            failure.invoke()
        }
    }

    /**
     * If no device is set or it lacks the MediaPlayer capability, nothing is sent and neither
     * callback is invoked.
     */
    fun playMedia(
        mediaInfo: MediaInfo,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        Log.d("MediaPlayer", "Play Video/Audio")
        mediaPlayer?.playMedia(mediaInfo, false, launchListener(failure, success))
    }

    /**
     * The caller's type is passed straight through as the media type, and the remaining text
     * arguments are empty. As with playMedia, no callback fires when there is no media player.
     */
    fun playMediaFromWeb(
        url: String, type: String, success: () -> Unit, failure: () -> Unit
    ) {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        mediaPlayer?.playMedia(
            url,
            type,
            "",
            "",
            "",
            false,
            launchListener(failure, success)
        )
    }

    /**
     * Removes the first matching item from the caller's own playlist object, then saves the change
     * by inserting the whole updated model again.
     */
    fun removeItemToPlaylist(playListModel: PlayListModel, itemPlayListModel: ItemPlayListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            playListModel.listFile.remove(itemPlayListModel)
            db.serverDao().insertPlayList(playListModel)
        }
    }

    /**
     * Reports false on Main if any playlist already uses the new name. Otherwise the old row is
     * deleted and a copy is inserted with the new name, keeping the same files and creation time,
     * and true is reported.
     */
    fun renamePlayList(
        playListModel: PlayListModel,
        name: String,
        result: (Boolean) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val nameModel = db.serverDao().getPlayListByName(name)
            if (nameModel != null) {
                viewModelScope.launch(Dispatchers.Main) {
                    result.invoke(false)
                }
            } else {

                val newList =
                    PlayListModel(
                        name,
                        playListModel.listFile,
                        playListModel.timeCreate
                    )

                // The delete comes before the insert, so the stored playlist never shows under
                // both names.
                db.serverDao().deletePlaylist(playListModel)
                db.serverDao().insertPlayList(newList)
                viewModelScope.launch(Dispatchers.Main) {
                    result.invoke(true)
                }
            }
        }
    }

    /**
     * Uses the shared launch listener, so a shown image replaces any earlier launchSession and
     * mediaControl.
     */
    fun showImage(
        mediaInfo: MediaInfo,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        Log.d("MediaPlayer", "Show Image")
        Log.d("ntt", "mediaInfo: $mediaInfo")
        mediaPlayer?.displayImage(mediaInfo, launchListener(failure, success))
    }

    /**
     * The device is stopped and closed only when a session exists and a media player is available.
     * In either close outcome the local server is stopped and complete runs once. Otherwise
     * complete runs immediately and the server is left running.
     */
    fun stopMedia(complete: () -> Unit) {
        launchSession?.let { session ->
            mediaControl?.stop(null)

            mediaPlayer?.let { player ->
                player.closeMedia(
                    session,
                    object : ResponseListener<Any?> {
                        override fun onError(error: ServiceCommandError?) {
                            currentServer?.stop()
                            complete.invoke()
                        }

                        override fun onSuccess(obj: Any?) {
                            currentServer?.stop()
                            complete.invoke()
                        }
                    })
                // Returning here keeps complete from running a second time at the bottom of the
                // method.
                return
            }
        }
        complete.invoke()
    }

    /**
     * Queried again on every access, so it always reflects the device set at that moment.
     */
    private val mediaPlayer get() = device?.getCapability(MediaPlayer::class.java)

    val mediaController: MediaControl? get() = mediaControl

    /**
     * Unlike loadAudios and loadVideos, this launches on viewModelScope's main dispatcher instead
     * of IO.
     */
    fun loadImages(context: Context, bucket: Bucket? = null) {
        viewModelScope.launch {
            loadImagesTask(bucket, context)
        }
    }

    /**
     * A device counts as a duplicate when its IP address, friendly name and service id all match.
     * The old entry is removed and the new one is appended, so a rediscovered device moves to the
     * end of the list.
     */
    fun addDevice(device: ConnectableDevice) {
        devices.value?.let {
            val oldDevice =
                it.find { tempDevice ->
                    tempDevice.ipAddress == device.ipAddress &&
                            tempDevice.friendlyName == device.friendlyName &&
                            tempDevice.serviceId == device.serviceId
                }
            if (oldDevice != null) {
                it.remove(oldDevice)
            }
            it.add(device)
            devices.value = it
        }
        devices.value?.let {
            Log.e("DeviceConnect", it.toString())
        }
    }

    /**
     * The listener moves from the previous device to the new one, so events from the old device no
     * longer change this state. The old device itself is not disconnected here.
     */
    fun deviceConnecting(device: ConnectableDevice) {
        this.device?.removeListener(deviceListener)
        this.device = device
        this.device?.addListener(deviceListener)
        this.device?.connect()
    }

    /**
     * Keeps only favorites whose file still exists on disk and deletes the rest from the database.
     * Each deletion runs in its own coroutine, while the filtered list is published right away.
     */
    fun getListFavorite() {
        viewModelScope.launch {
            val dataList = ArrayList<Any>()

            db.serverDao().listFavorite.forEach {
                if (File(it.path).exists()) {
                    dataList.add(it)
                } else {
                    removeFavorite(it)
                }
            }

            favoriteLiveData.value = dataList
        }
    }

    /**
     * Applies the same existence filter as getListFavorite to recent entries, deleting the missing
     * ones.
     */
    fun getListRecent() {
        viewModelScope.launch {
            val dataList = ArrayList<Any>()

            db.serverDao().listRecent.forEach {
                if (File(it.path).exists()) {
                    dataList.add(it)
                } else {
                    removeRecent(it)
                }
            }

            recentLiveData.value = dataList
        }
    }

    /**
     * Does nothing while no media control is held. Errors are only logged, and a null state leaves
     * mediaPlayState unchanged.
     */
    fun onPlayMediaState() {
        mediaControl?.getPlayState(object : MediaControl.PlayStateListener {
            override fun onError(error: ServiceCommandError?) {
                Log.e("Play State", error?.localizedMessage ?: "")
            }

            override fun onSuccess(playState: MediaControl.PlayStateStatus?) {
                playState?.let {
                    mediaPlayState.value = it
                }
            }
        })
    }

    /**
     * Removes the device by equality and re-assigns the list, which must happen on the main
     * thread.
     */
    fun removeDevice(device: ConnectableDevice) {
        devices.value?.let {
            it.remove(device)
            devices.value = it
        }
    }

    fun removeFavorite(favoriteModel: FavoriteModel) {
        viewModelScope.launch {
            db.serverDao().deleteFavorite(favoriteModel)
        }
    }

    fun removeRecent(recentModel: RecentModel) {
        viewModelScope.launch {
            db.serverDao().deleteRecent(recentModel)
        }
    }

    val volumeController get() = device?.getCapability(VolumeControl::class.java)

    /**
     * Only readiness and disconnection change state. Failures, capability updates and pairing
     * requests are just logged.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
            Log.d("MainActivity", "Device connection failed")
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice?, added: List<String>?, removed: List<String>?
        ) {
            Log.d("MainActivity", "Device on Capability")
        }

        override fun onPairingRequired(
            device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?
        ) {
            Log.d("MainActivity", "Device Required: $pairingType")
        }

        // Adopts the device reported by the callback and marks the connection as up.
        override fun onDeviceReady(device: ConnectableDevice?) {
            Log.d("MainActivity", "Device On Ready")
            this@MainViewModel.device = device
            deviceConnection.value = true
        }

        // Clears the device and the launch state so that stopMedia and onPlayMediaState become
        // no-ops. currentServer is not stopped here.
        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            Log.d("MainActivity", "Device connected: " + device?.modelName)
            this@MainViewModel.device = null
            launchSession = null
            mediaControl = null
            deviceConnection.value = false
        }
    }
}
