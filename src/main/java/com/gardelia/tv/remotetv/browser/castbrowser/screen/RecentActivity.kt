/*
 * Shows the user's recent files, lets them cast, play, favorite or remove each one, and shows a
 * banner ad. initView builds the adapter and asks the view model for the recent list. The observer
 * set in initData then fills the adapter through updateList. Tapping an item posts the item and
 * its queue to shared view model LiveData and opens a player screen, or shows a device scan dialog
 * first when no device is set. The more button opens a bottom sheet whose chosen FileFunction is
 * handled in one callback.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemFileAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFuncBottomSheet
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFunction
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityRecentBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogQuestion
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import files.FileExtensions
import app.telemetry.ScreenUtils
import app.telemetry.StatusBarUtils

class RecentActivity : CastBaseActivity<ActivityRecentBinding>() {
    /**
     * Assigned in initView. updateList and onDeleteConfirmed read it, so they must not run before
     * initView.
     */
    private lateinit var adapter: ItemFileAdapter<RecentModel>
    override fun viewBinding(): ActivityRecentBinding {
        return ActivityRecentBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        // Each emission replaces the whole adapter content. The value is cast to List<RecentModel>
        // to match the adapter's type.
        viewModel.recentLiveData.observe(this) { updateList(it as List<RecentModel>) }
        binding.ivNoFile.setOnClickListener {
            showSampleToast(it);
        }
    }

    private fun showSampleToast(it: View) {
        Toast.makeText(this, getString(R.string.txt_smaple), Toast.LENGTH_SHORT).show()
    }

    override fun initListener() {
        binding.icBack.setOnClickListener {  onBackClick(it);   }
    }

    private fun onBackClick(it: View) {
        onBackPressed()
    }

    override fun initView() {
        setStatusBarHomeTransparent(this)
        // Top padding equals the status bar height, so content starts below the transparent status
        // bar set on the line above.
        binding.contentLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        // Both callbacks cast the item back to RecentModel. The second one also passes the row
        // position, which delete later uses for notifyItemRemoved.
        adapter = ItemFileAdapter(this,
            ArrayList(),
            { onItemClickListener(it as RecentModel) },
            { m, i -> onItemMoreClickListener(m as RecentModel, i) })
        with(binding.rcvPhoto) { adapter = this@RecentActivity.adapter }
        binding.title.text = resources.getString(R.string.recent_file)
        // Only starts the load. The list arrives later through recentLiveData, which initData
        // observes.
        viewModel.getListRecent()
        loadBanner()
    }

    /**
     * Runs the full click handling again. If viewModel.device is still null at that point, another
     * scan dialog opens.
     */
    private fun onDeviceConnected(item: RecentModel) {
        onItemClickListener(item)
    }

    /**
     * Receives removeFromFavorite's result and ignores it, so the list is not refreshed here.
     */
    private fun onMoreDismissed(it: Boolean) {

    }

    /**
     * Removes the item by equality but notifies by the position captured when the menu opened. The
     * dialog's Unit argument is unused.
     */
    private fun onDeleteConfirmed(item: RecentModel, position: Int, it: Unit) {
        adapter.list.remove(item)
        adapter.notifyItemRemoved(position)
        viewModel.removeRecent(item)
        toast(getString(R.string.delete_successfully))
    }

    /**
     * An empty list shows ivNoFile and hides the RecyclerView. Any items reverse this.
     */
    private fun updateList(list: List<RecentModel>) {
        adapter.clear()
        adapter.addAll(list)
        if (!adapter.list.isNullOrEmpty()) {
            binding.ivNoFile.visibility = View.GONE
            binding.rcvPhoto.visibility = View.VISIBLE
        } else {
            binding.ivNoFile.visibility = View.VISIBLE
            binding.rcvPhoto.visibility = View.GONE
        }
    }

    fun onItemClickListener(recent: RecentModel) {
        // Records the item as recent again on every tap, before the device check, so it runs even
        // when the scan dialog opens instead.
        viewModel.addRecent(recent.path, recent.type, recent.duration)
        if (viewModel.device != null) {
            // Holds the path. Only the image branch uses it.
            val fileType = recent.path
            // Any type other than these three strings does nothing beyond the addRecent call
            // above.
            when (recent.type) {
                "audio" -> {
                    viewModel.mediaPlaying.postValue(MediaModel(recent))
                    viewModel.recentLiveData.value?.let {
                        viewModel.mediaQueue.postValue(it.map { file -> MediaModel(file as RecentModel) }.toMutableList())
                    }
                    startActivity(Intent(this, PlayMediaActivity::class.java))
                }
                "video" -> {
                    viewModel.mediaPlaying.postValue(MediaModel(recent))
                    viewModel.recentLiveData.value?.let {
                        viewModel.mediaQueue.postValue(it.map { file -> MediaModel(file as RecentModel) }.toMutableList())
                    }
                    startActivity(Intent(this, PlayMediaActivity::class.java))
                }
                "image" -> {
                    // Clears the video with an empty VideoModel. It empties both queues with a
                    // synchronous value set, while the image itself is posted.
                    viewModel.videoPlaying.postValue(VideoModel())
                    viewModel.imageShowing.postValue(ImageModel(fileType, FileExtensions.getName(fileType)))
                    viewModel.queueAudioLiveData.value = ArrayList()
                    viewModel.queueVideosLiveData.value = ArrayList()
                    startActivity(Intent(this, ShowImageActivity::class.java))
                }
            }
        } else {
            // The dialog is sized from the screen height in pixels.
            val dialog = DialogScanDevices(this, ScreenUtils.getDisplayMetrics(this).heightPixels)
            dialog.connected = {
                onDeviceConnected(recent)
            }
            dialog.show()
        }
    }

    fun onItemMoreClickListener(recentModel: RecentModel, position: Int) {
        val fileFunc = FileFuncBottomSheet(recentModel) {
            when (it) {
                FileFunction.CAST -> {
                    onItemClickListener(recentModel)
                }
                // Unlike CAST, this neither checks for a device nor records the item as recent.
                FileFunction.PLAY_ON_PHONE -> {
                    viewModel.mediaPlaying.postValue(MediaModel(recentModel))
                    viewModel.recentLiveData.value?.let {
                        viewModel.mediaQueue.postValue(it.map { file -> MediaModel(file as RecentModel) }.toMutableList())
                    }
                    startActivity(Intent(this, PlayMediaOnPhoneActivity::class.java))
                }
                FileFunction.ADD_PLAYLIST -> {
                    addToPlayList(recentModel)
                }
                FileFunction.ADD_FAVORITE -> {
                    addToFavorite(recentModel.path, recentModel.type, recentModel.duration)
                }
                FileFunction.REMOVE_FAVORITE -> {
                    removeFromFavorite(recentModel.path, recentModel.type, recentModel.duration) {
                        onMoreDismissed(it)
                    }
                }
                // Nothing is removed unless the user confirms with OK.
                FileFunction.DELETE_FROM_RECENT -> {
                    val dialog =
                        DialogQuestion(getString(R.string.remove_file), getString(R.string.request_delete_recent_file))
                    dialog.listenerOk = {
                        onDeleteConfirmed(recentModel, position, it)
                    }
                    dialog.show(supportFragmentManager, "javaClass")
                }
                else -> {}
            }
        }
        fileFunc.show(supportFragmentManager, FileFuncBottomSheet::class.java.name)
    }


    /**
     * A true isCheckSub hides the banner. Otherwise the remote flag (default true) and consent
     * both gate loading. If consent blocks ads, the banner view stays visible without an ad.
     */
    fun loadBanner() {
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
        } else {
            if (AdsConfig.getConfigBooleanWithKey(
                    this,
                    AdsConfig.is_load_banner_all,
                    true
                )
            ) {
                if (ConsentHelper.getInstance(this).canRequestAds()) {
                    val config = BannerPlugin.Config()
                    config.defaultAdUnitId = getString(R.string.banner_all)
                    config.defaultBannerType = BannerPlugin.BannerType.Adaptive
                    // Refresh seconds come from cb_fetch_interval, default 999, narrowed from Long
                    // to Int.
                    config.defaultRefreshRateSec = AdsConfig.getConfigLongWithKey(
                        this,
                        AdsConfig.cb_fetch_interval,
                        999
                    ).toInt()

                    Admob.getInstance().loadBannerPlugin(
                        this,
                        findViewById<ViewGroup>(R.id.banner_all),
                        findViewById<ViewGroup>(R.id.shimmer),
                        config
                    )
                }
            } else {
                binding.bannerAll.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that anything the base class creates there already uses
        // the chosen locale.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Checked again on each resume, so the banner hides if isCheckSub became true while the
        // screen was away.
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
        }
    }


}
