/*
 * Controls a video being cast to a remote receiver. The activity builds a playback queue, serves
 * each chosen video through a local file server and shows the receiver's position, duration, play
 * state and mute state in its controls. initData seeds the queue, registers observers and starts a
 * polling timer that moves the seek bar. The click and touch listeners send play, pause, seek,
 * stop, volume and mute commands through the view model's controllers. position and duration are
 * shared by the poller, the seek bar and the skip buttons, and dialogDownloading must exist
 * (initView) before any videoPlaying change reaches onVideoChanged.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.SeekBar
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.BottomQueue
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityPlayMediaBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDownloading
import com.gardelia.tv.remotetv.browser.castbrowser.extension.swap
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.test.MyServer
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.gardelia.tv.remotetv.browser.castbrowser.test.ConnectServerCallback
import com.gardelia.tv.remotetv.browser.castbrowser.utils.LogUtils
import ViewUtils.StatusBarHelper

class PlayVideoActivity : CastBaseActivity<ActivityPlayMediaBinding>() {

    /**
     * Read once from the launching intent and false when the extra is absent; onStartSuccess uses
     * it to pick between replaying from the web path and playing the served media info.
     */
    private val isCastWeb: Boolean by lazy {
        intent.getBooleanExtra(IS_CAST_WEB, false)
    }

    override fun viewBinding(): ActivityPlayMediaBinding {
        return ActivityPlayMediaBinding.inflate(LayoutInflater.from(this))
    }

    lateinit var dialogDownloading: DialogDownloading
    /**
     * position is the last polled receiver position in milliseconds; duration starts at 1 and is
     * overwritten by the receiver's duration or the model's duration.
     */
    var position: Long = 0L
    var duration = 1L

    private var isPlaying = false
    private var seekBarOnTouch = false
    private var isMute = false

    /**
     * Counts down 200 ms with a 200 ms interval and restarts itself in onFinish, so it polls the
     * receiver about five times a second until onDestroy cancels it. Ticks are skipped while the
     * user drags the seek bar, so the poll does not move the thumb under the finger.
     */
    private val countProgressTime = object : CountDownTimer(200, 200) {
        override fun onTick(millisUntilFinished: Long) {
            if (seekBarOnTouch) {
                return
            }
            viewModel.mediaController?.getPosition(object : MediaControl.PositionListener {
                override fun onSuccess(time: Long?) {
                    time?.let {
                        position = it
                        binding.txtRealtime.text = Utils.formatDurationLong(it)
                        if (duration > 0) {
                            // Seek bar is a 0–100 percentage; for example a position of 30000 ms
                            // in a 120000 ms video gives 100 * 30000 / 120000 = 25.
                            binding.seekbarController.progress = (100 * it / duration).toInt()
                        }
                    }
                }

                override fun onError(error: ServiceCommandError?) {

                }
            })
        }

        override fun onFinish() {
            this.start()
        }

    }

    private lateinit var countTimeHolding: CountDownTimer

    /**
     * Asks the receiver for its mute state once and shows the action the next press will take:
     * while muted the label reads unmute. Errors are only logged and leave isMute false.
     */
    private fun getMuteState() {
        viewModel.volumeController?.getMute(object : VolumeControl.MuteListener {
            override fun onSuccess(isMute: Boolean?) {
                this@PlayVideoActivity.isMute = isMute == true
                binding.icMute.setImageResource(if (isMute == true) R.drawable.ic_sound else R.drawable.ic_mute)
                binding.txtMute.text =
                    resources.getString(if (isMute == true) R.string.unmute else R.string.mute)
            }

            override fun onError(error: ServiceCommandError?) {
                Log.e("Error", "Mute")
            }
        })
    }

    private val PlayVideoActivity.backClick: (View) -> Unit
        get() = { onBackPressed() }

    /**
     * Chooses pause or play from the local isPlaying flag, not from the receiver. The flag and
     * icon change only when the command succeeds. Nothing happens when there is no
     * mediaController.
     */
    private fun PlayVideoActivity.playStopMedia() {
        viewModel.mediaController?.let {
            if (isPlaying) {
                it.pause(object : ResponseListener<Any> {
                    override fun onSuccess(response: Any?) {
                        updateButtonPlay(false)
                    }

                    override fun onError(error: ServiceCommandError) {
                        print("Error")
                    }
                })
            } else {
                it.play(object : ResponseListener<Any> {
                    override fun onSuccess(response: Any?) {
                        updateButtonPlay(true)
                    }

                    override fun onError(error: ServiceCommandError) {
                        print("Error")
                    }
                })
            }
        }
    }

    /**
     * Keeps the icon and isPlaying in step. Both the command callbacks and the play state observer
     * call this, so the last one to run decides the shown state.
     */
    private fun updateButtonPlay(isPlay: Boolean) {
        if (isPlay) {
            binding.icPlay.setImageResource(R.drawable.ic_play)
            isPlaying = true
        } else {
            binding.icPlay.setImageResource(R.drawable.ic_pause)
            isPlaying = false
        }
    }

    override fun initData() {
        val listV = arrayListOf<VideoModel>()
        // Both non-null assertions throw if the video list or the current video has not been set.
        // Entries that are not VideoModel are dropped.
        listV.addAll(viewModel.videosLiveData.value!!.filterIsInstance<VideoModel>())
        // indexOfFirst gives -1 when the playing path is missing and 0 when it is already first,
        // and neither case swaps. For example, with [A, B, C] and C playing, index 2 swaps to [C,
        // B, A].
        val index = listV.indexOfFirst {
            it.path == viewModel.videoPlaying.value!!.path!!
        }
        // Move the currently playing video to the front of the queue
        if (listV.isNotEmpty() && index > 0) {
            listV.swap(0, index)
        }
        // The queue is a new list, so later edits to it leave videosLiveData unchanged.
        viewModel.queueVideosLiveData.value = ArrayList<Any>(listV)
        // A new LiveData observer receives the current value, so the video already selected is
        // cast as soon as the screen observes it.
        viewModel.videoPlaying.observe(this) { it?.let(onVideoChanged) }
        viewModel.deviceConnection.observe(this, onCastingChanged)
        // Duration is asked for only here. Only a positive reply replaces duration, and later
        // videos keep the duration set in onVideoChanged.
        viewModel.mediaController?.getDuration(object : MediaControl.DurationListener {
            override fun onSuccess(durationMS: Long?) {
                Log.e("Duration", durationMS.toString())
                durationMS?.let {
                    if (durationMS > 0) {
                        binding.txtDuration.text = Utils.formatDurationLong(durationMS)
                        duration = durationMS
                    }
                }
            }

            override fun onError(error: ServiceCommandError?) {

            }
        })
        viewModel.mediaPlayState.observe(this, onPlayStateChanged)
        countProgressTime.start()
        getMuteState()
    }

    override fun initListener() {
        binding.icBack.setOnClickListener(backClick)
        binding.layoutStop.setOnClickListener(stopClick)
        binding.icPlay.setOnClickListener(playStopClick)
        binding.icNext.setOnClickListener(nextVideoClick)
        binding.icPrevious.setOnClickListener(previousVideoClick)
        binding.layoutMute.setOnClickListener(muteClick)
        binding.layoutQueue.setOnClickListener(showQueueClick)
        binding.layoutMode.setOnClickListener(noOpClick)
        binding.icUp.setOnTouchListener(volumeUpTouch)
        binding.icDown.setOnTouchListener(volumeDownTouch)
        binding.icRewind.setOnClickListener(rewindClick)
        binding.icFastForward.setOnClickListener(seekForwardClick)
        // Every user move of the thumb sends a seek with no callback. For example, progress 25 of
        // a 120000 ms video seeks to 120000 * 25 / 100 = 30000 ms.
        binding.seekbarController.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewModel.mediaController?.seek(
                        (duration * progress) / 100,
                        null
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBarOnTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBarOnTouch = false
            }

        })
    }

    /**
     * Skips 15 s forward from the last polled position, capped at duration. For example, 110000 +
     * 15000 = 125000 with a duration of 120000 seeks to 120000. position is not updated here, so
     * quick repeated taps start from the same value until the next poll.
     */
    private val PlayVideoActivity.seekForwardClick: (View) -> Unit
        get() = {
            var pos = position + 15 * 1000
            if (pos > duration) {
                pos = duration
            }
            viewModel.mediaController?.seek(
                pos,
                object : ResponseListener<Any> {
                    override fun onSuccess(response: Any?) {
                        print("Success $response")
                    }

                    override fun onError(error: ServiceCommandError?) {
                        print("Error")
                    }
                })
        }

    /**
     * Skips 15 s back, floored at zero. For example, 10000 - 15000 = -5000 becomes 0.
     */
    private val PlayVideoActivity.rewindClick: (View) -> Unit
        get() = {
            var pos = position - 15 * 1000
            if (pos < 0) {
                pos = 0
            }
            viewModel.mediaController?.seek(pos, null)
        }

    /**
     * Flips the locally known mute state. isMute, the icon and the label change only after the
     * receiver confirms, so a failed request leaves the screen as it was.
     */
    private val PlayVideoActivity.muteClick: (View) -> Unit
        get() = {
            val newMute = !isMute
            viewModel.volumeController?.setMute(newMute, object : ResponseListener<Any> {
                override fun onSuccess(response: Any?) {
                    isMute = newMute
                    binding.icMute.setImageResource(if (isMute) R.drawable.ic_sound else R.drawable.ic_mute)
                    binding.txtMute.text =
                        resources.getString(if (isMute) R.string.unmute else R.string.mute)
                }

                override fun onError(error: ServiceCommandError?) {

                }
            })
        }

    /**
     * Returns true for every event, so the view keeps getting the gesture, including the ACTION_UP
     * or ACTION_CANCEL that stops the repeat.
     */
    private val PlayVideoActivity.volumeUpTouch: (View, MotionEvent) -> Boolean
        get() = { _, motionEvent ->
            when (motionEvent.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // Restarts itself in onFinish, so volume steps every 200 ms for as long as the
                    // button is held; ACTION_UP or ACTION_CANCEL cancels it. The down button shares
                    // this timer field, so a press first cancels the timer it replaces.
                    if (::countTimeHolding.isInitialized) {
                        countTimeHolding.cancel()
                    }
                    // A 1000 ms span with 200 ms ticks sends about five volumeUp commands a
                    // second; results are ignored.
                    countTimeHolding = object : CountDownTimer(1000, 200) {
                        override fun onFinish() {
                            this.start()
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            viewModel.volumeController?.volumeUp(null)
                        }

                    }
                    countTimeHolding.start()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    countTimeHolding.cancel()
                }
            }
            true
        }

    /**
     * Same press-and-hold repeat as volumeUpTouch, stepping volume down and sharing the same timer
     * field.
     */
    private val PlayVideoActivity.volumeDownTouch: (View, MotionEvent) -> Boolean
        get() = { _, motionEvent ->
            when (motionEvent.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    if (::countTimeHolding.isInitialized) {
                        countTimeHolding.cancel()
                    }
                    countTimeHolding = object : CountDownTimer(1000, 200) {
                        override fun onFinish() {
                            this.start()
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            viewModel.volumeController?.volumeDown(null)
                        }

                    }
                    countTimeHolding.start()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    countTimeHolding.cancel()
                }
            }
            true
        }

    /**
     * Bound to layoutMode; the lambda is empty, so tapping it does nothing.
     */
    internal val PlayVideoActivity.noOpClick: (View) -> Unit
        get() = {

        }

    private val PlayVideoActivity.playStopClick: (View) -> Unit
        get() = {
            playStopMedia()
        }

    /**
     * Hands the queue and the current video's path to the bottom sheet; throws if either LiveData
     * value is null.
     */
    internal val PlayVideoActivity.showQueueClick: (View) -> Unit
        get() = {
            val bottomQueue =
                BottomQueue(viewModel.queueVideosLiveData.value!!, viewModel.videoPlaying.value!!.path!!)
            bottomQueue.show(supportFragmentManager, BottomQueue::class.java.name)
        }

    /**
     * The chosen video is posted to videoPlaying, and the observer registered in initData then
     * runs onVideoChanged on the main thread to cast it.
     */
    private val PlayVideoActivity.nextVideoClick: (View) -> Unit
        get() = {
            viewModel.onNextVideo { videoModel ->
                viewModel.videoPlaying.postValue(videoModel)
            }
        }

    private val PlayVideoActivity.previousVideoClick: (View) -> Unit
        get() = {
            viewModel.onPreviousVideo { videoModel ->
                viewModel.videoPlaying.postValue(videoModel)
            }
        }

    /**
     * Sends stop with no callback; the play button changes only if the play state observer later
     * reports Paused or Finished.
     */
    private val PlayVideoActivity.stopClick: (View) -> Unit
        get() = {
            viewModel.mediaController?.stop(null)
        }

    /**
     * Shows the ad frame again, which onVideoChanged hides while the loading dialog is up.
     */
    private val PlayVideoActivity.onDownloadDialogDismissed: (DialogInterface) -> Unit
        get() = {
            binding.frAds.visibility = View.VISIBLE
        }

    /**
     * The casting icon is visible when deviceConnection reports false and hidden when it reports
     * true.
     */
    private val PlayVideoActivity.onCastingChanged: (Boolean) -> Unit
        get() = {
            binding.icCasting.visibility = if (!it) View.VISIBLE else View.GONE
        }

    /**
     * Only Playing, Paused and Finished change the play button; Unknown, Idle and Buffering leave
     * it as it is.
     */
    private val PlayVideoActivity.onPlayStateChanged: (MediaControl.PlayStateStatus) -> Unit
        get() = {
            when (it) {
                MediaControl.PlayStateStatus.Unknown -> {
                }

                MediaControl.PlayStateStatus.Idle -> {
                }

                MediaControl.PlayStateStatus.Playing -> {
                    updateButtonPlay(true)
                }

                MediaControl.PlayStateStatus.Paused -> {
                    updateButtonPlay(false)
                }

                MediaControl.PlayStateStatus.Buffering -> {
                }

                MediaControl.PlayStateStatus.Finished -> {
                    updateButtonPlay(false)
                }

            }
        }

    companion object {
        const val IS_CAST_WEB = "is_cast_web"
    }

    /**
     * Runs for each new current video. It sets the title and duration from the model, hides the ad
     * frame, shows the loading dialog and asks MyServer to serve the file. The dialog is dismissed
     * on a server error or when the playback callbacks return.
     */
    private val PlayVideoActivity.onVideoChanged: (VideoModel) -> Unit
        get() = { video ->
            binding.txtTitle.text = video.name ?: "Unknown TV"
            duration = video.duration
            binding.frAds.visibility = View.INVISIBLE
            dialogDownloading.show()
            MyServer.setFileToCast(this, video.path, object : ConnectServerCallback {
                override fun onConnectSuccess(message: String?) {
                    // A connect message is only logged; the dialog stays until the start
                    // callback's playback path finishes.
                    LogUtils.logString(ImagesActivity::class.java, message)
                }

                override fun onError(error: String) {
                    LogUtils.logString(ImagesActivity::class.java, error)
                    dialogDownloading.dismiss()
                }

                override fun onStartSuccess(ip: String) {
                    // The media URL is the server address string followed directly by the video's
                    // path.
                    val mediaInfo = getMediaInfo(video.name.toString(), ip + video.path, "TYPE_VIDEO")
                    if (isCastWeb) {
                        // Here the current media is stopped first and the raw path is played as
                        // video/mp4. If path is null nothing is played and the dialog stays open.
                        viewModel.stopMedia {
                            video.path?.let { path ->
                                viewModel.playMediaFromWeb(
                                    path,
                                    "video/mp4",
                                    { dialogDownloading.dismiss() },
                                    { dialogDownloading.dismiss() }
                                )
                            }
                        }
                    } else {
                        // Catches exceptions thrown synchronously by playMedia so the dialog is
                        // still dismissed.
                        try {
                            viewModel.playMedia(
                                mediaInfo,
                                { dialogDownloading.dismiss() },
                                { dialogDownloading.dismiss() }
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dialogDownloading.dismiss()
                        }
                    }
                }

            })
        }

    /**
     * Top padding adds the status bar height so content clears the transparent status bar; for
     * example, a 40 px offset and a 60 px status bar give 100 px at the top. Also creates the
     * loading dialog and links its dismissal to showing the ad frame.
     */
    override fun initView() {
        setStatusBarHomeTransparent(this)
        val dimenPadding = resources.getDimensionPixelOffset(R.dimen.dp_20)
        binding.contentLayout.setPadding(
            dimenPadding, dimenPadding + StatusBarHelper.getStatusBarHeight(this), dimenPadding, dimenPadding
        )
        dialogDownloading = DialogDownloading(this)
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDownloading.setOnDismissListener(onDownloadDialogDismissed)
    }

    /**
     * Puts the native ad for this screen into frAds.
     */
    fun loadNative() {
        AdsConfig.pushToViewCustom(
            this, AdsConfig.key_native_connected_video_audio, binding.frAds
        )
    }

    /**
     * Applies the locale before super.onCreate, and requests the ad after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
        loadNative()
    }

    /**
     * Cancels the position poller and any volume repeat so they stop sending commands, then stops
     * media on the receiver when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countProgressTime.cancel()
        if (::countTimeHolding.isInitialized) {
            countTimeHolding.cancel()
        }
        viewModel.stopMedia { }
    }

    /**
     * Clears the ad container when isCheckSub returns true, and reloads the ad once when
     * isReloadAds is set, clearing the flag first.
     */
    override fun onResume() {
        super.onResume()
        if (AdsChange.isCheckSub()) {
            binding.frAds.removeAllViews()
        }
        if (isReloadAds) {
            isReloadAds = false
            loadNative()
        }
    }
}
