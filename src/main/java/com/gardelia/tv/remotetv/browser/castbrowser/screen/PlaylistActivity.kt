/*
 * Shows the saved playlists held by the shared view model in a RecyclerView, with an empty-state
 * picture and a create link when there are none, plus a banner ad. initView builds the adapter,
 * initListener then wires its callbacks, and initData observes playListLiveData so that every
 * emission refills the adapter through onPlaylistsLoaded. Each row's more button opens a popup
 * that plays the whole playlist through PlayMediaActivity, renames it, or deletes it after a
 * confirmation dialog. Each time the data loads, entries whose files no longer exist on disk are
 * also removed from their playlist.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemPlaylistAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityPlaylistBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogCreatePlaylist
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogQuestion
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import ViewUtils.StatusBarHelper
import java.io.File
import ui.ViewSetupUtils

class PlaylistActivity : CastBaseActivity<ActivityPlaylistBinding>() {

    /**
     * Created in initView, so initView must run before initListener, which reads this field and
     * would throw if it were still unset.
     */
    private lateinit var adapter: ItemPlaylistAdapter

    override fun initData() {
        viewModel.playListLiveData.observe(this) { onPlaylistsLoaded(it) }
    }

    override fun viewBinding(): ActivityPlaylistBinding  = ActivityPlaylistBinding.inflate(LayoutInflater.from(this))

    override fun initListener() {
        adapter.itemClickListener = ::onPlaylistClicked
        adapter.itemMoreClickListener = { item, position, view ->
            showPlaylistMenu(item, position, view)
        }
        binding.ivBack.setOnClickListener {
            onBackClicked()
        }
        binding.ivCreatePlaylist.setOnClickListener {
            onCreatePlaylistClicked()
        }
        binding.tvCreatePlaylist.setOnClickListener {
            onEmptyCreatePlaylistClicked()
        }
    }

    override fun initView() {
        ViewSetupUtils.setupView(binding.root, this)
        setStatusBarHomeTransparent(this)
        binding.container.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)

        adapter = ItemPlaylistAdapter(this, ArrayList())
        // The value 2 selects the row style the adapter uses for this screen.
        adapter.itemType = 2
        binding.rcvData.adapter = adapter
        loadBanner()
        binding.ivNoPlaylist.setOnClickListener {
            onSampleClicked()
        }
    }

    private fun onSampleClicked() {
        Toast.makeText(this, getString(R.string.txt_smaple), Toast.LENGTH_SHORT).show()
    }

    private fun onCreatePlaylistClicked() {
        showDialogCreatePlaylist()
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onEmptyCreatePlaylistClicked() {
        showDialogCreatePlaylist()
    }

    private fun onPlaylistsLoaded(playlists: List<PlayListModel>) {
        // Clearing before adding means each LiveData emission replaces the rows rather than
        // appending a second copy of them.
        adapter.clear()
        adapter.addAll(playlists)
        // Runs after the adapter is filled, so rows may still show entries whose files are gone
        // until the view model emits again.
        validateItemInPlayList(playlists)
        if (playlists.isEmpty()) {
           binding.ivNoPlaylist.isVisible =  true
            binding.tvCreatePlaylist.isVisible = true
            binding.rcvData.isVisible = false
        } else {
            binding.rcvData.isVisible = true
            binding.ivNoPlaylist.isVisible = false
            binding.tvCreatePlaylist.isVisible = false
        }
    }

    private fun onPlaylistClicked(playList: PlayListModel?) {
        val listFile = playList?.listFile
        // A null playlist and one with no files both end in the same toast, so the detail screen
        // only ever opens for a playlist that has at least one file.
        if (playList == null || listFile.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.Playlist_empty), Toast.LENGTH_SHORT).show()
        } else {
            PlayListDetailActivity.start(this, playList)
        }
    }

    fun loadBanner() {
        // Stops early when AdsChange.isCheckSub() is true or the remote flag is off (the flag
        // defaults to true), and hides the banner container in both cases.
        if (AdsChange.isCheckSub() || ! AdsConfig.getConfigBooleanWithKey(this, AdsConfig.is_load_banner_all, true)) {
            binding.bannerAll.isVisible = false
            return
        }
        if (!ConsentHelper.getInstance(this@PlaylistActivity).canRequestAds()) {
            return
        }
        Admob.getInstance().loadBannerPlugin(
            this, findViewById(R.id.banner_all), findViewById(R.id.shimmer), BannerPlugin.Config().apply {
                defaultAdUnitId = getString(R.string.banner_all)
                defaultBannerType = BannerPlugin.BannerType.Adaptive
                // Refresh interval in seconds from remote config; with no stored value it falls
                // back to 999.
                defaultRefreshRateSec = AdsConfig.getConfigLongWithKey(
                    this@PlaylistActivity, AdsConfig.cb_fetch_interval, 999L
                ).toInt()
            })
    }

    private fun showPlaylistMenu(playList: PlayListModel, position: Int, view: View) {
        val popup = PopupMenu(this, view)
        popup.menuInflater.inflate(R.menu.menu_playlist, popup.menu)

        popup.setOnMenuItemClickListener { menuItem ->
            onPlaylistMenuItemSelected(playList, position, menuItem)
        }

        popup.show()
    }

    private fun onPlaylistMenuItemSelected(playList: PlayListModel, position: Int, item: MenuItem):Boolean {
        when (item.itemId) {
            R.id.menu_play_all -> {
                if (playList.listFile.size > 0) {
                    // postValue hands the values to the main thread later, so the player screen
                    // may start before they arrive. With three files, the first becomes the
                    // playing item and all three become the queue.
                    viewModel.mediaPlaying.postValue(MediaModel(playList.listFile.first()))
                    viewModel.mediaQueue.postValue(playList.listFile.map {
                        MediaModel(it)
                    }.toMutableList())
                    startActivity(Intent(this, PlayMediaActivity::class.java))
                } else {
                    Toast.makeText(this, getString(R.string.Playlist_empty), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.menu_rename -> {
                val dialogRename = DialogCreatePlaylist(getString(R.string.rename))
                // The dialog is dismissed straight after the rename request, and showRenameResult
                // reports the outcome once the view model calls it back.
                dialogRename.listenerYes = { name ->
                    viewModel.renamePlayList(playList, name, ::showRenameResult)
                    dialogRename.dismiss()
                }
                dialogRename.show(this.supportFragmentManager, "javaClass")
            }
            R.id.menu_delete -> {
                val dialog2 = DialogQuestion(getString(R.string.delete_playlist), getString(R.string.request_delete_playlist))
                dialog2.listenerOk = {
                    removePlaylistItem(playList, position)
                }
                dialog2.show(this.supportFragmentManager, "javaClass")
            }
        }
        // Returning true for every item marks the click as handled, even for ids this when does
        // not match.
        return true
    }

    private fun removePlaylistItem(it: PlayListModel, position: Int) {
        // The row is removed from the adapter first, at the position captured when the menu
        // opened, so it disappears before the view model finishes the delete.
        adapter.list.remove(it)
        adapter.notifyItemRemoved(position)

        viewModel.deletePlaylist(it)
        toast(getString(R.string.delete_playlist_success))
    }

    private fun showRenameResult(success: Boolean) {
        val msg = if (success)
            R.string.rename_successfully
        else
            R.string.playlist_exist
        toast(getString(msg))
    }

    private fun validateItemInPlayList(playlists: List<PlayListModel>){
        for (playList in playlists) {
            // Iterates a copy of listFile, so the loop isn't disturbed if removeItemToPlaylist
            // changes the list it is reading.
            for (item in playList.listFile.toList()) {
                val file = File(item.path)
                if (!file.exists()) {
                    // A failure while removing one missing file is printed and skipped, so the
                    // remaining files and playlists are still checked.
                    try {
                        viewModel.removeItemToPlaylist(playList,item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is set before super.onCreate, so the base class setup that follows runs with
        // it already applied.
        Utils.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // loadBanner checks isCheckSub only once, from initView, so this check hides the banner if
        // the result has changed by the time the screen resumes.
        if (AdsChange.isCheckSub()){
            binding.bannerAll.isVisible = false
        }

    }

}
