/*
 * Controls audio that is being cast to a connected device. It shows the current track, polls the
 * receiver for the play position, and sends play, pause, seek, mute, volume and stop commands
 * through the view model's media and volume controllers. initData builds the queue with the
 * playing track first and observes audioPlaying, so every track posted there goes through
 * castAudioFile. castAudioFile serves the file locally and starts playback on the device while a
 * downloading dialog is shown. The position and duration fields are shared by the polling timer,
 * the seek bar and the rewind and fast-forward buttons, and helper logic in the companion object
 * receives the activity as self.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import ViewUtils.StatusBarHelper
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.SeekBar
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.BottomQueue
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityPlayMediaBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDownloading
import com.gardelia.tv.remotetv.browser.castbrowser.extension.swap
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.test.ConnectServerCallback
import com.gardelia.tv.remotetv.browser.castbrowser.test.MyServer
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.LogUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class PlayAudioActivity : CastBaseActivity<ActivityPlayMediaBinding>() {
    /**
     * Mirrors the receiver's mute state; it is set from getMuteState and after a successful
     * setMute, and read to decide the next toggle.
     */
    var isMute: Boolean = false
    /**
     * Mirrors whether the receiver is playing; only updateButtonPlay changes it, and playStopMedia
     * reads it to choose between pause and play.
     */
    private var isPlaying: Boolean = false
    /**
     * True while the user drags the seek bar, so the polling timer does not move the thumb under
     * the finger.
     */
    private var seekBarOnTouch = false

    /**
     * Last position in milliseconds reported by the receiver; it is the base for the 15-second
     * rewind and fast-forward jumps.
     */
    var position: Long = 0
    /**
     * Track length in milliseconds. It starts at 1 rather than 0, so the progress math divides by
     * a non-zero value before a real length arrives. castAudioFile replaces it, and so does
     * getDuration when it reports a positive value.
     */
    var duration: Long = 1
    /**
     * Repeating timer for a held volume button; both volume buttons share one instance, which is
     * replaced on each press.
     */
    private lateinit var countTimeHolding: CountDownTimer
    lateinit var dialogDownloading: DialogDownloading
    /**
     * Polls the receiver position. With a 200 ms span and a 200 ms interval it ticks once, then
     * onFinish restarts it, so it runs until it is cancelled.
     */
    private val countProgressTime = object : CountDownTimer(200, 200L) {
        override fun onTick(millisUntilFinished: Long) {
            if (seekBarOnTouch) {
                return
            }
            viewModel.mediaController?.getPosition(object : MediaControl.PositionListener {
                override fun onSuccess(p0: Long?) {
                    if (p0 != null) {
                        position = p0
                        binding.let {
                            it.txtRealtime.text = Utils.formatDurationLong(p0)
                            if (duration > 0) {
                                // Progress is a percentage of duration: position 30000 with
                                // duration 120000 gives 30000 * 100 / 120000 = 25.
                                it.seekbarController.progress = (p0 * 100 / duration).toInt()
                            }
                        }
                    }
                }

                override fun onError(p0: ServiceCommandError?) {
                    System.out.print(p0?.localizedMessage)
                }
            })
        }

        override fun onFinish() {
            start()
        }
    }

    override fun viewBinding(): ActivityPlayMediaBinding {
        return ActivityPlayMediaBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Reads the receiver's mute flag once and shows the action the button will perform: the sound
     * icon and unmute text when muted, the mute icon and mute text otherwise. A null answer counts
     * as not muted.
     */
    private fun getMuteState() {
        viewModel.volumeController?.getMute(object : VolumeControl.MuteListener {
            override fun onSuccess(p0: Boolean?) {
                isMute = p0 == true
                binding.icMute.setImageResource(if (p0 == true) ResourceIds.drawable.ic_sound else ResourceIds.drawable.ic_mute)
                binding.txtMute.text =
                    resources.getString(if (p0 == true) ResourceIds.string.unmute else ResourceIds.string.mute)
            }

            override fun onError(p0: ServiceCommandError?) {
                Log.e("Error", "Mute")
            }
        })
    }

    /**
     * Sends pause when isPlaying is true and play otherwise. The button and isPlaying change only
     * in the success callback, so a failed command leaves both as they were; without a media
     * controller nothing happens.
     */
    private fun playStopMedia() {
        viewModel.mediaController?.let { controller ->
            if (isPlaying) {
                controller.pause(object : ResponseListener<Any> {
                    override fun onSuccess(p0: Any?) {
                        updateButtonPlay(false)
                    }

                    override fun onError(p0: ServiceCommandError?) {
                    }
                })
            } else {
                controller.play(object : ResponseListener<Any> {
                    override fun onSuccess(p0: Any?) {
                        updateButtonPlay(true)
                    }

                    override fun onError(p0: ServiceCommandError?) {
                    }
                })
            }
        }
    }

    /**
     * Records the new state in isPlaying and swaps the play button image to match; playStopMedia
     * and the mediaPlayState observer both call it.
     */
    private fun updateButtonPlay(isStartPlay: Boolean) {
        isPlaying = if (isStartPlay) {
            binding.icPlay.setImageResource(ResourceIds.drawable.ic_play)
            true
        } else {
            binding.icPlay.setImageResource(ResourceIds.drawable.ic_pause)
            false
        }
    }

    override fun initData() {
        val newList: ArrayList<AudioModel> = ArrayList()
        // Both audioLiveData and audioPlaying must already hold values here, or the non-null
        // assertions throw; only AudioModel entries are kept.
        newList.addAll(viewModel.audioLiveData.value!!.filterIsInstance<AudioModel>())
        // Move the track that is playing to the front of the queue
        val positionPlaying = newList.indexOfFirst { audioModel ->
            audioModel.path == viewModel.audioPlaying.value!!.path!!
        }
        // indexOfFirst returns -1 when the playing path is not in the list and 0 when it is
        // already first, and neither case swaps. With the track at index 3, it trades places with
        // index 0, so the old first entry moves to index 3.
        if (positionPlaying > 0) newList.swap(0, positionPlaying)
        viewModel.queueAudioLiveData.value = ArrayList<Any>(newList)
        // LiveData hands an active observer its current value, so this casts the track already
        // selected when the screen opens, and later every track posted by next or previous.
        viewModel.audioPlaying.observe(this) { it?.let { audio -> castAudioFile(this, audio) } }
        viewModel.deviceConnection.observe(this) { updateCastingIcon(this, it) }
        // A null, zero or negative duration is ignored, so the field keeps its earlier value and
        // the progress division stays valid.
        viewModel.mediaController?.getDuration(object : MediaControl.DurationListener {
            override fun onSuccess(p0: Long?) {
                Log.e("Duration", p0.toString())
                if (p0 != null && p0 > 0) {
                    binding.txtDuration.text = Utils.formatDurationLong(p0)
                    duration = p0
                }
            }

            override fun onError(p0: ServiceCommandError?) {
            }
        })
        viewModel.mediaPlayState.observe(this) { updatePlayState(this, it) }
        // Polling starts here and stops only when onDestroy cancels it.
        countProgressTime.start()
        getMuteState()
    }

    override fun initListener() {
        binding.let {
            it.icBack.setOnClickListener { view -> onBackClick(this, view) }
            it.layoutStop.setOnClickListener { view -> onStopClick(this, view) }
            it.icPlay.setOnClickListener { playStopMedia() }
            it.icNext.setOnClickListener { view -> onNextClick(this, view) }
            it.icPrevious.setOnClickListener { view -> onPreviousClick(this, view) }
            it.layoutMute.setOnClickListener {
                // The requested state is captured now but stored only after the receiver confirms
                // it, so a failed call leaves isMute and the icon unchanged.
                val newMute = !isMute
                viewModel.volumeController?.setMute(
                    newMute,
                    object : ResponseListener<Any> {
                        override fun onSuccess(p0: Any?) {
                            isMute = newMute
                            binding.icMute.setImageResource(if (isMute) ResourceIds.drawable.ic_sound else ResourceIds.drawable.ic_mute)
                            binding.txtMute.text =
                                resources.getString(if (isMute) ResourceIds.string.unmute else ResourceIds.string.mute)
                        }

                        override fun onError(p0: ServiceCommandError?) {
                        }

                    }
                )
            }
            it.layoutQueue.setOnClickListener { view -> showQueue(this, view) }
            it.layoutMode.setOnClickListener { }
            it.icUp.setOnTouchListener { view, event -> onVolumeUpTouch(this, view, event) }
            it.icDown.setOnTouchListener { view, event -> onVolumeDownTouch(this, view, event) }
            it.icRewind.setOnClickListener {
                // 5 * 3 * 1000 is 15000 ms. The local duration shadows the field and holds the
                // target position, clamped at 0, so from position 10000 the seek goes to 0.
                var duration = position - (5 * 3 * 1000)
                if (duration < 0) {
                    duration = 0
                }
                viewModel.mediaController?.seek(duration, null)
            }
            it.icFastForward.setOnClickListener {
                // Jumps 15000 ms ahead, clamped to the track length: at position 110000 of a
                // 120000 ms track the seek goes to 120000.
                var duration = position + (5 * 3 * 1000)
                if (duration > this@PlayAudioActivity.duration) {
                    duration = this@PlayAudioActivity.duration
                }
                viewModel.mediaController?.seek(duration, null)
            }
            it.seekbarController.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    seekBarOnTouch = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Maps the percentage back to milliseconds: progress 25 of a 120000 ms track
                    // seeks to 120000 * 25 / 100 = 30000.
                    val newPosition = duration * seekBar!!.progress!! / 100
                    viewModel.mediaController?.seek(newPosition, object : ResponseListener<Any> {
                        override fun onSuccess(p0: Any?) {
                            System.out.print("Success")
                        }

                        override fun onError(p0: ServiceCommandError?) {
                            System.out.print("Error")
                        }

                    })
                    // Polling resumes as soon as the seek is sent, without waiting for its result.
                    seekBarOnTouch = false
                }

            })
        }
    }

    override fun initView() {
        setStatusBarHomeTransparent(this)
        // The top padding adds the status bar height because the status bar is made transparent,
        // and content would otherwise sit under it.
        resources.getDimensionPixelOffset(ResourceIds.dimen.margin_24_dp).let { padding ->
            binding.contentLayout.setPadding(
                padding,
                padding + StatusBarHelper.getStatusBarHeight(this),
                padding,
                padding
            )
        }
        // castAudioFile shows this dialog, so it must be created here before any track is cast.
        dialogDownloading = DialogDownloading(this)
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // castAudioFile hides the ad frame while the dialog is visible; this listener shows the
        // frame again whenever the dialog is dismissed.
        dialogDownloading.setOnDismissListener { dialog -> onDownloadDialogDismiss(this, dialog) }
    }

    fun loadNative() {
        AdsConfig.pushToViewCustom(
            this,
            AdsConfig.key_native_connected_video_audio,
            binding.frAds
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is set before super.onCreate so the base class already works with it.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
        loadNative()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The polling timer restarts itself in onFinish, so only this cancel stops the position
        // requests; the media on the receiver is then stopped too.
        countProgressTime.cancel()
        viewModel.stopMedia {}
    }

    override fun onResume() {
        super.onResume()
        // For subscribers, the ad container is emptied on every resume.
        if (AdsChange.isCheckSub()) {
            binding.frAds.removeAllViews()
        }
        // The flag is cleared before reloading, so one reload request loads the native ad only
        // once.
        if (isReloadAds) {
            isReloadAds = false
            loadNative()
        }
    }

    companion object {
        /**
         * The view model picks the previous track, and this posts it to audioPlaying, whose
         * observer casts it.
         */
        private fun onPreviousClick(self: PlayAudioActivity, v: View?) {
            self.viewModel.onPreviousAudio { audio -> setQueuedAudioPlaying(self, audio) }
        }

        private fun onNextClick(self: PlayAudioActivity, v: View?) {
            self.viewModel.onNextAudio { audio -> setAudioPlaying(self, audio) }
        }

        private fun onDownloadDialogDismiss(self: PlayAudioActivity, dialog: DialogInterface) {
            self.binding.frAds.setVisibility(View.VISIBLE)
        }

        /**
         * Playing sets the button to the playing state, and Paused or Finished set it to stopped;
         * Unknown, Idle and Buffering leave it unchanged.
         */
        private fun updatePlayState(
            self: PlayAudioActivity,
            t: MediaControl.PlayStateStatus
        ) {
            when (t) {
                MediaControl.PlayStateStatus.Playing -> {
                    self.updateButtonPlay(true)
                }

                MediaControl.PlayStateStatus.Paused,
                MediaControl.PlayStateStatus.Finished -> {
                    self.updateButtonPlay(false)
                }

                MediaControl.PlayStateStatus.Unknown,
                MediaControl.PlayStateStatus.Idle,
                MediaControl.PlayStateStatus.Buffering -> {
                }
            }
        }

        // Keeps raising the volume while the button is held down
        private fun onVolumeUpTouch(self: PlayAudioActivity, v: View?, event: MotionEvent?): Boolean {
            // Masking drops the pointer index bits, so the plain action code can be compared.
            when (event!!.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // Restarts itself in onFinish, so volumeUp fires about every 200 ms until
                    // ACTION_UP or ACTION_CANCEL cancels it.
                    if (self::countTimeHolding.isInitialized) {
                        self.countTimeHolding.cancel()
                    }
                    // CountDownTimer calls onTick right after start, so a press raises the volume
                    // at once and then about every 200 ms.
                    self.countTimeHolding = object : CountDownTimer(1000, 200) {
                        override fun onFinish() {
                            start()
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            self.viewModel.volumeController?.volumeUp(null)
                        }
                    }
                    self.countTimeHolding.start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    self.countTimeHolding.cancel()
                }
            }
            // Returning true consumes the touch, so this view keeps getting the later UP and
            // CANCEL events.
            return true
        }

        private fun updateCastingIcon(self: PlayAudioActivity, it: Boolean) {
            // The casting icon is hidden while a device is connected and shown otherwise.
            self.binding.icCasting.visibility = if (it == true) View.GONE else View.VISIBLE
        }

        private fun setAudioPlaying(self: PlayAudioActivity, audio: AudioModel) {
            self.viewModel.audioPlaying.postValue(audio)
        }

        /**
         * The bottom sheet gets the queue built in initData and the path of the playing track;
         * both must be set, or the assertions throw.
         */
        private fun showQueue(self: PlayAudioActivity, v: View?) {
            val bottomSheet = BottomQueue(
                self.viewModel.queueAudioLiveData.value!!,
                self.viewModel.audioPlaying.value!!.path!!
            )
            bottomSheet.show(self.supportFragmentManager, BottomQueue::class.java.name)
        }

        // Keeps lowering the volume while the button is held down
        private fun onVolumeDownTouch(self: PlayAudioActivity, v: View?, event: MotionEvent?): Boolean {
            // Works like onVolumeUpTouch but calls volumeDown. Both share countTimeHolding, so a
            // press on one cancels any timer left by the other.
            when (event!!.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    if (self::countTimeHolding.isInitialized) {
                        self.countTimeHolding.cancel()
                    }
                    self.countTimeHolding = object : CountDownTimer(1000, 200) {
                        override fun onTick(millisUntilFinished: Long) {
                            self.viewModel.volumeController?.volumeDown(null)
                        }

                        override fun onFinish() {
                            start()
                        }
                    }
                    self.countTimeHolding.start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    self.countTimeHolding.cancel()
                }
            }
            return true
        }

        private fun dismissDialogOnStart(self: PlayAudioActivity) {
            self.dialogDownloading.dismiss()
        }

        /**
         * Shows the track's title and length, hides the ad frame, opens the downloading dialog and
         * asks MyServer to serve the file. On onStartSuccess the media URL is the returned ip
         * followed by the file path, and playMedia gets two callbacks that both dismiss the
         * dialog. On onError the error is logged and the dialog dismissed. Each dismissal makes
         * the ad frame visible again through the listener set in initView.
         */
        private fun castAudioFile(self: PlayAudioActivity, audio: AudioModel) {
            self.binding.txtTitle.text = audio.songName
            self.duration = audio.duration
            self.binding.txtDuration.text = Utils.formatDurationLong(audio.duration)
            self.binding.frAds.visibility = View.INVISIBLE
            self.dialogDownloading.show()
            MyServer.setFileToCast(
                self,
                audio.path,
                object : ConnectServerCallback {
                    override fun onStartSuccess(ip: String) {
                        val mediaInfo = self.getMediaInfo(
                            audio.songName.toString(),
                            ip + audio.path,
                            "TYPE_AUDIO"
                        )
                        self.viewModel.playMedia(
                            mediaInfo,
                            { dismissDialogOnStart(self) },
                            { dismissDialogOnSuccess(self) }
                        )
                    }

                    // No action is taken for this callback.
                    override fun onConnectSuccess(text: String?) {
                    }

                    override fun onError(error: String) {
                        LogUtils.logString(ImagesActivity::class.java, error)
                        self.dialogDownloading.dismiss()
                    }

                }
            )
        }

        private fun setQueuedAudioPlaying(self: PlayAudioActivity, audio: AudioModel) {
            self.viewModel.audioPlaying.postValue(audio)
        }

        private fun dismissDialogOnSuccess(self: PlayAudioActivity) {
            self.dialogDownloading.dismiss()
        }

        private fun onStopClick(self: PlayAudioActivity, v: View?) {
            // No listener is passed, so the play button is not updated here.
            self.viewModel.mediaController?.stop(null)
        }

        private fun onBackClick(self: PlayAudioActivity, v: View?) {
            self.onBackPressed()
        }
    }
}
