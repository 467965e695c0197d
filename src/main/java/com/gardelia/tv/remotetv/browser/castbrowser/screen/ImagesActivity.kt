/*
 * An Android screen that lists the images of one device album, filters them by file name, switches
 * albums through a drop-down, and casts a chosen image to a connected device. initView builds the
 * photo adapter and the album popup. initData asks the view model for album buckets; the first
 * bucket's images arrive through photosLiveData and refill both the adapter and listData, which is
 * the unfiltered copy that search reads from. Tapping an image records it as recent and opens
 * ShowImageActivity when a device is connected; otherwise a scan dialog opens and retries the tap
 * once a device connects. A per-item sheet offers cast, favorite, playlist and delete actions.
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
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.widget.ListPopupWindow
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.telemetry.ScreenUtils
import ViewUtils.StatusBarHelper
import common.UriPathUtils
import ui.ViewSetupUtils
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.DirAlbumAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemPhotoAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFuncBottomSheet
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFunction
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityPhotoBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDownloading
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.test.MyServer
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.util.Admob
import files.FileExtensions
import java.util.ArrayList

class ImagesActivity : CastBaseActivity<ActivityPhotoBinding>() {
    var isCheckBanner = false
    private lateinit var adapter: ItemPhotoAdapter
    private var dialogDownloading: DialogDownloading? = null
    /**
     * Holds every image of the current album, while the adapter holds only the visible subset.
     * Search filters from this copy, so it must be refilled whenever a new album loads.
     */
    private val listData: MutableList<ImageModel> = ArrayList()
    override fun viewBinding(): ActivityPhotoBinding {
        return ActivityPhotoBinding.inflate(LayoutInflater.from(this))
    }
    private lateinit var dirAlbumAdapter: DirAlbumAdapter
    private lateinit var listPopupWindow: ListPopupWindow
    /**
     * dirAlbumAdapter is lateinit and onBucketsLoaded writes to it, so this must have run before
     * the bucket callback fires. The popup starts empty and is anchored under the title it is
     * opened from.
     */
    private fun initPopupDirs() {
        dirAlbumAdapter = DirAlbumAdapter(ArrayList(), "image")
        listPopupWindow = ListPopupWindow(this).apply {
            width = ListPopupWindow.MATCH_PARENT
            height = resources.getDimensionPixelSize(R.dimen._250sdp)
            anchorView = binding.tvTitle
            setAdapter(dirAlbumAdapter)
            isModal = true
            setDropDownGravity(Gravity.BOTTOM)
            setOnItemClickListener { parent, view, position, id ->
                onDirectoryItemClick(parent, view, position, id)
            }
        }
    }

    /**
     * When the screen starts with a shared stream URI, resolves it to a file path and handles it
     * as a tapped image, which either casts it or opens the scan dialog. It runs after the adapter
     * exists.
     */
    private fun handleIntent() {
        val uri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
        if (uri != null) {
            val imageModel = ImageModel(UriPathUtils.getRealPathFromUri(this, uri))
            imageModel.isSelected = true
            onItemClickListener(imageModel)
        }
    }

    override fun initData() {
        viewModel.loadImagesBucket(this::onBucketsLoaded)
        viewModel.photosLiveData.observe(this) { onPhotosLoaded(it as List<ImageModel>) }
    }

    /**
     * Replaces the album list and loads the first bucket's images under its title. With an empty
     * bucket list, the photo list is left as it was.
     */
    private fun onBucketsLoaded(dateModelList: List<Bucket>) {
        dirAlbumAdapter.clean()
        dirAlbumAdapter.addAll(dateModelList)
        // Clearing the text fires the search watcher, which refills the adapter from listData
        // (still the previous album) until the new photos arrive.
        binding.edtSearch.setText("")
        if (dateModelList.isNotEmpty()) {
            viewModel.loadImages(this, dateModelList[0])
            binding.tvTitle.text = dateModelList[0].title
        }
    }

    /**
     * Refills the adapter and listData with the new album's images, then shows the empty view if
     * the adapter holds nothing. An active query is not reapplied, but both callers clear the
     * search box before requesting images.
     */
    private fun onPhotosLoaded(fileModels: List<ImageModel>?) {
        Log.e("TAG", "loadImages: 0")
        adapter.clear()
        adapter.addAll(fileModels)
        binding.vNoData.visibility = if (adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        listData.clear()
        listData.addAll(fileModels!!)
        binding.vNoData.visibility = if (adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvTitle.setOnClickListener {
            listPopupWindow.show()
        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every keystroke as a case-insensitive substring match against each path's
            // file name. For example, the query " Cat" becomes "cat" and keeps a name such as
            // "my_cat.jpg". An empty query restores all of listData.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val filteredList: MutableList<ImageModel> = ArrayList()
                if (TextUtils.isEmpty(s)) {
                    binding.ivSearch.setImageResource(R.drawable.ic_search_black)
                    filteredList.addAll(listData)
                } else {
                    // The close icon marks an active query. Tapping ivSearch clears the text,
                    // which runs this watcher again with empty input.
                    binding.ivSearch.setImageResource(R.drawable.ic_close)
                    val newFilteredList = ArrayList<ImageModel>()
                    for (file in listData) {
                        val title = FileExtensions.getName(file.path).lowercase()
                        if (title.contains(s.toString().trim().lowercase())) {
                            newFilteredList.add(file)
                        }
                    }
                    filteredList.addAll(newFilteredList)
                }
                adapter.clear()
                adapter.addAll(filteredList)
                binding.vNoData.visibility =
                    if (adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.ivSearch.setOnClickListener {
            binding.edtSearch.setText("")
        }
        binding.ivCasting.setOnClickListener {
            onConnectDeviceTapped()
        }
    }
    /**
     * Shows the native ad in frAds only when Admob reports full ads enabled; otherwise the
     * container is emptied.
     */
    fun loadNativeImage() {
        if (Admob.getInstance().isLoadFullAds()) {
                AdsConfig.showNativeAllNew(this, AdsConfig.is_load_native_image,binding.frAds)
        } else {
            binding.frAds.removeAllViews()
        }
    }
    /**
     * Registered for the "loadBanner" action in initView and unregistered in onDestroy.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
        }
    }


    override fun initView() {
        loadNativeImage()


        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("loadBanner"))

        ViewSetupUtils.setupView(binding.root, this)
        setStatusBarHomeTransparent(this)
        // The status bar is made transparent just above, so this top padding keeps content from
        // starting under it.
        binding.container.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)

        // Created before handleIntent and before any data callback, since both call into the
        // adapter.
        adapter = ItemPhotoAdapter(
            this,
            ArrayList(),
            ::onItemClickListener,
            ::onItemFuncClickListener
        )
        binding.rcvPhoto.adapter = adapter
        dialogDownloading = DialogDownloading(this)
        // Requested before the dialog is ever shown, because window features cannot change once
        // its content is set.
        dialogDownloading!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        handleIntent()
        initPopupDirs()
        binding.vNoData.visibility = if (adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.vNoData.setOnClickListener {
            Toast.makeText(this, getString(R.string.txt_smaple), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * position indexes dirAlbumAdapter.directories, which onBucketsLoaded filled. The search is
     * cleared first so the watcher does not filter the incoming album with an old query.
     */
    private fun onDirectoryItemClick(
        parent: AdapterView<*>, clickedView: View,
        position: Int, id: Long
    ) {
        binding.edtSearch.setText("")
        viewModel.loadImages(this, dirAlbumAdapter.directories[position])
        listPopupWindow.dismiss()
        binding.tvTitle.text = dirAlbumAdapter.directories[position].title
    }


    /**
     * Records the image as recent when it has a path. With a connected device and a path, it
     * resets the playing video, empties both queues, sets the image to show and opens
     * ShowImageActivity. With no device or no path, it opens the scan dialog, whose connected
     * callback calls this method again with the same image.
     */
    internal fun onItemClickListener(imageModel: ImageModel) {
        imageModel.path?.let { viewModel.addRecent(it, "image") }
        if (viewModel.device != null) {
            // Only a model with a path can be shown; otherwise fall through to the device dialog
            val launched = imageModel.path?.let {
                viewModel.videoPlaying.value = VideoModel()
                viewModel.imageShowing.value = imageModel
                viewModel.queueAudioLiveData.postValue(arrayListOf())
                viewModel.queueVideosLiveData.postValue(arrayListOf())
                startActivity(Intent(this, ShowImageActivity::class.java))
            }
            // let yields startActivity's Unit only when path was non-null, so null here means
            // nothing was launched.
            if (launched != null) {
                FlurryAnalytics.logEvent("Cast", "Image")
                return
            }
        }
        val dlg =
            DialogScanDevices(this, ScreenUtils.getDisplayMetrics(this).heightPixels)
        dlg.connected = {
            onItemClickListener(imageModel)
        }
        dlg.show()
        FlurryAnalytics.logEvent("Cast", "Image")
    }

    /**
     * Opens the action sheet for one item. position is the adapter index at tap time and is used
     * to animate the removal after a delete.
     */
    internal fun onItemFuncClickListener(model: ImageModel, position: Int) {

        val funcBottomSheet = FileFuncBottomSheet(model) {
            when (it) {
                FileFunction.CAST -> onItemClickListener(model)
                FileFunction.ADD_FAVORITE -> addToFavorite(model.path!!, "image")
                FileFunction.REMOVE_FAVORITE -> removeFromFavorite(
                    model.path!!,
                    "image"
                ) { }

                FileFunction.ADD_PLAYLIST -> addToPlayList(model)
                // The removal runs in deleteItem's completion callback. The model is dropped from
                // both the adapter and listData, so a later search cannot bring it back.
                FileFunction.DELETE -> deleteItem(model.path!!) {
                    adapter.list.remove(model)
                    listData.remove(model)
                    adapter.notifyItemRemoved(position)
                    binding.vNoData.visibility =
                        if (adapter.list.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                else -> {}
            }
        }
        funcBottomSheet.show(supportFragmentManager, FileFuncBottomSheet::class.java.name)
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
    override fun onResume() {
        super.onResume()
    }

    /**
     * setLocale runs before super.onCreate, so anything the base class inflates there sees the
     * locale it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Stops both server instances and unregisters the receiver that initView registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        server?.stop()
        MyServer.stopServer()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }
}
