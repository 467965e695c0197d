/*
 * Shows one media item in a bottom sheet with its thumbnail, name and duration, and offers actions
 * on it. Each tapped action is reported to the listener as a FileFunction, and then the sheet
 * closes. The layout is chosen by the runtime type of model, and that choice also yields the
 * item's path. The path is passed to MainViewModel.isFavorite, whose callback shows the favorite
 * row, sets its label and sets the isFavorite flag that the favorite click handler reads later.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import callback.FileFunctionListener
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.BottomSheetFileFunctionBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import files.getFileNameFromPath
import org.koin.android.ext.android.inject

/**
 * T is not constrained, so model can be of any type; a type the sheet does not recognise keeps the
 * layout defaults and produces a null path.
 */
class FileFuncBottomSheet<T>(var model: T, var listener: FileFunctionListener) :
    BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetFileFunctionBinding
    /**
     * Resolved from Koin lazily, on first access.
     */
    val viewModel: MainViewModel by inject()
    /**
     * Stays false until the isFavorite callback runs, so it only holds the real state once that
     * callback has fired.
     */
    var isFavorite = false

    /**
     * In every handler the listener is called before dismiss(), so the chosen action is delivered
     * while the fragment is still attached.
     */
    private fun initListener() {
        binding.funcCast.setOnClickListener {
            listener.onFunctionClick(FileFunction.CAST)
            dismiss()
        }
        binding.funcPlayOnPhone.setOnClickListener {
            listener.onFunctionClick(FileFunction.PLAY_ON_PHONE)
            dismiss()
        }
        binding.funcAddToFavorite.setOnClickListener {
            // The flag is read at click time. For example, if the callback reported true, the
            // click sends REMOVE_FAVORITE; otherwise it sends ADD_FAVORITE.
            listener.onFunctionClick(if (isFavorite) FileFunction.REMOVE_FAVORITE else FileFunction.ADD_FAVORITE)
            dismiss()
        }
        binding.funcAddToPlaylist.setOnClickListener {
            listener.onFunctionClick(FileFunction.ADD_PLAYLIST)
            dismiss()
        }
        binding.funcDelete.setOnClickListener {
            listener.onFunctionClick(FileFunction.DELETE)
            dismiss()
        }
        binding.funcDeleteFromPlaylist.setOnClickListener {
            listener.onFunctionClick(FileFunction.DELETE_FROM_PLAYLIST)
            dismiss()
        }
        binding.funcDeleteFromRecent.setOnClickListener {
            listener.onFunctionClick(FileFunction.DELETE_FROM_RECENT)
            dismiss()
        }
    }

    /**
     * Must run after binding is inflated. Every branch of the when both fills the views and ends
     * with the path as its value.
     */
    private fun initViews() {
        val path = when (model) {
            is VideoModel -> {
                (model as VideoModel).let { video ->
                    Glide.with(requireContext()).load(video.path).into(binding.icThumb)
                    binding.tvName.text = video.name
                    // The duration shown comes from the model's duration field, not from the file.
                    binding.tvInfo.text = Utils.formatDurationLong(video.duration)
                    video.path
                }
            }

            is AudioModel -> {
                (model as AudioModel).let { audio ->
                    Glide.with(requireContext()).load(Utils.getAlbumArt(audio.path!!, requireContext()))
                        .error(Glide.with(requireContext()).load(R.drawable.ic_audio))
                        .into(binding.icThumb)
                    // The thumbnail above is the album art looked up for the path, with ic_audio
                    // on load error; path is force-unwrapped, so a null path throws
                    // NullPointerException.
                    binding.tvName.text = audio.songName
                    binding.tvInfo.text = Utils.formatDurationLong(audio.duration)
                    audio.path
                }
            }

            is ImageModel -> {
                (model as ImageModel).let { image ->
                    Glide.with(requireContext()).load(image.path).into(binding.icThumb)
                    binding.tvName.text = image.name
                    // Images get no duration text, and the play-on-phone and add-to-playlist rows
                    // are hidden for them.
                    binding.funcPlayOnPhone.isVisible = false
                    binding.funcAddToPlaylist.isVisible = false
                    image.path
                }
            }

            is ItemPlayListModel -> {
                (model as ItemPlayListModel).let { item ->
                    binding.tvName.text = item.path.getFileNameFromPath()
                    // Items with a type string other than "video", "audio" or "image" get no
                    // thumbnail or info text. Unlike the AudioModel branch, audio here has no
                    // ic_audio fallback.
                    when (item.type) {
                        "video" -> {
                            Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                            binding.tvInfo.text = Utils.formatDurationLong(item.duration)
                        }

                        "audio" -> {
                            Glide.with(requireContext())
                                .load(Utils.getAlbumArt(item.path, requireContext()))
                                .into(binding.icThumb)
                            binding.tvInfo.text = Utils.formatDurationLong(item.duration)
                        }

                        "image" -> {
                            Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                            binding.funcPlayOnPhone.isVisible = false
                            binding.funcAddToPlaylist.isVisible = false
                        }
                    }
                    // Playlist entries replace the general delete row with delete-from-playlist,
                    // so DELETE is not offered for them.
                    binding.funcDeleteFromPlaylist.visibility = View.VISIBLE
                    binding.funcDelete.visibility = View.GONE
                    item.path
                }
            }

            is RecentModel -> {
                (model as RecentModel).let { item ->
                    binding.tvName.text = item.path.getFileNameFromPath()
                    when (item.type) {
                        "video" -> {
                            Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                            binding.tvInfo.text = Utils.formatDurationLong(item.duration)
                        }

                        "audio" -> {
                            Glide.with(requireContext())
                                .load(Utils.getAlbumArt(item.path, requireContext()))
                                .into(binding.icThumb)
                            binding.tvInfo.text = Utils.formatDurationLong(item.duration)
                        }

                        "image" -> {
                            Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                            binding.funcPlayOnPhone.isVisible = false
                            binding.funcAddToPlaylist.isVisible = false
                        }
                    }
                    // Recent entries do the same swap, using delete-from-recent instead of the
                    // general delete.
                    binding.funcDeleteFromRecent.visibility = View.VISIBLE
                    binding.funcDelete.visibility = View.GONE
                    item.path
                }
            }

            is FavoriteModel -> {
                (model as FavoriteModel).let { item ->
                    binding.tvName.text = item.path.getFileNameFromPath()
                    when (item.type) {
                        "video" -> {
                            Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                            binding.tvInfo.text = Utils.formatDurationLong(item.duration)
                        }

                        "audio" -> {
                            Glide.with(requireContext())
                                .load(Utils.getAlbumArt(item.path, requireContext())).into(binding.icThumb)
                            binding.tvInfo.text = Utils.formatDurationLong(item.duration)
                        }

                        "image" -> {
                            Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                            binding.funcPlayOnPhone.isVisible = false
                            binding.funcAddToPlaylist.isVisible = false
                        }
                    }
                    // Favorites hide delete and add no replacement row, leaving the favorite
                    // toggle as the way to act on the entry.
                    binding.funcDelete.visibility = View.GONE
                    item.path
                }
            }

            else -> {
                // The null path is still passed to isFavorite below.
                null
            }
        }
        // This runs for every model type. The favorite row becomes visible only inside this
        // callback, so the row appears only after the lookup answers.
        viewModel.isFavorite(path) { favorite ->
            binding.funcAddToFavorite.visibility = View.VISIBLE
            isFavorite = favorite
            binding.tvAddFavorite.text = getString(
                if (favorite) R.string.remove_from_favorite else R.string.add_to_favorite
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = BottomSheetFileFunctionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls need binding, which exists by now; the click handlers read isFavorite only
        // when tapped, not when they are set up.
        initViews()
        initListener()
    }
}
