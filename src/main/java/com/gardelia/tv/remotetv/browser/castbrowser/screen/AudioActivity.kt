/*
 * Lists local audio files one album folder at a time and lets the user search them, cast one to a
 * connected device, play it on the phone, or favorite, playlist or delete it. initView builds the
 * adapter, the loading dialog and the folder popup, and casts any file shared in through the
 * intent. initData loads the folder list and observes audioLiveData, which refills both the
 * adapter and listData, the unfiltered copy that the search box filters from. Casting needs a
 * device in the shared viewModel; without one, a scan dialog retries after it connects. onDestroy
 * unregisters the receiver that initView registers and stops MyServer.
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
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Toast
import broadcast.LocalBroadcastHelper
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.DirAlbumAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemAudioAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFuncBottomSheet
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFunction
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityPhotoBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogDownloading
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.extension.swap
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.test.MyServer
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FlurryAnalytics
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.util.Admob
import app.telemetry.ScreenUtils
import ViewUtils.StatusBarHelper
import files.FileExtensions
import common.UriPathUtils
import ui.ViewSetupUtils
import androidx.appcompat.widget.ListPopupWindow as ListPopup
import java.util.Locale

class AudioActivity : CastBaseActivity<ActivityPhotoBinding>() {
    private lateinit var listPopupWindow: ListPopup
    private lateinit var adapter: ItemAudioAdapter
    private lateinit var dirAlbumAdapter: DirAlbumAdapter
    private lateinit var dialogDownloading: DialogDownloading
    var isCheckBanner = false
    /**
     * Holds every audio of the current folder, while adapter.list holds only what the search query
     * lets through; filtering always starts from this list.
     */
    private val listData: MutableList<AudioModel> = ArrayList()
    /**
     * Registered for the "loadBanner" action in initView and unregistered in onDestroy; its
     * onReceive does nothing.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {}
    }

    override fun viewBinding(): ActivityPhotoBinding = ActivityPhotoBinding.inflate(LayoutInflater.from(this))

    /**
     * A STREAM extra is resolved to a file path and handled like a tap on that file; without the
     * extra nothing happens.
     */
    private fun handleIntent() {
        val uri: Uri? = intent.getParcelableExtra("android.intent.extra.STREAM")
        uri?.let {
            val path: String = UriPathUtils.getRealPathFromUri(this, it)
            onItemClickListener(AudioModel(this, path))
        }
    }

    /**
     * Builds the folder picker that opens under the title; the adapter starts empty and is filled
     * by the bucket callback in initData.
     */
    private fun initPopupDirs() {
        dirAlbumAdapter = DirAlbumAdapter(ArrayList(), "audio")

        listPopupWindow = ListPopup(this).apply {
            height = -1
            width = resources.getDimensionPixelSize(R.dimen._250sdp)
            anchorView = binding.tvTitle
            setAdapter(dirAlbumAdapter)
            isModal = true
            promptPosition = 80
            setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, view, i, l ->
                onDirectoryItemClick(adapterView, view, i, l)
            })
        }
    }

    /**
     * The search text is cleared before loading so the new folder's list is not filtered by the
     * old query; the observer of audioLiveData then refills the list.
     */
    private fun onDirectoryItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        binding.edtSearch.setText("")
        viewModel.loadAudios(this, dirAlbumAdapter.directories[i])
        listPopupWindow.dismiss()
        binding.tvTitle.setText(dirAlbumAdapter.directories[i].title)
    }

    /**
     * A recent entry is written on every call with a path, including the retry from the scan
     * dialog, and the analytics event is logged even when only the dialog opens.
     */
    fun onItemClickListener(model: AudioModel) {
        model.path?.let {
            viewModel.addRecent(it, "audio", model.duration)
        }
        viewModel.let { mainVM ->
            if (mainVM.device == null || model.path == null) {
                // After the dialog reports a connection, the same model is passed back into this
                // method, which then takes the casting branch if a device is set.
                DialogScanDevices(
                    this,
                    ScreenUtils.getDisplayMetrics(this).heightPixels
                ).apply {
                    connected = { onItemClickListener(model) }
                    show()
                }
            } else {
                mainVM.videoPlaying.value = VideoModel()
                mainVM.imageShowing.value = ImageModel()
                mainVM.audioPlaying.value = model
                mainVM.videoPlaying.value = VideoModel()
                mainVM.imageShowing.value = ImageModel()
                mainVM.audioPlaying.value = model
                mainVM.queueVideosLiveData.postValue(arrayListOf())
                // The queue is built from the whole folder in audioLiveData, not the filtered
                // adapter list, and is copied so reordering it leaves audioLiveData untouched.
                val list = (mainVM.audioLiveData.value!! as MutableList).toMutableList()

                // move the chosen audio to the front of the queue
                var indexFuncChoose = -1
                var i = 0

                for (item in list) {
                    if ((item as AudioModel).path == model.path) {
                        indexFuncChoose = i
                        break
                    }
                    i++
                }
                // A shared file that is not in the list leaves the queue in its order.
                if (indexFuncChoose >= 0) list.swap(0, indexFuncChoose)
                mainVM.queueAudioLiveData.postValue(list)

                val intent = Intent(this, PlayAudioActivity::class.java)
                startActivityForResult(intent, -1, null)
            }
        }
        FlurryAnalytics.logEvent("Cast", "Audio")
    }

    /**
     * index is the adapter position of the row, used only by DELETE to animate its removal.
     */
    fun onItemFuncClickListener(model: AudioModel, index: Int) {
        FileFuncBottomSheet(
            model,
            listener = { function ->
                when (function) {
                    FileFunction.CAST -> {
                        onItemClickListener(model)
                    }

                    // Sets only the playing audio; unlike casting, it leaves the device, the
                    // queues and the recent list as they are.
                    FileFunction.PLAY_ON_PHONE -> {
                        viewModel.audioPlaying.value = model
                        val intent = Intent(this, PlayAudioOnPhoneActivity::class.java)
                        startActivityForResult(intent, -1, null)
                    }

                    FileFunction.ADD_FAVORITE -> {
                        addToFavorite(
                            path = model.path!!,
                            type = "audio",
                            resID = model.duration
                        )
                    }

                    FileFunction.REMOVE_FAVORITE -> {
                        removeFromFavorite(
                            path = model.path!!,
                            type = "audio",
                            resID = model.duration
                        ) { }
                    }

                    FileFunction.ADD_PLAYLIST -> {
                        addToPlayList(model)
                    }

                    // On success the item leaves both the filtered adapter list and listData, so
                    // clearing the search does not bring it back.
                    FileFunction.DELETE -> {
                        deleteItem(model.path!!) {
                            adapter.list.remove(model)
                            listData.remove(model)
                            adapter.notifyItemRemoved(index)
                            if (adapter.list.isNullOrEmpty()) {
                                binding.vNoData.visibility = View.VISIBLE
                            } else {
                                binding.vNoData.visibility = View.GONE
                            }
                        }
                    }
                    else -> {}
                }
            }
        )
            .show(supportFragmentManager, FileFuncBottomSheet::class.java.name)
    }

    private fun openPlayAudio(model: AudioModel) {
        viewModel.audioPlaying.value = model

        val intent = Intent(this, PlayAudioActivity::class.java)
        startActivityForResult(intent, -1, null)

        dialogDownloading.dismiss()
    }

    /**
     * The folders replace the popup's contents and the first folder is loaded and shown as the
     * title; with no folders nothing loads and the title stays as set in initView.
     */
    override fun initData() {
        viewModel.loadAudioBucket {
            dirAlbumAdapter.clean()
            dirAlbumAdapter.addAll(it)
            binding.edtSearch.setText("")
            if (it.isNotEmpty()) {
                viewModel.loadAudios(this, it[0])
                binding.tvTitle.setText(it[0].title)
            }
        }
        // Each new folder list replaces the adapter contents and listData together and shows the
        // no-data view when the list is empty.
        viewModel.audioLiveData.observe(this) {
            adapter.clear()
            adapter.addAll(it as List<AudioModel>)
            if (adapter.list.isNullOrEmpty()) {
                binding.vNoData.visibility = View.VISIBLE
            } else {
                binding.vNoData.visibility = View.GONE
            }
            listData.clear()
            listData.addAll(it)
            if (adapter.list.isNullOrEmpty()) {
                binding.vNoData.visibility = View.VISIBLE
            } else {
                binding.vNoData.visibility = View.GONE
            }

        }

    }

    override fun initListener() {
        binding.tvTitle.setOnClickListener {
            listPopupWindow.show()
        }
        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // An empty query restores all of listData and shows the search icon, while any other
            // text shows the close icon.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The name from FileExtensions.getName is lowercased with Locale.ROOT and must
                // contain the trimmed, lowercased query. For example, "Song.mp3" becomes "song.mp3" and
                // matches "song".
                val list: MutableList<AudioModel> = ArrayList()
                // Whitespace is not empty here: a query of " " trims to "", which every name
                // contains, so all items stay listed while the close icon is shown.
                if (TextUtils.isEmpty(s)) {
                    binding.ivSearch.setImageResource(R.drawable.ic_search_black)
                    list.addAll(listData)
                } else {
                    binding.ivSearch.setImageResource(R.drawable.ic_close)
                    list.addAll(listData.filter {
                        s.toString().trim()
                            .let { it1 ->
                                FileExtensions.getName(it.path).lowercase(Locale.ROOT).contains(it1.lowercase(Locale.ROOT))
                            }
                    })

                }
                adapter.clear()
                adapter.addAll(list)
                if (adapter.list.isNullOrEmpty()) {
                    binding.vNoData.visibility = View.VISIBLE
                } else {
                    binding.vNoData.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Clearing the text fires onTextChanged, which restores the full list.
        binding.ivSearch.setOnClickListener {
            binding.edtSearch.setText("")
        }
        binding.ivCasting.setOnClickListener {
            onConnectDeviceTapped()
        }

    }

    /**
     * The adapter is created before handleIntent and the popup is built before any title tap can
     * show it; the container is padded by the status bar height so its content starts below the
     * transparent status bar.
     */
    override fun initView() {
        // load native ad
        loadNativeAudio()
        LocalBroadcastHelper.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("loadBanner"))
        ViewSetupUtils.setupView(binding.root, this)
        setStatusBarHomeTransparent(this)
        binding.container.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        adapter = ItemAudioAdapter(this, ArrayList(), { model -> (onItemClickListener(model)) }, { model, index ->
            onItemFuncClickListener(model, index)
        })

        binding.rcvPhoto.adapter = adapter
        binding.tvTitle.text = resources.getString(R.string.audio)
        dialogDownloading =
            DialogDownloading(this).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }

        handleIntent()
        initPopupDirs()
        if (adapter.list.isNullOrEmpty()) {
            binding.vNoData.visibility = View.VISIBLE
        } else {
            binding.vNoData.visibility = View.GONE
        }

        binding.vNoData.setOnClickListener {
            Toast.makeText(this, getString(R.string.txt_smaple), Toast.LENGTH_SHORT).show()
        }


    }

    /**
     * The native ad is shown only when full ads are enabled; otherwise the ad container is
     * emptied.
     */
    fun loadNativeAudio() {
        if (Admob.getInstance().isLoadFullAds) {
            AdsConfig.showNativeAllNew(
                this,
                AdsConfig.is_load_native_audio,
                binding.frAds,
            )
        } else {
            binding.frAds.removeAllViews()
        }
    }

    /**
     * With full ads enabled, back opens the base class's dialog instead of closing the screen.
     */
    override fun onBackPressed() {
        if (Admob.getInstance().isLoadFullAds) {
            showDialogBackHomeFromItem()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The locale is applied before super.onCreate, so it is already in place when the base class
     * runs its setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()

    }

    /**
     * Also stops MyServer, so whatever it serves ends when this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(broadcastReceiver)
        MyServer.stopServer()
    }
}
