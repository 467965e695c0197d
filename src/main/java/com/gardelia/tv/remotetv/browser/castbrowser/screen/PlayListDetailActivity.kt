/*
 * Shows one playlist, passed in the launching Intent, as a reorderable list. From it the user can
 * cast or play entries, and changes are saved through the shared view model. initView builds the
 * adapter over the playlist's file list and attaches a drag helper whose move callback schedules a
 * delayed save on the handler. A tap records the item as recent, then either asks the user to
 * connect a device or fills the view model's live data and opens the matching viewer. The per-item
 * menu adds play-on-phone, favorite, playlist and removal actions.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.telemetry.ScreenUtils
import app.telemetry.StatusBarUtils
import files.FileExtensions
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemFileAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.MovieTouchHelper
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFuncBottomSheet
import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFunction
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityRecentBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogQuestion
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import java.util.ArrayList

class PlayListDetailActivity : CastBaseActivity<ActivityRecentBinding>() {

    /**
     * Assigned in initView. The handler and the click callbacks read adapter.list, so they depend
     * on initView having run first.
     */
    private lateinit var adapter: ItemFileAdapter<ItemPlayListModel>
    /**
     * Message code for the delayed save. Only the drag listener sends it, and only the handler
     * reads it.
     */
    private val triggerSearch = 1
    /**
     * Quiet period in milliseconds. Every move restarts it, so moves at 0, 400 and 700 ms produce
     * a single save at about 1700 ms.
     */
    private val delay = 1000L


    /**
     * Read on first use from the extra written by start. The activity has to be opened with a
     * PlayListModel under DATA_PLAYLIST.
     */
    private val playList: PlayListModel by lazy {
        intent?.getSerializableExtra(DATA_PLAYLIST) as PlayListModel
    }

    // Saves the reordered playlist once dragging has settled
    private val handler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == triggerSearch) {
                // Keeps the playlist's name and creation time but takes the item order from the
                // adapter's current list.
                val playlistUpdate =
                    PlayListModel(playList.name, adapter.list, playList.timeCreate)
                viewModel.insertPlayList(playlistUpdate)

            }
        }
    }

    override fun viewBinding(): ActivityRecentBinding {
        return ActivityRecentBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.icBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initView() {
        loadBanner()
        setStatusBarHomeTransparent(this)
        binding.contentLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        adapter =
            ItemFileAdapter(this, playList.listFile, { onItemClickListener(it as ItemPlayListModel) }, { m, i -> onItemMoreClickListener(m as ItemPlayListModel, i) })
        val callback = MovieTouchHelper(adapter)
        callback.setMovedListener {
            // Dropping any pending save before queueing a new one means only the last move in a
            // burst triggers insertPlayList.
            handler.removeMessages(triggerSearch)
            handler.sendEmptyMessageDelayed(triggerSearch, delay)
        }
        ItemTouchHelper(callback).attachToRecyclerView(binding.rcvPhoto)
        binding.rcvPhoto.adapter = adapter
        // The empty-state image is chosen once here, from the list's contents when the screen is
        // built.
        if (adapter.list.isNullOrEmpty()) {
            binding.ivNoFile.visibility = View.VISIBLE
        } else {
            binding.ivNoFile.visibility = View.GONE

        }
        binding.title.text = playList.name
        viewModel.getListRecent()
    }

    internal fun onItemClickListener(model: ItemPlayListModel) {
        // The item is recorded as recent before the device check. When the dialog retries after
        // connecting, addRecent runs a second time for the same item.
        viewModel.addRecent(model.path, model.type, model.duration)
        if (viewModel.device == null) {
            val dialogScanDevice = DialogScanDevices(this, ScreenUtils.getDisplayMetrics(this).heightPixels)
            // After a connection the same model is re-dispatched. With a device now set, this call
            // goes to the branch below.
            dialogScanDevice.connected = {
                onItemClickListener(model)
            }
            dialogScanDevice.show()
        } else {
            val intent: Intent
            when (model.type) {
                "image" -> {
                    val imageModel = ImageModel(model.path, FileExtensions.getName(model.path))
                    // Replaces the current video with an empty VideoModel and posts empty audio
                    // and video queues before the image viewer opens.
                    viewModel.videoPlaying.value = VideoModel()
                    viewModel.imageShowing.value = imageModel
                    viewModel.queueAudioLiveData.postValue(ArrayList())
                    viewModel.queueVideosLiveData.postValue(ArrayList())
                    intent = Intent(this, ShowImageActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
                "audio", "video" -> {
                    viewModel.mediaPlaying.value = MediaModel(model)
                    // The queue wraps every entry of playList.listFile in a MediaModel, in that
                    // list's order, and mediaPlaying marks the tapped one.
                    viewModel.mediaQueue.value = ArrayList(playList.listFile.map { MediaModel(it) })
                    intent = Intent(this, PlayMediaActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
                else -> {
                    // Types other than image, audio or video open nothing. Their recent entry has
                    // already been added above.
                    return
                }
            }
        }
    }

    fun loadBanner(){
        // When the subscription check passes, the banner is hidden and no config or consent lookup
        // happens.
        if (AdsChange.isCheckSub()){
            binding.bannerAll.visibility = View.GONE
            return
        }
        // The remote flag defaults to true, and a request is made only when consent allows ads.
        // Otherwise nothing is loaded, but the banner view stays visible.
        if (AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_banner_all, true)) {
            if (ConsentHelper.getInstance(this).canRequestAds()) {
                val config = BannerPlugin.Config()
                config.defaultAdUnitId = getString(R.string.banner_all)
                config.defaultBannerType = BannerPlugin.BannerType.Adaptive
                // The refresh interval comes from remote config in seconds, defaults to 999 and is
                // narrowed to Int.
                config.defaultRefreshRateSec = AdsConfig.getConfigLongWithKey( this,
                    AdsConfig.cb_fetch_interval, 999L)
                    .toInt()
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
    }

    /**
     * position is the adapter position captured when the menu opened. The delete action later uses
     * it for the removal animation.
     */
    internal fun onItemMoreClickListener(model: ItemPlayListModel, position: Int) {
        FileFuncBottomSheet(model) {
            when (it) {
                FileFunction.CAST -> {
                    onItemClickListener(model)
                }
                FileFunction.PLAY_ON_PHONE -> {
                    // Same queue setup as the cast branch, but the phone player activity is opened
                    // instead.
                    viewModel.mediaPlaying.value = MediaModel(model)
                    viewModel.mediaQueue.value = ArrayList(playList.listFile.map { MediaModel(it) })
                    val intent = Intent(this, PlayMediaOnPhoneActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
                FileFunction.ADD_FAVORITE -> {
                    addToFavorite(model.path, model.type, model.duration)
                }
                FileFunction.REMOVE_FAVORITE -> {
                    removeFromFavorite(model.path, model.type, model.duration) { }
                }
                FileFunction.ADD_PLAYLIST -> {
                    addToPlayList(model)
                }
                FileFunction.DELETE_FROM_PLAYLIST -> {
                    val dialog = DialogQuestion(
                        getString(R.string.remove_file), getString(R.string.request_delete_item_playlist)
                    )
                    // Runs only on confirmation. It removes the model from the adapter's list by
                    // equality, animates using the captured position, then persists the removal
                    // for this playlist.
                    dialog.listenerOk = {
                        adapter.list.remove(model)
                        adapter.notifyItemRemoved(position)
                        toast(getString(R.string.delete_successfully))
                        viewModel.removeItemToPlaylist(playList, model)
                    }
                    dialog.show(supportFragmentManager, "javaClass")
                }
                else -> {
                }
            }
        }.show(supportFragmentManager, FileFuncBottomSheet::class.java.name)
    }

    companion object {
        /**
         * Intent extra key shared by start and the lazy playList reader.
         */
        const val DATA_PLAYLIST = "data playlist"
        /**
         * Puts the PlayListModel into the Intent as a Serializable, which is the form playList
         * casts back.
         */
        fun start(context: Context, playListModel: PlayListModel) {
            val intent = Intent(context, PlayListDetailActivity::class.java)
            intent.putExtra(DATA_PLAYLIST, playListModel)
            context.startActivity(intent, null)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate, so resources loaded during creation use it.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }
}
