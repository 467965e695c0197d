/*
 * Shows the current play queue in a bottom sheet and lets the user jump to or drop items. A tap
 * posts the item to the MainViewModel LiveData matching its type: image, video, audio or generic
 * media. It also records the item's path in pathPlaying and redraws every row so the adapter's
 * highlight moves. Closing an item removes it from both data and the adapter's list and updates
 * the count. Closing the only remaining item dismisses the sheet instead.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.QueueAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.BottomQueueBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * The defaults give the no-argument constructor that the fragment manager re-creates the sheet with
 * (rotation, process restore); a re-created sheet holds an empty queue.
 */
class BottomQueue<T>(var data: MutableList<T> = mutableListOf(), var pathPlaying: String = "") :
    BottomSheetDialogFragment() {
    private lateinit var binding: BottomQueueBinding
    /**
     * Built on first use in initViews, so the fragment must be attached to an activity by then, or
     * requireActivity throws.
     */
    private val adapter by lazy { QueueAdapter<T>(requireActivity(), arrayListOf()) }
    val viewModel by inject<MainViewModel>()

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        // postValue hands the value to observers on the main thread asynchronously. A model of
        // none of the four types leaves pathPlaying unchanged but still redraws.
        adapter.itemClickListener = { model ->
            when (model) {
                is ImageModel -> {
                    viewModel.imageShowing.postValue(model)
                    pathPlaying = model.path!!
                }

                is VideoModel -> {
                    viewModel.videoPlaying.postValue(model)
                    pathPlaying = model.path!!
                }

                is AudioModel -> {
                    viewModel.audioPlaying.postValue(model)
                    pathPlaying = model.path!!
                }

                is MediaModel -> {
                    viewModel.mediaPlaying.postValue(model)
                    pathPlaying = model.path
                }
            }

            adapter.modelPlaying = pathPlaying
            adapter.notifyDataSetChanged()
        }
        // data and adapter.list are pruned separately, so the count text (read from data) and the
        // visible rows stay in step. For example, with 3 items, closing one shows 2. With 1 item,
        // the sheet closes and data keeps that item.
        adapter.itemCloseListener = { model, pos ->
            // Closing the last remaining item dismisses the sheet instead
            if (data.size != 1) {
                data.remove(model)
                adapter.list.remove(model)
                adapter.notifyItemRemoved(pos)
                binding.tvCount.text = data.size.toString()
            } else {
                dismiss()
            }

        }
    }

    private fun initViews() {
        // The lazy adapter outlives a recreated view, so it is cleared first to avoid listing data
        // twice.
        adapter.clear()
        adapter.addAll(data)
        adapter.modelPlaying = pathPlaying
        binding.rcvData.adapter = adapter
        binding.tvCount.text = data.size.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomQueueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListener()
    }

}
