/*
 * Shows a bottom sheet that adds one media item to a playlist the user picks, or to a playlist the
 * user creates. initViews turns the generic model into an ItemPlayListModel and sets up the
 * adapter. initListener then observes MainViewModel.playListLiveData. Each emission rebuilds the
 * list with a leading create-new row and prunes entries whose files are gone. Tapping a playlist
 * adds the item unless its path is already there. Tapping the create row goes through the host
 * activity's create-playlist dialog.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemPlaylistAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.BottomAddToPlaylistBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import org.koin.android.ext.android.inject

/**
 * model is expected to be an ImageModel, VideoModel, AudioModel, ItemPlayListModel, RecentModel or
 * FavoriteModel. For any other type itemPlayListModel is never assigned, and the first add throws
 * UninitializedPropertyAccessException.
 */
class BottomAddToPlayList<T>(
    var model: T,
) : BottomSheetDialogFragment() {
    private lateinit var binding: BottomAddToPlaylistBinding
    private lateinit var adapter: ItemPlaylistAdapter
    private lateinit var itemPlayListModel: ItemPlayListModel
    val viewModel by inject<MainViewModel>()


    /**
     * Must run after initViews, because it reads adapter and itemPlayListModel, which initViews
     * assigns.
     */
    private fun initListener() {
        viewModel.playListLiveData.observe(this) { listPlaylist ->
            adapter.clear()
            // The null entry at position 0 is the create-playlist row. The click listener below
            // sends null to showDialogCreatePlaylist.
            adapter.add(0, null)
            adapter.addAll(listPlaylist)
            // Runs on every emission, so missing files are removed each time the playlists change.
            validateItemInPlayList(listPlaylist)
        }
        adapter.itemClickListener = { item ->
            if (item != null) {
                run breaking@{
                    //нет надо проверить этот айтем всех файлов существуют в плейлиста
                    val count = item.listFile.count { it.path == itemPlayListModel.path }

                    // Duplicates are judged by path alone. For example, if the chosen playlist
                    // already holds one entry with this path, count is 1 and nothing is added.
                    if (count != 0) {
                        Toast.makeText(
                            context,
                            getString(R.string.item_exist_playlist),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        viewModel.addItemToPlaylist(item, itemPlayListModel)
                        Toast.makeText(
                            context,
                            getString(R.string.add_to_playlist_success),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
                // The sheet closes whether the item was added or was already present.
                dismiss()
            } else {
                (context as CastBaseActivity<*>)
                    .showDialogCreatePlaylist(false) {
                        // A null result adds nothing and leaves the sheet open, so the user can
                        // still pick an existing playlist.
                        if (it != null) {
                            viewModel.addItemToPlaylist(it, itemPlayListModel)
                            Toast.makeText(
                                context,
                                getString(R.string.add_to_playlist_success),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            dismiss()
                        }
                    }
            }
        }
        binding.ivBack.setOnClickListener {
            dismiss()
        }
    }

    private fun initViews() {
        // Image, video and audio paths are force-unwrapped, so a null path throws here. Images get
        // duration 0, and the other types carry their own duration and type.
        when (model) {
            is ImageModel -> {
                val imageModel = model as ImageModel
                itemPlayListModel = ItemPlayListModel(
                    imageModel.path!!,
                    0,
                    "image"
                )
            }

            is VideoModel -> {
                val videoModel = model as VideoModel
                itemPlayListModel = ItemPlayListModel(
                    videoModel.path!!,
                    videoModel.duration,
                    "video",
                )
            }

            is AudioModel -> {
                val audioModel = model as AudioModel
                itemPlayListModel = ItemPlayListModel(
                    audioModel.path!!,
                    audioModel.duration,
                    "audio",
                )
            }

            is ItemPlayListModel -> {
                itemPlayListModel = model as ItemPlayListModel
            }

            is RecentModel -> {
                val recentModel = model as RecentModel
                itemPlayListModel = ItemPlayListModel(
                    recentModel.path,
                    recentModel.duration,
                    recentModel.type
                )
            }

            is FavoriteModel -> {
                val favoriteModel = model as FavoriteModel
                itemPlayListModel = ItemPlayListModel(
                    favoriteModel.path,
                    favoriteModel.duration,
                    favoriteModel.type
                )
            }
        }

        // The adapter is only created while the fragment is attached to a context. initListener
        // assumes this happened.
        context?.apply {
            adapter = ItemPlaylistAdapter(this, arrayListOf())
            adapter.itemType = 1
            binding.rcvData.adapter = adapter
        }
    }

    /**
     * Removes from each playlist every entry whose path no longer exists on disk.
     */
    private fun validateItemInPlayList(playlists: List<PlayListModel>) {
        //kiem tra tung playlist 1
        playlists.forEach { playlist ->
            //kiem tra tung item 1
            playlist.listFile.toList().forEach { item ->
                if (!File(item.path).exists()) {
                    // A failed removal is printed and skipped, and the remaining entries are still
                    // checked.
                    try {
                        viewModel.removeItemToPlaylist(playlist, item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomAddToPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come first, because initListener depends on what it sets up.
        initViews()
        initListener()
    }
}
