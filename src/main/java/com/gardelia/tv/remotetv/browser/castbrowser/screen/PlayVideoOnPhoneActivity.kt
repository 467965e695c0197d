/*
 * Plays a video on the phone in a VideoView, with seek, play/pause, next and previous controls,
 * and can send the current video to a TV instead. The shared viewModel's videoPlaying value drives
 * playback: while the screen is resumed, each new value sets the title and starts that video, and
 * the next, previous and cast paths all write to it. A 200 ms timer loops from initData until
 * onDestroy, copying the player position into the seek bar and time labels. Casting stops current
 * media, serves the file from a local server, plays it on the device, then opens
 * PlayVideoActivity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import app.telemetry.ScreenUtils
import app.telemetry.StatusBarUtils
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityShowOnPhoneBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDownloading
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayVideoOnPhoneActivity : CastBaseActivity<ActivityShowOnPhoneBinding>() {
    /**
     * True while the user drags the seek bar, so the timer does not move the thumb under their
     * finger.
     */
    private var seekBarOnTouch = false
    private var duration = 1L
    /**
     * Created in initView; castToTV shows it and showPlayActivity dismisses it, so initView must
     * run before any cast.
     */
    private lateinit var dialogDownloading: DialogDownloading
    private var isPlaying = false

    // Restarts itself on finish to refresh the position and duration every 200 ms
    private val countProgressTime: CountDownTimer = object : CountDownTimer(200, 200) {
        override fun onTick(millisUntilFinished: Long) {
            val videoPosition = binding.video.currentPosition
            val videoDuration = binding.video.duration


            // Progress is in milliseconds because the seek bar max is set to the duration in
            // milliseconds, so position 30000 of 120000 puts the thumb a quarter of the way along.
            if (!seekBarOnTouch) binding.seekbarController.progress = videoPosition
            binding.txtRealtime.text = Utils.formatDurationInt(videoPosition)
            binding.txtDuration.text = Utils.formatDurationInt(videoDuration)
        }

        override fun onFinish() {
            // A 200 ms timer that restarts on finish acts as a repeating 200 ms poll, which runs
            // until onDestroy cancels it.
            start()
        }
    }

    override fun viewBinding(): ActivityShowOnPhoneBinding =
        ActivityShowOnPhoneBinding.inflate(LayoutInflater.from(this))

    override fun initData() {
        countProgressTime.start()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivCasting.setOnClickListener {
            // Does nothing when no video is selected.
            viewModel.videoPlaying.value?.let { castToTV(it) }
        }
        binding.icPlay.setOnClickListener {
            playStopMedia()
        }
        binding.icNext.setOnClickListener {
            // Assigning the new model to videoPlaying triggers the onResume observer, which plays
            // it.
            viewModel.onNextVideo { viewModel.videoPlaying.value = it }
        }
        binding.icPrevious.setOnClickListener {
            viewModel.onPreviousVideo { viewModel.videoPlaying.value = it }
        }

        binding.seekbarController.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek; the timer's own progress updates report fromUser
                // false, so they cannot cause a seek loop.
                if (fromUser) {
                    binding.video.seekTo(seekbar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBarOnTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBarOnTouch = false
            }
        })


        binding.video.setOnCompletionListener {
            // Shows the same icon that playStopMedia sets after pausing.
            binding.icPlay.setImageResource(R.drawable.ic_pause)
        }

        binding.video.setOnPreparedListener { mediaPlayer ->
            binding.icPlay.setImageResource(R.drawable.ic_play)
            // Replaces the provisional max from playVideo with the player's real duration once it
            // is known.
            binding.seekbarController.max = mediaPlayer.duration
            binding.txtDuration.text = Utils.formatDurationInt(mediaPlayer.duration)
        }

    }

    override fun initView() {
        Utils.setLocale(this)
        loadBanner()
        setStatusBarHomeTransparent(this)
        resources.getDimensionPixelOffset(R.dimen.dp_10).also { margin ->
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
            // Pushes the content below the status bar, which setStatusBarHomeTransparent makes
            // transparent.
            binding.container.setPadding(0, statusBarHeight, 0, 0)
        }

        dialogDownloading = DialogDownloading(this@PlayVideoOnPhoneActivity)
        // Has to be requested before the dialog is first shown.
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)

    }

    fun loadBanner() {
        // Subscribers get no banner, and it is also hidden when remote config turns banners off.
        if (!AdsChange.isCheckSub()) {
            if (AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_banner_all, true)) {
                if (ConsentHelper.getInstance(this).canRequestAds()) {
                    Admob.getInstance().loadBannerPlugin(
                        this,
                        findViewById(R.id.banner_all),  // container view to add your banner
                        findViewById(R.id.shimmer),     // shimmer view container
                        BannerPlugin.Config().apply {
                            defaultAdUnitId =
                                getString(R.string.banner_all)  // override default ad unit id
                            defaultBannerType = BannerPlugin.BannerType.Adaptive // banner type
                            // Refresh interval comes from remote config, default 999, narrowed
                            // from Long to Int.
                            defaultRefreshRateSec =
                                AdsConfig.getConfigLongWithKey(this@PlayVideoOnPhoneActivity, AdsConfig.cb_fetch_interval, 999).toInt()
                        }
                    )
                }
            } else {
                binding.bannerAll.visibility = View.GONE
            }
        } else {
            binding.bannerAll.visibility = View.GONE
        }
    }
    override fun onStop() {
        super.onStop()
        // The observer is removed here and added again in onResume, so on each return to this
        // screen LiveData redelivers the current video and playback restarts from its start.
        viewModel.videoPlaying.removeObservers(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        countProgressTime.cancel()
    }

    override fun onResume() {
        super.onResume()

        viewModel.videoPlaying.observe(this) { model ->
            model ?: return@observe
            binding.tvTitle.text = model.name ?: "Unknown TV"
            duration = model.duration
            playVideo(model)
        }
        if (AdsChange.isCheckSub()){
            binding.bannerAll.visibility = View.GONE
        }
    }

    private fun castToTV(videoModel: VideoModel) {
        // Casting needs both a connected device and a local file path; otherwise the code falls
        // through to the device scan dialog.
        if (viewModel.device != null) {
            val path = videoModel.path
            if (path != null) {
                dialogDownloading.show()

                // Current media on the device is stopped before the local server is started and
                // the new media is sent.
                viewModel.stopMedia {
                    startLocalServer(path, "videos") { url ->
                        viewModel.currentServer = server
                        // The media URL is the server URL with the file path appended.
                        val mediaInfo = getMediaInfo(videoModel.name.toString(), url + path, "TYPE_VIDEO")
                        // Success and failure both open the play activity; only the logged
                        // analytics event differs.
                        viewModel.playMedia(mediaInfo, {
                            FlurryAnalytics.logEvent("Cast", "Video_Success")
                            showPlayActivity(videoModel)
                        }, {
                            FlurryAnalytics.logEvent("Cast", "Video_Fail")
                            showPlayActivity(videoModel)
                        })
                    }
                }
                // Keeps a started cast from falling through to the scan dialog.
                return
            }
        }
        // No connected device or no local path: let the user pick a device first
        val height = ScreenUtils.getDisplayMetrics(this).heightPixels
        DialogScanDevices(this, height).run {
            // Once a device connects, castToTV runs again and now finds viewModel.device set.
            connected = { castToTV(videoModel) }
            show()
        }
    }


    private fun playStopMedia() {
       // Toggles playback and swaps the icon to match the new state.
       if (binding.video.isPlaying){
         binding.video.pause()
           binding.icPlay.setImageResource(R.drawable.ic_pause)
       }else{
           binding.video.start()
           binding.icPlay.setImageResource(R.drawable.ic_play)
       }
    }

    private fun showPlayActivity(videoModel: VideoModel) {
        // The launch puts this UI work on the main thread, whichever thread the cast callback ran
        // on.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.videoPlaying.value = videoModel
            // A negative request code means no result is delivered back to this activity.
            startActivityForResult(Intent(this@PlayVideoOnPhoneActivity, PlayVideoActivity::class.java), -1)
            dialogDownloading.dismiss()
        }

    }


    //Video
    private fun playVideo(videoModel: VideoModel) {
        // Without a path nothing is loaded and the previous video stays.
        val path = videoModel.path ?: return
        binding.video.setVideoPath(path)
        binding.video.start()
        // A provisional max from the model, used until onPrepared supplies the player's duration.
        binding.seekbarController.max = videoModel.duration.toInt()

    }
}
