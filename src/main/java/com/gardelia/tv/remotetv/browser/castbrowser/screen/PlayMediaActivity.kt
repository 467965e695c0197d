/*
 * Remote-control screen for a media item being cast to a connected device. When an item is posted
 * to the view model's mediaPlaying, the observer shows a loading dialog and serves the file
 * through MyServer. Once the server reports its ip, it builds media info and asks the view model
 * to play it. A repeating 200 ms timer polls the device position to move the seek bar, while the
 * buttons send play, seek, stop and volume commands through the view model's mediaController and
 * volumeController. The callbacks share position, duration, isPlaying and isMute with the click
 * handlers that read them.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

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
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.test.ConnectServerCallback
import com.gardelia.tv.remotetv.browser.castbrowser.test.MyServer
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.LogUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import ViewUtils.StatusBarHelper

class PlayMediaActivity : CastBaseActivity<ActivityPlayMediaBinding>() {
    /**
     * Shared by the volume up and volume down buttons, so pressing either one cancels whichever
     * hold timer is still running. It is lateinit, which is why ACTION_DOWN checks isInitialized
     * first.
     */
    private lateinit var countTimeHolding: CountDownTimer


    /**
     * Last play state shown on the button. playStopMedia reads it to choose between pause and
     * play, and it changes only through updateButtonPlay.
     */
    private var isPlaying = false
    var isMute: Boolean = false
    /**
     * Overwritten by the item's duration and by a positive getDuration result. It is the divisor
     * for the seek bar percentage and the upper clamp for fast forward.
     */
    var duration: Long = 1
    /**
     * Last position reported by polling, in the same units passed to seek. The 15000 jumps start
     * from it, so it can lag the device by up to one poll.
     */
    var position: Long = 0
    /**
     * True while the user drags the seek bar, so polling skips its update and does not pull the
     * thumb back.
     */
    private var seekBarOnTouch = false
    lateinit var dialogDownloading:DialogDownloading
    /**
     * Read from the intent on first access, with the same key as IS_CAST_WEB, and false when the
     * extra is absent.
     */
    private val isCastWeb by lazy {
        intent.getBooleanExtra("is_cast_web", false)
    }


    /**
     * Total time equals the interval and onFinish restarts the timer, so it acts as an endless
     * poll of about one position request every 200 ms.
     */
    private val countProgressTime = object : CountDownTimer(200, 200) {
        override fun onTick(l: Long) {
            if (seekBarOnTouch) {
                return
            }

            val mediaController = viewModel.mediaController
            mediaController?.let {
                mediaController.getPosition(object : MediaControl.PositionListener {
                    override fun onSuccess(letter: Long?) {
                        if (letter == null)
                            return
                        position = letter
                        binding.txtRealtime.text = Utils.formatDurationLong(letter)

                        if (duration > 0) {
                            // Multiplying before dividing keeps integer precision. For example,
                            // 30000 * 100 / 120000 gives progress 25.
                            binding.seekbarController.progress = (letter * 100 / duration).toInt()
                        }
                    }

                    override fun onError(p0: ServiceCommandError?) {
                    }
                })
            }
        }

        override fun onFinish() {
            start()
        }
    }



    override fun viewBinding(): ActivityPlayMediaBinding {
        return ActivityPlayMediaBinding.inflate(LayoutInflater.from(this))

    }


    override fun initData() {
        viewModel.mediaPlaying.observe(this) { m ->
            m ?: return@observe
            binding.txtTitle.text = m.name.ifEmpty { "Unknown TV" }
            duration = m.duration
            // The ad frame stays hidden while the loading dialog is up. The dismiss listener set
            // in initView makes it visible again on every dismiss path below.
            binding.frAds.visibility=View.INVISIBLE
            // dialogDownloading is created in initView, so initView must have run before any item
            // reaches this observer.
            dialogDownloading.show()

            // Each posted item starts a new serve-and-play cycle. Next, previous and
            // postMediaPlaying all come back through here.
            MyServer.setFileToCast(this,
                m.path,
                object : ConnectServerCallback {
                    override fun onConnectSuccess(string: String?) {
                        LogUtils.logString(ImagesActivity::class.java, string)
                    }

                    // Only this error path dismisses the dialog without trying to play.
                    override fun onError(error: String) {
                        LogUtils.logString(ImagesActivity::class.java, error)
                        dialogDownloading.dismiss()
                    }

                    override fun onStartSuccess(ip: String) {
                        // The URL is the reported ip string joined directly with the item's path,
                        // with nothing added between them.
                        val mediaInfo = getMediaInfo(m.name, ip + m.path, m.type)
                        try {

                            // Success and failure both just dismiss the dialog. The catch also
                            // dismisses it if playMedia throws synchronously.
                            viewModel.playMedia(mediaInfo,{
                                dialogDownloading.dismiss()
                            },{
                                dialogDownloading.dismiss()
                            })
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            dialogDownloading.dismiss()
                        }
                    }
                })
        }

        viewModel.deviceConnection.observe(this) {
            updateCastingIcon(it)
        }

        // Asked once at init and only when a controller already exists. Null or non-positive
        // results leave duration and txtDuration unchanged.
        viewModel.mediaController?.getDuration(object : MediaControl.DurationListener {
            override fun onSuccess(time: Long?) {
                Log.e("Duration", "$time")
                if (time == null)
                    return
                if (time > 0) {
                    binding.txtDuration.text = Utils.formatDurationLong(time)
                    this@PlayMediaActivity.duration = time
                }
            }

            override fun onError(p0: ServiceCommandError?) {
            }
        })

        viewModel.mediaPlayState.observe(this) {
            updatePlayState(it)
        }

        // Polling runs from here until onDestroy cancels it.
        countProgressTime.start()
        getMuteState()
    }

    override fun initListener() {
        binding.icBack.setOnClickListener {
            onBackPressed()
        }

        binding.layoutStop.setOnClickListener {
            onStopClick()
        }

        binding.icPlay.setOnClickListener {
            playStopMedia()
        }

        binding.icNext.setOnClickListener {
            // The next item is posted to mediaPlaying, which re-runs the observer in initData to
            // serve and play it.
            viewModel.onNextMedia {
                Log.e("Media", it.toString())
                postMediaPlaying(it)
            }
        }

        binding.icPrevious.setOnClickListener {
            viewModel.onPreviousMedia {
                postMediaPlaying(it)
            }
        }

        binding.layoutMute.setOnClickListener { onMuteClick() }
        binding.layoutQueue.setOnClickListener { onQueueClick() }
        // Tapping the mode layout does nothing.
        binding.layoutMode.setOnClickListener { }

        // Holding the button repeats volumeUp about every 200 ms. The 1000 ms timer restarts
        // itself in onFinish, so it runs until ACTION_UP or ACTION_CANCEL cancels it. Returning
        // true claims the touch so ACTION_UP arrives here.
        binding.icUp.setOnTouchListener { v, p ->

            when (p.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (::countTimeHolding.isInitialized) {
                        countTimeHolding.cancel()
                    }
                    countTimeHolding = object : CountDownTimer(1000, 200) {
                        override fun onTick(p0: Long) {
                            viewModel.volumeController?.volumeUp(null)
                        }

                        override fun onFinish() {
                            start()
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


        // Same hold-to-repeat scheme as volume up but calls volumeDown. Both buttons reuse the one
        // countTimeHolding field.
        binding.icDown.setOnTouchListener { v, p ->

            when (p.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (::countTimeHolding.isInitialized) {
                        countTimeHolding.cancel()
                    }
                    countTimeHolding = object : CountDownTimer(1000, 200) {
                        override fun onTick(p0: Long) {
                            viewModel.volumeController?.volumeDown(null)
                        }

                        override fun onFinish() {
                            start()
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

        binding.icRewind.setOnClickListener { onRewindClick() }

        binding.icFastForward.setOnClickListener { onFastForwardClick() }

        binding.seekbarController.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, value: Int, fromUser: Boolean) {
                // Only user drags seek. Progress set by polling has fromUser false, so it cannot
                // trigger a seek loop. For example, value 40 with duration 120000 seeks to 48000.
                // Every move during a drag sends its own seek.
                if (fromUser) {
                    val position = (value * duration / 100)
                    seekTo(position)
                }
            }

            override fun onStartTrackingTouch(seekbar: SeekBar) {
                seekBarOnTouch = true
            }

            override fun onStopTrackingTouch(seekbar: SeekBar) {
                seekBarOnTouch = false
            }
        })
    }

    override fun initView() {
        loadNative()
        // The status bar is made transparent, so its height is added to the top padding to keep
        // content below it.
        setStatusBarHomeTransparent(this)
        val margin = resources.getDimensionPixelOffset(R.dimen.content_margin)
        binding.contentLayout.setPadding(
            margin,
            (StatusBarHelper.getStatusBarHeight(this) + margin),
            margin,
            margin
        )
        // Created here before initData's observer can call show() on it.
        dialogDownloading= DialogDownloading(this)
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDownloading.setOnDismissListener { dialog ->
            binding.frAds.visibility=View.VISIBLE
        }
    }
    fun loadNative(){
        AdsConfig.pushToViewCustom(this,AdsConfig.key_native_connected_video_audio,binding.frAds)
    }

    private fun postMediaPlaying(m: MediaModel) {
        // postValue lets this be called from a view model callback on any thread. The observer in
        // initData then runs on the main thread.
        viewModel.mediaPlaying.postValue(m)
    }

    private fun updateCastingIcon(connection: Boolean) {
        // The casting icon shows only while no device is connected.
        binding.icCasting.visibility = if (connection) View.GONE else View.VISIBLE
    }

    private fun updatePlayState(state: MediaControl.PlayStateStatus) {
        // Only Playing, Finished and Paused change the button. Unknown, Idle and Buffering leave
        // the current icon and isPlaying as they are.
        when (state) {
            MediaControl.PlayStateStatus.Playing -> {
                updateButtonPlay(true)
            }
            MediaControl.PlayStateStatus.Finished, MediaControl.PlayStateStatus.Paused -> {
                updateButtonPlay(false)
            }
            MediaControl.PlayStateStatus.Unknown -> {
            }
            MediaControl.PlayStateStatus.Idle -> {

            }
            MediaControl.PlayStateStatus.Buffering -> {
            }
        }
    }

    private fun getMuteState() {
        val volumeController = viewModel.volumeController
        volumeController?.getMute(object : VolumeControl.MuteListener {
            override fun onSuccess(mute: Boolean?) {
                // A null answer counts as not muted. The icon and label then show the action a tap
                // will perform, with muted showing ic_sound and the unmute text.
                isMute = mute == true
                binding.icMute.setImageResource(if (mute == true) R.drawable.ic_sound else R.drawable.ic_mute)
                binding.txtMute.text =
                    resources.getString(if (mute == true) R.string.unmute else R.string.mute)
            }

            override fun onError(p0: ServiceCommandError?) {
                Log.e("Error", "Mute")
            }

        })
    }

    private fun onMuteClick() {
        val volumeController = viewModel.volumeController
        // isMute and the UI change only in onSuccess. A failed setMute leaves both as they were,
        // so the next tap tries the same value again.
        val newMute = !isMute
        volumeController?.setMute(newMute, object : ResponseListener<Any> {
            override fun onSuccess(p0: Any?) {
                isMute = newMute
                binding.icMute.setImageResource(if (isMute) R.drawable.ic_sound else R.drawable.ic_mute)
                binding.txtMute.text =
                    resources.getString(if (isMute) R.string.unmute else R.string.mute)
            }

            override fun onError(p0: ServiceCommandError?) {

            }

        })
    }

    private fun playStopMedia() {
        val mediaController = viewModel.mediaController
        mediaController?.let {
            // Pause or play is chosen from the locally tracked isPlaying, not from a fresh device
            // query. An error leaves the button unchanged.
            if (isPlaying) {
                mediaController.pause(object : ResponseListener<Any> {
                    override fun onSuccess(p0: Any?) {
                        updateButtonPlay(false)
                    }

                    override fun onError(p0: ServiceCommandError?) {
                        print("Error")
                    }

                })
            } else {
                mediaController.play(object : ResponseListener<Any> {
                    override fun onSuccess(p0: Any?) {
                        updateButtonPlay(true)
                    }

                    override fun onError(p0: ServiceCommandError?) {
                        print("Error")
                    }

                })

            }
        }

    }

    private fun updateButtonPlay(isPlaying: Boolean) {
        if (isPlaying) {
            // isPlaying true shows ic_play, and false shows ic_pause.
            binding.icPlay.setImageResource(R.drawable.ic_play)
        } else {
            binding.icPlay.setImageResource(R.drawable.ic_pause)
        }
        // The parameter shadows the field, hence the qualified assignment that keeps
        // playStopMedia's toggle in sync.
        this@PlayMediaActivity.isPlaying = isPlaying
    }

    private fun onFastForwardClick() {
        // Clamped to duration. For example, position 100000 with duration 110000 gives 115000,
        // which is capped at 110000.
        var position = this.position + (15000)
        if (position > duration) position = duration

        viewModel.mediaController?.seek(position, object : ResponseListener<Any> {
            override fun onSuccess(p0: Any?) {
                print("Success $p0")
            }

            override fun onError(p0: ServiceCommandError?) {
                print("Error")
            }

        })
    }

    private fun onRewindClick() {
        // Clamped at 0. For example, position 9000 gives -6000, which becomes 0.
        var position = this.position - (15000)
        if (position < 0) position = 0

        viewModel.mediaController?.seek(position, null)
    }

    private fun onStopClick() {
        // No callback is passed, so the screen only reflects the stop if mediaPlayState reports
        // it.
        viewModel.mediaController?.stop(null)
    }

    private fun seekTo(position: Long) {
        // Seeks go straight to the device with no callback and no throttling.
        viewModel.mediaController?.seek(position, null)
    }

    private fun onQueueClick() {
        // Both LiveData values must already be set, because the !! throws otherwise.
        val currentPlaying = viewModel.mediaPlaying.value!!.path
        val queue = viewModel.mediaQueue.value!!

        BottomQueue(queue, currentPlaying).show(
            supportFragmentManager,
            BottomQueue::class.java.name
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate, so it is in place before the base class
        // setup runs.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Polling is cancelled first, then the view model is asked to stop playback on the device
        // with an empty callback.
        countProgressTime.cancel()
        viewModel.stopMedia { }
    }

    override fun onStop() {
        // Only the base behavior runs, so polling continues while the screen is stopped.
        super.onStop()

    }

    companion object {
        /**
         * The key for the intent extra read by isCastWeb.
         */
        const val IS_CAST_WEB = "is_cast_web"
    }
}
