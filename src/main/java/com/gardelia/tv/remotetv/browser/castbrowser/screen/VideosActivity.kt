/*
 * Lists the device's videos folder by folder, filters them by file name, and sends a chosen video
 * to a cast device. If no device is connected, a scan dialog opens first. initView builds the
 * empty list adapter and the folder popup, and may act at once on a video shared in through
 * EXTRA_STREAM. initData then fetches folders, and the first folder's videos come back through
 * videosLiveData. They fill both the adapter and listData, the unfiltered copy that the search box
 * filters. Play state from the view model drives the cast play/pause button. Bottom-sheet file
 * actions are routed by dispatchFileFunction, and the companion helpers take the activity
 * explicitly to reach its private members.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import broadcast.LocalBroadcastHelper
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.DirAlbumAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemVideoAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFuncBottomSheet
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFunction
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityPhotoBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDownloading
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.test.MyServer
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.connectsdk.service.capability.MediaControl
import com.nlbn.ads.util.Admob
import common.UriPathUtils
import ui.ViewSetupUtils
import app.telemetry.ScreenUtils
import app.telemetry.StatusBarUtils
import files.FileExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.appcompat.widget.ListPopupWindow as ListPopup
import java.util.Locale

/**
 * Reuses the photo screen's layout binding; its rcvPhoto list holds video rows here.
 */
class VideosActivity : CastBaseActivity<ActivityPhotoBinding>() {
    private lateinit var listPopupWindow: ListPopup
    private lateinit var adapter: ItemVideoAdapter
    private lateinit var dirAlbumAdapter: DirAlbumAdapter
    private lateinit var dialogDownloading: DialogDownloading
    /**
     * Full, unfiltered videos of the current folder; the adapter's rows are rebuilt from this on
     * every search, so it must change alongside the adapter on load and delete.
     */
    private val listData = mutableListOf<VideoModel>()
    /**
     * Local mirror of the cast play state, set by updatePlayState and flipped by the play button;
     * it decides whether the next tap pauses or plays.
     */
    private var isPlaying = false
    var isCheckBanner: Boolean = false

    override fun viewBinding(): ActivityPhotoBinding {
        return ActivityPhotoBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        Utils.setLocale(this)
        loadNativeVideo()
        LocalBroadcastHelper.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("loadBanner"))
        ViewSetupUtils.setupView(binding.root, this)
        setStatusBarHomeTransparent(this)
        binding.container.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        // The adapter starts empty; rows arrive later through updateVideoList once the folder load
        // in initData completes.
        adapter = ItemVideoAdapter(this, mutableListOf(), ::onItemClickListener, ::onItemFuncClickListener)
        binding.rcvPhoto.adapter = adapter
        binding.tvTitle.text = resources.getString(R.string.videos)
        dialogDownloading = DialogDownloading(this)
        dialogDownloading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A video shared into the activity is resolved to a file path and handled as if its row
        // were tapped, so the player or scan dialog can open before the list loads.
        handleIntent()
        initPopupDirs()
        // The adapter is still empty here, so the no-data view starts visible until videos arrive.
        binding.vNoData.visibility = if (adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.vNoData.setOnClickListener { showSampleToast(this, it) }
    }

