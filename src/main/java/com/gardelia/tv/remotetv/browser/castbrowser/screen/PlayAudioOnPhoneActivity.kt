/*
 * Plays a local audio file on the phone through the layout's video view, and can cast it, or the
 * current video, to a TV. The shared view model drives playback: each new audioPlaying value sets
 * the title and starts playback, and the next and previous buttons only write a new value there. A
 * self-restarting timer copies the player position into the seek bar and time labels. It skips the
 * seek bar while the user drags, which the seek listener tracks in seekBarOnTouch. Casting needs a
 * connected device; without one a scan dialog opens and retries the cast after connecting.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityAudioOnPhoneBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDownloading
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FileUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import app.telemetry.ScreenUtils
import app.telemetry.StatusBarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayAudioOnPhoneActivity : CastBaseActivity<ActivityAudioOnPhoneBinding>() {
    /**
     * Created in initView, so initView must run before any cast path shows or dismisses it.
     */
    private lateinit var dialogDownloading: DialogDownloading
    private var isPlaying = false

    override fun viewBinding(): ActivityAudioOnPhoneBinding =
        ActivityAudioOnPhoneBinding.inflate(LayoutInflater.from(this))

    /**
     * Null values are ignored; each non-null audio replaces the title and restarts playback from
     * its path. The timer starts here and keeps running until onDestroy cancels it.
     */
    override fun initData() {
        viewModel.audioPlaying.observe(this) { audio ->
            audio ?: return@observe
            binding.tvTitle.text = audio.songName ?: "Unknown TV"
            duration = audio.duration
            playAudio(audio)
        }
        countProgressTime.start()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        // If both values are set, both casts run: video first, then audio, each checking for a
        // device on its own.
        binding.ivCasting.setOnClickListener {
            viewModel.videoPlaying.value?.let { castToTV(it) }
            viewModel.audioPlaying.value?.let { castAudioToTV(it) }
        }

        binding.icPlay.setOnClickListener { playStopMedia() }
        binding.icNext.setOnClickListener {
            // Only publishes the new value; the observer in initData does the actual playback.
            viewModel.onNextAudio { viewModel.audioPlaying.value = it }
        }
        binding.icPrevious.setOnClickListener {
            viewModel.onPreviousAudio { viewModel.audioPlaying.value = it }
        }
        binding.seekbarController.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Only drags by the user seek. Progress set by the timer also fires this callback,
            // with fromUser false, so it does not loop back into seekTo. Dragging to 30000, for
            // example, seeks to 30 s, since max is the duration in milliseconds.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.video.seekTo(seekBar.progress)
                }
            }

            // While the bar is touched the timer stops writing progress, so the thumb is not
            // pulled back under the finger; the time labels still update.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBarOnTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBarOnTouch = false
            }
        })
        binding.video.setOnCompletionListener {
            binding.icPlay.setImageResource(R.drawable.ic_pause)
        }
        // Once the player is prepared, its own duration replaces the max that playAudio set from
        // the model, and the duration label is filled.
        binding.video.setOnPreparedListener { player ->
            binding.icPlay.setImageResource(R.drawable.ic_play)
            binding.seekbarController.max = player.duration
            binding.txtDuration.text = Utils.formatDurationInt(player.duration)
        }
    }

    override fun initView() {
        setStatusBarHomeTransparent(this)
        resources.getDimensionPixelOffset(R.dimen._10sdp)
        binding.container.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        dialogDownloading = DialogDownloading(this)
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadBanner()
    }

    /**
     * Three gates apply in order: no subscription, then the remote flag is_load_banner_all (true
     * when unset), then ad consent. The refresh rate comes from cb_fetch_interval, 999 when unset,
     * converted to Int.
     */
    fun loadBanner() {
        if (!AdsChange.isCheckSub()) {
            if (AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_banner_all, true)) {
                if (ConsentHelper.getInstance(this).canRequestAds()) {
                    val config = BannerPlugin.Config()
                    config.defaultAdUnitId = getString(R.string.banner_all)
                    config.defaultBannerType = BannerPlugin.BannerType.Adaptive
                    config.defaultRefreshRateSec =
                        AdsConfig.getConfigLongWithKey(
                            this,
                            AdsConfig.cb_fetch_interval,
                            999
                        ).toInt()
                    Admob.getInstance().loadBannerPlugin(
                        this,
                        findViewById(R.id.banner_all),
                        findViewById(R.id.shimmer),
                        config
                    )
                }
            } else {
                binding.bannerAll.visibility = View.GONE
            }
        } else {
            binding.bannerAll.visibility = View.GONE
        }
    }

    /**
     * The locale is applied before super.onCreate, so it is already in effect when the base
     * activity's creation code runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * A model with no path does nothing here. Album art loads through Glide when the file has any;
     * otherwise the generic audio icon is shown. The seek bar max starts from the model's duration
     * until the prepared listener replaces it.
     */
    private fun playAudio(audio: AudioModel) {
        audio.path?.let {
            val bm = FileUtils.getAlbumArt(it, this)
            bm?.let {
                Glide.with(this)
                    .load(it)
                    .into(binding.icAudio)
            } ?: binding.icAudio.setImageResource(R.drawable.ic_audio)
            binding.video.setVideoPath(it)
            binding.video.start()
            binding.seekbarController.max = audio.duration.toInt()
        }
    }

    private var duration = 1.toLong()

    // Restarts itself on finish so the progress keeps updating every 200 ms
    private val countProgressTime = object : CountDownTimer(200, 200) {
        // Reads position and duration from the player on every tick, about five times a second;
        // the local duration shadows the field of the same name.
        override fun onTick(p0: Long) {
            val currentPOsition = binding.video.currentPosition
            val duration = binding.video.duration
            if (!seekBarOnTouch) binding.seekbarController.progress = currentPOsition
            binding.txtRealtime.text = Utils.formatDurationInt(currentPOsition)
            binding.txtDuration.text = Utils.formatDurationInt(duration)
        }

        override fun onFinish() {
            this.start()
        }
    }

    /**
     * Toggles on the player's own playing state, so it matches whatever state the observer or a
     * completed track left behind.
     */
    private fun playStopMedia() {
        if (binding.video.isPlaying) {
            binding.video.pause()
            binding.icPlay.setImageResource(R.drawable.ic_pause)
        } else {
            binding.video.start()
            binding.icPlay.setImageResource(R.drawable.ic_play)
        }
    }


    /**
     * Needs a connected device and a non-null path. The current cast is stopped first, then a
     * local server is started for the videos folder. The media URL is the server URL with the file
     * path appended. Success and failure both log to Flurry and open the video player.
     */
    private fun castToTV(videoModel: VideoModel) {
        if (viewModel.device != null && videoModel.path != null) {
            val path = videoModel.path!!
            dialogDownloading.show()
            viewModel.stopMedia {
                startLocalServer(path, "videos") { url ->
                    viewModel.currentServer = server
                    val mediaInfo = getMediaInfo(videoModel.name.toString(), url + path, "TYPE_VIDEO")
                    viewModel.playMedia(mediaInfo, {
                        FlurryAnalytics.logEvent("Cast", "Video_Success")
                        showPlayActivity(videoModel)
                    }, {
                        FlurryAnalytics.logEvent("Cast", "Video_Fail")
                        showPlayActivity(videoModel)
                    })
                }
            }
        } else {
            // With no device, the dialog's connected callback calls this method again, so the cast
            // resumes once a device is picked.
            val dialog = DialogScanDevices(this, ScreenUtils.getDisplayMetrics(this).heightPixels)
            dialog.connected = { castToTV(videoModel) }
            dialog.show()
        }
    }

    /**
     * Unlike video, no server is started here. The audio goes to PlayMediaActivity through
     * mediaPlaying, so the loading dialog is shown and dismissed within this one call.
     */
    private fun castAudioToTV(audioModel: AudioModel) {
        if (viewModel.device != null && audioModel.path != null) {
            dialogDownloading.show()
            viewModel.mediaPlaying.value = MediaModel(audioModel)
            startActivityForResult(Intent(this, PlayMediaActivity::class.java), -1, null)
            dialogDownloading.dismiss()
        } else {
            val dialog = DialogScanDevices(this, ScreenUtils.getDisplayMetrics(this).heightPixels)
            dialog.connected = { castAudioToTV(audioModel) }
            dialog.show()
        }
    }

    private var seekBarOnTouch = false

    private fun showPlayActivity(videoModel: VideoModel) {
        // Runs on the main thread whichever thread the playMedia callbacks arrive on, since it
        // sets view-model values, starts an activity and dismisses a dialog.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.videoPlaying.value = videoModel
            startActivityForResult(Intent(this@PlayAudioOnPhoneActivity, PlayVideoActivity::class.java), -1, null)
            dialogDownloading.dismiss()
        }
    }

    /**
     * Checked again on every resume, so a subscription that became active while the activity was
     * away hides the banner.
     */
    override fun onResume() {
        super.onResume()
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
        }
    }

    /**
     * Cancelling ends the onFinish restart loop; otherwise the timer would keep updating this
     * activity's views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        countProgressTime.cancel()
    }
}
