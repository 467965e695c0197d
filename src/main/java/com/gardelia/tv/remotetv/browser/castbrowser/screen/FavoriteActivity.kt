/*
 * Shows the saved favorites in a list and sends a tapped item either to a connected cast device or
 * to the device-scan dialog. initView calls getListFavorite, and the observer set in initData
 * refills the adapter each time the favorites LiveData emits. A tap records the item as recent,
 * loads the shared view-model state, and opens the cast player or image screen. The more button
 * opens a bottom sheet whose choice is routed through handleFileFunction. The companion helpers
 * take the activity as a parameter, and two of them switch between the empty-state image and the
 * list.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.telemetry.ScreenUtils
import app.telemetry.StatusBarUtils
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemFileAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFuncBottomSheet
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFunction
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityRecentBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import files.FileExtensions

class FavoriteActivity : CastBaseActivity<ActivityRecentBinding>() {
    /**
     * Assigned only in initView; the companion helpers read it, so calling them before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ItemFileAdapter<FavoriteModel>
    override fun viewBinding(): ActivityRecentBinding {
        return ActivityRecentBinding.inflate(
            LayoutInflater.from(this)
        )
    }

    private fun onItemClickListener(model: FavoriteModel) {
        // Runs before the device check, so an item is recorded even when only the scan dialog
        // opens, and recorded again when that dialog's connected callback repeats the tap.
        viewModel.addRecent(model.path, model.type, model.duration)
        if (viewModel.device != null) {
            // With a device connected, any type other than audio, video or image does nothing
            // here.
            when (model.type) {

                "audio", "video" -> {
                    viewModel.mediaPlaying.value = MediaModel(model)
                    // The queue is built from the whole favorites list, not just the tapped item;
                    // if the LiveData holds null, mediaQueue keeps its previous value.
                    val temp: List<FavoriteModel>? =
                        viewModel.favoriteLiveData.value as List<FavoriteModel>?
                    if (temp != null) {
                        viewModel.mediaQueue.value = temp.map { MediaModel(it) }.toMutableList()
                    }
                    val intent = Intent(
                        this, PlayMediaActivity::class.java
                    )
                    // A negative request code means no result comes back to onActivityResult, so
                    // this behaves like a plain start.
                    startActivityForResult(intent, -1, null)
                }

                "image" -> {
                    // Clears video state and both queues before showing the image; the queues use
                    // postValue, so they update on a later main-thread pass, unlike the setValue
                    // calls.
                    viewModel.videoPlaying.value = VideoModel()
                    viewModel.imageShowing.value =
                        ImageModel(model.path, FileExtensions.getName(model.path))
                    viewModel.queueAudioLiveData.postValue(ArrayList())
                    viewModel.queueVideosLiveData.postValue(ArrayList())
                    val intent = Intent(
                        this, ShowImageActivity::class.java
                    )
                    startActivityForResult(intent, -1, null)
                }


            }
        } else {
            val heightPixels = ScreenUtils.getDisplayMetrics(this).heightPixels
            val dialogScanDevices = DialogScanDevices(this, heightPixels)
            // After a device connects, the same tap is run again through dispatchItemClick, which
            // now takes the device branch.
            dialogScanDevices.connected = { dispatchItemClick(this, model) }
            dialogScanDevices.show()
        }
    }

    private fun onItemMoreClickListener(model: FavoriteModel, i: Int) {
        val bottomSheetFragment = FileFuncBottomSheet(
            model) { handleFileFunction(this, model, i, it) }
        bottomSheetFragment.show(supportFragmentManager, FileFuncBottomSheet::class.java.name)
    }

    override fun initData() {
        viewModel.favoriteLiveData.observe(
            this) { updateFileList(this, it as List<FavoriteModel>) }
        binding.ivNoFile.setOnClickListener(FavoriteClickListener(this, 1))
    }

    override fun initListener() {
        binding.icBack.setOnClickListener(FavoriteClickListener(this, 0))
    }

    override fun initView() {
        setStatusBarHomeTransparent(this)
        // Top padding equals the status bar height, because the status bar was just made
        // transparent and content would otherwise draw beneath it.
        binding.contentLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        adapter = ItemFileAdapter(
            this, ArrayList(), { onItemClickListener(it as FavoriteModel) }, { m, i -> onItemMoreClickListener(m as FavoriteModel, i) }
        )
        binding.rcvPhoto.setAdapter(adapter)
        binding.title.text = resources.getString(R.string.favorite)
        // Only requests the data; the list reaches the screen through the observer registered in
        // initData.
        viewModel.getListFavorite()
        loadBanner()
    }

    fun loadBanner() {
        // The banner is hidden when a subscription is active or the remote flag is off; when ads
        // cannot be requested for consent reasons, the banner view is left as it is.
        if (!AdsChange.isCheckSub()) {
            if (AdsConfig.getConfigBooleanWithKey(
                    this,
                    AdsConfig.is_load_banner_all,
                    true
                )
            ) {
                val isConsent = ConsentHelper.getInstance(this).canRequestAds()
                if (isConsent) {
                    Admob.getInstance().loadBannerPlugin(
                        this,
                        findViewById<ViewGroup>(R.id.banner_all),
                        findViewById<ViewGroup>(R.id.shimmer),
                        BannerPlugin.Config().apply {
                            defaultAdUnitId = getString(R.string.banner_all)
                            defaultBannerType = BannerPlugin.BannerType.Adaptive
                            // Refresh interval in seconds comes from remote config, defaulting to
                            // 999, and the Long is narrowed to Int.
                            defaultRefreshRateSec = AdsConfig.getConfigLongWithKey(
                                this@FavoriteActivity,
                                AdsConfig.cb_fetch_interval,
                                999
                            ).toInt()
                        })
                }
            } else {
                binding.bannerAll.visibility = View.GONE
            }
        } else {
            binding.bannerAll.visibility = View.GONE
        }
    }

    companion object {
        fun updateFileList(
            activity: FavoriteActivity, list: List<FavoriteModel>?
        ) {
            // A full replace: after clearing, the adapter holds exactly the new list.
            activity.adapter.clear()
            activity.adapter.addAll(list)

            val collection: Collection<FavoriteModel>? = activity.adapter.list
            // For example, an emitted empty list shows ivNoFile and hides rcvPhoto; three items do
            // the reverse.
            if (collection == null || collection.isEmpty()) {
                activity.binding.ivNoFile.visibility = View.VISIBLE
                activity.binding.rcvPhoto.visibility = View.GONE
            } else {
                activity.binding.ivNoFile.visibility = View.GONE
                activity.binding.rcvPhoto.visibility = View.VISIBLE
            }
        }

        fun handleBackClick(
            activity: FavoriteActivity, it: View
        ) {
            // Delegates to the activity's back handling, so the screen closes as if the system
            // back key were pressed.
            activity.onBackPressed()
        }

        fun showSampleToast(
            activity: FavoriteActivity, it: View
        ) {
            // Shows a short toast with a fixed string resource and leaves the list unchanged.
            Toast.makeText(
                activity, activity.getString(R.string.txt_smaple), Toast.LENGTH_SHORT
            ).show()
        }

        fun dispatchItemClick(
            activity: FavoriteActivity, model: FavoriteModel
        ) {
            // Lets the scan dialog's callback reach the private click handler.
            activity.onItemClickListener(model)
        }

        fun handleFileFunction(
            activity: FavoriteActivity,
            model: FavoriteModel,
            position: Int,
            function: FileFunction?
        ) {
            // A null function or any unlisted value falls into the empty else branch.
            when (function) {
                FileFunction.CAST -> {
                    activity.onItemClickListener(model)
                }

                // Sets up the same queue as the cast path, but skips addRecent and the device
                // check, and opens the on-phone player.
                FileFunction.PLAY_ON_PHONE -> {
                    activity.viewModel.mediaPlaying.value = MediaModel(model)
                    val temp: List<FavoriteModel>? =
                        activity.viewModel.favoriteLiveData.value as List<FavoriteModel>?
                    if (temp != null) {
                        activity.viewModel.mediaQueue.value = temp.map { MediaModel(it) }.toMutableList()
                    }

                    val intent = Intent(
                        activity,
                        PlayMediaOnPhoneActivity::class.java
                    )
                    activity.startActivityForResult(intent, -1, null)
                }

                FileFunction.ADD_PLAYLIST -> {
                    activity.addToPlayList(model)
                }

                FileFunction.REMOVE_FAVORITE -> {
                    // The removal callback always refreshes the list; the Boolean it receives is
                    // passed on but never read.
                    activity.removeFromFavorite(
                        model.path, model.type, model.duration,
                        { removeItemAndRefresh(activity, model, position, it) }
                    )
                }

                else -> {}
            }
        }

        fun removeItemAndRefresh(
            activity: FavoriteActivity, model: FavoriteModel, position: Int, b: Boolean
        ) {
            // Removes by equality and then animates the position captured when the sheet opened;
            // for example, removing the item at position 2 of 5 leaves 4 rows and animates row 2.
            activity.adapter.list.remove(model)
            activity.adapter.notifyItemRemoved(position)
            // Repeats the empty-state switch from updateFileList, so deleting the last favorite
            // shows the no-file image.
            if (activity.adapter.list.isNullOrEmpty()) {
                activity.binding.ivNoFile.visibility = View.VISIBLE
                activity.binding.rcvPhoto.visibility = View.GONE
            } else {
                activity.binding.ivNoFile.visibility = View.GONE
                activity.binding.rcvPhoto.visibility = View.VISIBLE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate, so the locale is in place before any setup the base class
        // runs during onCreate.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // Hides the banner if a subscription became active while the screen was paused; it never
        // shows the banner again here.
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.visibility = View.GONE
        }
    }
}
