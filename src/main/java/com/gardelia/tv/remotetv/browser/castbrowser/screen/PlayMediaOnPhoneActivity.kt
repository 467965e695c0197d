/*
 * Plays one media item at a time on the phone in a VideoView, with a seek bar, play/pause,
 * next/previous, a queue sheet, a hand-off to a TV cast screen and an optional banner ad. The
 * current item lives in viewModel.mediaPlaying, which initData observes. Next, previous and queue
 * actions work through the view model and set that value again. Click, completion and prepared
 * listeners are helper objects built from the activity and a numeric code, and the companion holds
 * static handlers that take the activity as owner. A 200 ms self-restarting timer copies the
 * player position into the seek bar and time labels until onDestroy cancels it.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActionDispatcher
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.BottomQueue
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityMediaOnPhoneBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDownloading
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FileUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import app.telemetry.ScreenUtils
import ViewUtils.StatusBarHelper

class PlayMediaOnPhoneActivity : CastBaseActivity<ActivityMediaOnPhoneBinding>() {
    private var dialogDownloading: DialogDownloading? = null
    /**
     * True only while the user drags the seek bar. The timer skips writing progress then, so the
     * thumb is not pulled away from the finger.
     */
    private var seekBarOnTouch = false
    /**
     * Length of the current item, copied from its model in onMediaChanged; starts at 1.
     */
    private var duration = 1L

    override fun viewBinding(): ActivityMediaOnPhoneBinding =
        ActivityMediaOnPhoneBinding.inflate(LayoutInflater.from(this))

    override fun initData() {
        // LiveData also hands a newly active observer the value already set, so an item chosen
        // before this screen opened is delivered here too.
        viewModel.mediaPlaying.observe(this, ObserverFunctionWrapper<MediaModel>(PlayMediaOnPhoneCallback(this, 1)))
        // Started before any item is set; it keeps running for the activity's whole life.
        countProgressTime.start()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(PlayMediaOnPhoneClickListener(this, 1))
        binding.ivCasting.setOnClickListener(PlayMediaOnPhoneClickListener(this, 2))
        binding.icPlay.setOnClickListener(PlayMediaOnPhoneClickListener(this, 3))
        binding.icNext.setOnClickListener(PlayMediaOnPhoneClickListener(this, 4))
        binding.icPrevious.setOnClickListener(PlayMediaOnPhoneClickListener(this, 5))

        binding.seekbarController.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek. The timer's own progress writes arrive with fromUser false
                // and so never loop back into seekTo. Progress is in milliseconds, so dragging to
                // 15000 seeks to 15 s.
                if (fromUser) binding.video.seekTo(seekBar.progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                seekBarOnTouch = true
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                seekBarOnTouch = false
            }
        })
        binding.video.setOnCompletionListener(CastCompletionListener(this, 1))
        binding.video.setOnPreparedListener(CastPreparedListener(this, 1))

        binding.icQueuePhone.setOnClickListener(PlayMediaOnPhoneClickListener(this, 0))
    }

    override fun initView() {
        loadBanner()
        setStatusBarHomeTransparent(this)
        // The status bar is made transparent, so the content is pushed down by its height to avoid
        // drawing underneath it.
        binding.container.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        dialogDownloading = DialogDownloading(this)
        // The title feature has to be requested before the dialog's content is set, which is why
        // it happens here before the dialog is ever shown.
        dialogDownloading!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

    }

    private fun playMedia(mediaModel: MediaModel) {
        val path = mediaModel.path
        // Audio has no picture, so the album art is shown over the video area, or the default
        // audio icon if the file has none.
        if (mediaModel.type == "TYPE_AUDIO") {
            val myBitmap = FileUtils.getAlbumArt(path, this)
            if (myBitmap != null) {
                Glide.with(this).load(myBitmap).into(binding.icAudio)
            } else {
                binding.icAudio.setImageResource(R.drawable.ic_audio)
            }
            binding.icAudio.visibility = View.VISIBLE
        } else {
            binding.icAudio.visibility = View.GONE
        }

        binding.video.setVideoPath(path)
        binding.video.start()

        // The model's duration is truncated to Int for the seek bar range; onVideoCompletion later
        // replaces it with the player's own duration.
        binding.seekbarController.max = mediaModel.duration.toInt()
    }

    private fun castToTV(mediaModel: MediaModel) {
        // With a device already connected, the cast screen opens directly. Otherwise the scan
        // dialog is shown, carrying a dispatcher built with code 8, this activity and the item.
        if (viewModel.device != null) {
            val intent = Intent(this, PlayMediaActivity::class.java)
            // A negative request code makes this behave like startActivity, so no result comes
            // back.
            startActivityForResult(intent, -1, null)
        } else {
            val dialog = DialogScanDevices(
                this,
                ScreenUtils.getDisplayMetrics(this).heightPixels
            )
            dialog.connected = CastBaseActionDispatcher(8, this, mediaModel)
            dialog.show()
        }
    }

    private fun playStopMedia() {
        // The icon follows the new state: ic_pause after pausing, ic_play after starting.
        // onVideoPrepared and onVideoCompletion use the same pairing.
        if (binding.video.isPlaying) {
            binding.video.pause()
            binding.icPlay.setImageResource(R.drawable.ic_pause)
        } else {
            binding.video.start()
            binding.icPlay.setImageResource(R.drawable.ic_play)
        }
    }

    // Restarts itself on finish so the position and duration texts keep refreshing every 200 ms
    private val countProgressTime: CountDownTimer =
        object : CountDownTimer(200, 200) {
            // Reads the player's position and duration in milliseconds on each tick and formats
            // both for the labels.
            override fun onTick(millisUntilFinished: Long) {
                val realtime = binding.video.currentPosition
                val realDuration = binding.video.duration
                if (!seekBarOnTouch) binding.seekbarController.progress = realtime
                binding.txtRealtime.text = Utils.formatDurationInt (realtime)
                binding.txtDuration.text =Utils.formatDurationInt   (realDuration)
            }
            // With a 200 ms total and a 200 ms interval, each run gives about one tick. Restarting
            // here turns the timer into a steady poll.
            override fun onFinish() {
                start()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
      // Without this cancel, the restart loop in onFinish would keep touching the binding after
      // the activity is gone.
      countProgressTime.cancel()
    }

    /**
     * The banner is hidden for subscribers or when the remote flag is off (default on). It loads
     * only when consent allows ad requests; without consent the container stays visible but empty.
     * The refresh rate comes from cb_fetch_interval (default 999) as whole seconds.
     */
    fun loadBanner() {

        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
        } else if (!AdsConfig.getConfigBooleanWithKey(
                this@PlayMediaOnPhoneActivity,
                AdsConfig.is_load_banner_all, true
            )
        ) {
            binding.bannerAll.visibility = View.GONE
        } else {
            if (ConsentHelper.getInstance(this).canRequestAds()) {
                val config = BannerPlugin.Config()
                config.defaultAdUnitId = getString(R.string.banner_all)
                config.defaultBannerType = BannerPlugin.BannerType.Adaptive
                config.defaultRefreshRateSec =
                    AdsConfig.getConfigLongWithKey(
                        this@PlayMediaOnPhoneActivity,
                        AdsConfig.cb_fetch_interval, 999L
                    )
                        .toInt()
                Admob.getInstance()
                    .loadBannerPlugin(
                        this,
                        findViewById<ViewGroup>(R.id.banner_all),
                        findViewById<ViewGroup>(R.id.shimmer),
                        config,
                    )
            }
        }

    }


    /**
     * Each handler runs inside the owner via with, so it can reach the activity's private members
     * and binding.
     */
    companion object {
        @JvmStatic
        fun onNextClick(owner: PlayMediaOnPhoneActivity, p1: View?) = with(owner) {
            this.viewModel.onNextMedia(PlayMediaOnPhoneCallback(this, 0))
        }

        @JvmStatic
        fun onBackClick(owner: PlayMediaOnPhoneActivity, p1: View?) = with(owner) {
            this.onBackPressed()
        }

        @JvmStatic
        fun onPreviousClick(owner: PlayMediaOnPhoneActivity, p1: View?) = with(owner) {
            this.viewModel.onPreviousMedia(PlayMediaOnPhoneCallback(this, 2))
        }

        @JvmStatic
        fun onNextMediaSet(owner: PlayMediaOnPhoneActivity, it: MediaModel) = with(owner) {
            // Setting the value notifies the observer registered in initData.
            viewModel.mediaPlaying.value = it
        }

        @JvmStatic
        fun onVideoPrepared(owner: PlayMediaOnPhoneActivity, mp: MediaPlayer) = with(owner) {
            binding.icPlay.setImageResource(R.drawable.ic_play)
        }

        @JvmStatic
        fun onCastDeviceConnected(owner: PlayMediaOnPhoneActivity, mediaModel: MediaModel) =
            with(owner) {
                castToTV(mediaModel)
            }

        @JvmStatic
        fun onPlayStopClick(owner: PlayMediaOnPhoneActivity, view: View) = with(owner) {
            playStopMedia()
        }

        @JvmStatic
        fun onVideoCompletion(owner: PlayMediaOnPhoneActivity, p0: MediaPlayer) = with(owner) {
            binding.icPlay.setImageResource(R.drawable.ic_pause)
            // On completion the player's real duration replaces the model's value for both the
            // seek bar range and the duration label.
            binding.seekbarController.max = p0.duration
            binding.txtDuration.text = Utils.formatDurationInt(p0.duration)
        }

        @JvmStatic
        fun onQueueClick(owner: PlayMediaOnPhoneActivity, p1: View?)= with(owner) {
            // The queue and the current item must both be set before this button is used; either
            // !! throws if its value is null.
            val songs = viewModel.mediaQueue.value!!
            val path = viewModel.mediaPlaying.value!!.path
            val bottomSheet = BottomQueue(songs, path)
            bottomSheet.show(supportFragmentManager, BottomQueue::class.java.name)
        }

        @JvmStatic
        fun onPreviousMediaSet(owner: PlayMediaOnPhoneActivity, it: MediaModel) = with(owner) {
            viewModel.mediaPlaying.value = it
        }

        @JvmStatic
        fun onCastClick(owner: PlayMediaOnPhoneActivity, v: View?) = with(owner) {
            // Does nothing when no item is playing.
            viewModel.mediaPlaying.value?.let { current ->
                castToTV(current)
            }
        }

        @JvmStatic
        fun onMediaChanged(owner: PlayMediaOnPhoneActivity, next: MediaModel) = with(owner) {
        // An empty name falls back to "Unknown TV" for the title. The item is then passed to
        // playMedia.
        binding.tvTitle.text = if (next.name.isEmpty()) "Unknown TV" else next.name
            this.duration = next.duration
            playMedia(next)
        }

    }
}