    /**
     * Folder chooser anchored under the title; tapping the title shows it, and choosing a row goes
     * to onDirectoryItemClick.
     */
    private fun initPopupDirs() {
        dirAlbumAdapter = DirAlbumAdapter(mutableListOf(), "video")
        listPopupWindow = ListPopup(this).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setContentWidth(resources.getDimensionPixelSize(R.dimen._250sdp))
            anchorView = binding.tvTitle
            setAdapter(dirAlbumAdapter)
            isModal = true
            setDropDownGravity(Gravity.BOTTOM)
            setOnItemClickListener(AdapterView.OnItemClickListener(this@VideosActivity::onDirectoryItemClick))
        }
    }

    private fun showPlayActivity(model: VideoModel) {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.videoPlaying.value = model
            val intent = Intent(this@VideosActivity, PlayVideoActivity::class.java)
            startActivity(intent)
            dialogDownloading.dismiss()
        }
    }

    private fun handleIntent() {
        val videoUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        videoUri?.let {
            val path = UriPathUtils.getRealPathFromUri(this, it)
            val model = VideoModel(this, path)
            model.isSelected = true
            onItemClickListener(model)
        }
    }

    /**
     * The search is cleared first so the new folder is not shown through the old query; the
     * folder's videos reach the adapter later through videosLiveData, not here.
     */
    private fun onDirectoryItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        binding.edtSearch.setText("")
        viewModel.loadVideos(this, dirAlbumAdapter.directories[position])
        listPopupWindow.dismiss()
        binding.tvTitle.text = dirAlbumAdapter.directories[position].title
    }

    /**
     * Records the video as recent whenever it has a path. With a connected device and a path, it
     * clears any shown image or audio in the view model, sets this video as playing and opens
     * PlayVideoActivity. Otherwise it shows the scan dialog, whose connected callback calls this
     * method again so the connected branch can run.
     */
    internal fun onItemClickListener(model: VideoModel) {
        model.path?.let {
            viewModel.addRecent(it, "video", model.duration)
        }
        if (viewModel.device != null && model.path != null) {
            viewModel.imageShowing.value = ImageModel()
            viewModel.audioPlaying.value = AudioModel()
            viewModel.videoPlaying.value = model
            val intent = Intent(this, PlayVideoActivity::class.java)
            startActivity(intent)
            FlurryAnalytics.logEvent("Cast", "Video")
            return
        }
        val dialog = DialogScanDevices(
            this,
            ScreenUtils.getDisplayMetrics(this).heightPixels
        )
        dialog.connected = { dispatchItemClick(this, model) }
        dialog.show()
        FlurryAnalytics.logEvent("Cast", "Video")
    }

    /**
     * The row's adapter position i is captured in the sheet's callback and is later used to notify
     * the removal after a delete.
     */
    internal fun onItemFuncClickListener(model: VideoModel, i: Int) {
        val fileFuncBottomSheet = FileFuncBottomSheet(model) { dispatchFileFunction(this, model, i, it) }
        fileFuncBottomSheet.show(supportFragmentManager, FileFuncBottomSheet::class.java.name)
    }

    /**
     * loadVideoBucket hands folders to updateDirectories, which loads the first folder; its videos
     * then return through videosLiveData to updateVideoList.
     */
    override fun initData() {
        viewModel.loadVideoBucket { dirList -> updateDirectories(this, dirList) }
        viewModel.videosLiveData.observe(this) {videoList -> updateVideoList(this, videoList as List<VideoModel>)}
        viewModel.mediaPlayState.observe(this) {playState ->  updatePlayState(this, playState)}
    }

    override fun initListener() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Rebuilds the adapter on every change from listData. Empty text restores all videos
            // and the search icon. Otherwise only videos whose file name contains the trimmed
            // query, ignoring case, are kept, and the close icon is shown. For example, " Cat "
            // becomes "cat" and matches a name "MyCat.mp4".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val models = ArrayList<VideoModel>()
                if (TextUtils.isEmpty(s)) {
                    binding.ivSearch.setImageResource(R.drawable.ic_search_black)
                    models.addAll(listData)
                } else {
                    val tems = ArrayList<VideoModel>()
                    binding.ivSearch.setImageResource(R.drawable.ic_close)
                    for (vd in listData) {
                        if (FileExtensions.getName(vd.path).lowercase(Locale.getDefault()).contains(
                                s.toString().trim().lowercase(Locale.getDefault())
                            )
                        ) {
                            tems.add(vd)
                        }
                    }
                    models.addAll(tems)
                }
                adapter.clear()
                adapter.addAll(models)
                binding.vNoData.visibility = if (adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Clearing the text runs onTextChanged with empty input, which restores the full list.
        binding.ivSearch.setOnClickListener { binding.edtSearch.setText("") }

        binding.tvTitle.setOnClickListener { listPopupWindow.show() }
        binding.ivBack.setOnClickListener { onBackPressed() }

        // Acts only when a media controller exists. The icon changes and isPlaying flips right
        // away, and updatePlayState later resyncs both from the reported state.
        binding.icPlayCast.setOnClickListener { _ ->
            viewModel.mediaController?.let {
                if (isPlaying) {
                    it.pause(null)
                    binding.icPlayCast.setImageResource(R.drawable.ic_play_cast)
                } else {
                    it.play(null)
                    binding.icPlayCast.setImageResource(R.drawable.ic_pause_cast)
                }
                isPlaying = !isPlaying
            }
        }
        binding.layoutControl.setOnClickListener { openPlayVideo(this, it) }

        binding.ivCasting.setOnClickListener { onConnectTapped(this, it) }
    }

    /**
     * Shows the native ad in frAds when full ads are enabled; otherwise that container is emptied.
     */
    fun loadNativeVideo() {
        if (Admob.getInstance().isLoadFullAds()) {
            AdsConfig.showNativeAllNew(this, AdsConfig.is_load_native_video, binding.frAds)
        } else {
            binding.frAds.removeAllViews()
        }
    }

    /**
     * Registered for the "loadBanner" action in initView and unregistered in onDestroy, so those
     * two calls must stay paired.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

        }
    }

    /**
     * With full ads enabled, back goes through showDialogBackHomeFromItem instead of finishing
     * directly.
     */
    override fun onBackPressed() {
        if (Admob.getInstance().isLoadFullAds()) {
            showDialogBackHomeFromItem()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The locale is set before super.onCreate so it is already in place for whatever the base
     * class creates there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Stops the base class's server and MyServer's server, then unregisters the receiver added in
     * initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        server?.stop()
        MyServer.stopServer()
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(
            broadcastReceiver
        )
    }

    /**
     * Asks the view model to refresh the play state on each return, which reaches updatePlayState
     * through mediaPlayState.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onPlayMediaState()
    }

    /**
     * Each helper takes the activity as a parameter; instance code binds them as lambdas or
     * function references.
     */
    companion object {

        @JvmStatic
        private fun showSampleToast(activity: VideosActivity, view: View) {
            Toast.makeText(activity, activity.getString(R.string.txt_smaple), Toast.LENGTH_SHORT)
                .show()
        }

        @JvmStatic
        private fun openPlayVideo(activity: VideosActivity, view: View) {
            val intent = Intent(activity, PlayVideoActivity::class.java)
            activity.startActivity(intent)
        }

        @JvmStatic
        private fun onConnectTapped(activity: VideosActivity, view: View) {
            activity.onConnectDeviceTapped()
        }

        @JvmStatic
        private fun noOpResult(success: Boolean) {

        }

        @JvmStatic
        private fun dispatchItemClick(activity: VideosActivity, model: VideoModel) {
            activity.onItemClickListener(model)
        }

        /**
         * Replaces the popup's folders and clears the search. If at least one folder exists, the
         * first is loaded and its title shown; with an empty list the title and videos stay as
         * they were.
         */
        @JvmStatic
        private fun updateDirectories(
            activity: VideosActivity,
            dirList: List<Bucket>
        ) {
            activity.dirAlbumAdapter.clean()
            dirList.let { activity.dirAlbumAdapter.addAll(it) }
            activity.binding.edtSearch.setText("")
            if (dirList.isNotEmpty()) {
                activity.viewModel.loadVideos(
                    activity,
                    dirList[0]
                )
                activity.binding.tvTitle.text = dirList[0].title
            }
        }

        /**
         * Writes the videos into both the adapter and listData, so later searches filter the new
         * folder; a query still in the box is not reapplied here.
         */
        @JvmStatic
        private fun updateVideoList(
            activity: VideosActivity,
            videos: List<VideoModel>
        ) {
            activity.adapter.clear()
            activity.adapter.addAll(videos)
            activity.listData.clear()
            activity.listData.addAll(videos)
            activity.binding.vNoData.visibility = if (activity.adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        /**
         * Playing and Paused set isPlaying and the button icon, and Finished hides the control
         * bar; null and any other state change nothing.
         */
        @JvmStatic
        private fun updatePlayState(
            activity: VideosActivity,
            playState: MediaControl.PlayStateStatus?
        ) {
            playState?.let {
                when (it) {
                    MediaControl.PlayStateStatus.Playing -> {
                        activity.isPlaying = true
                        activity.binding.icPlayCast.setImageResource(R.drawable.ic_pause_cast)
                    }
                    MediaControl.PlayStateStatus.Paused -> {
                        activity.isPlaying = false
                        activity.binding.icPlayCast.setImageResource(R.drawable.ic_play_cast)
                    }
                    MediaControl.PlayStateStatus.Finished -> {
                        activity.binding.layoutControl.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }

        /**
         * Removes the item from the adapter list and listData, at the position captured when the bottom
         * sheet was opened.
         */
        @JvmStatic
        private fun removeItemFromAdapter(
            activity: VideosActivity,
            item: VideoModel,
            position: Int,
            it: Unit
        ) {
            activity.adapter.run {
                list.remove(item)
                activity.listData.remove(item)
                notifyItemRemoved(position)
                activity.binding.vNoData.visibility =
                    if (activity.adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }

        /**
         * CAST reuses the tap path, and PLAY_ON_PHONE sets the video as playing and opens the
         * phone player. The favorite and playlist actions go to the base class, and DELETE removes
         * the row only inside deleteItem's callback. The favorite and delete branches throw if the
         * path is null; a null or unlisted function does nothing.
         */
        @JvmStatic
        private fun dispatchFileFunction(
            activity: VideosActivity,
            item: VideoModel,
            position: Int,
            func: FileFunction?
        ) {
            when (func) {
                FileFunction.CAST -> activity.onItemClickListener(item)
                FileFunction.PLAY_ON_PHONE -> {
                    activity.viewModel.videoPlaying.value = item
                    val intent = Intent(activity, PlayVideoOnPhoneActivity::class.java)
                    activity.startActivity(intent)
                }
                FileFunction.ADD_FAVORITE -> activity.addToFavorite(item.path!!, "video", item.duration)
                // noOpResult is the result callback, so the outcome of removing a favorite does
                // not change this list.
                FileFunction.REMOVE_FAVORITE -> activity.removeFromFavorite(item.path!!, "video", item.duration, ::noOpResult)
                FileFunction.ADD_PLAYLIST -> activity.addToPlayList(item)
                FileFunction.DELETE -> activity.deleteItem(item.path!!){
                    removeItemFromAdapter(activity, item, position, it)
                }
                else -> {}
            }
        }
    }
}
