/*
 * Lists the playback queue, where each row shows a thumbnail, a file name, and either a duration
 * or a modification date, followed by a file time string. Items may be image, audio, video or
 * generic media models; bindData takes the path and duration from whichever type the item is. Row
 * taps go through the companion onItemClick to itemClickListener, and close taps go to
 * itemCloseListener, both skipped for the row whose path equals modelPlaying. Row colors are set
 * only during binding, so a change to modelPlaying shows only on rows bound afterwards.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemQueueBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FileUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import kotlin.jvm.internal.Ref
import files.FileExtensions
import base.BaseRecyclerAdapter
import fileinfo.FileTimeFormatter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class QueueAdapter<T>(context: Context, list: MutableList<T>) : BaseRecyclerAdapter<T, QueueAdapter<T>.ViewHolder>(context, list) {
    var context: Context
    /**
     * Receives the tapped item as Any? and is not called for the playing row.
     */
    var itemClickListener: ((Any?) -> Unit)? = null
    /**
     * Receives the item and its adapter position read at tap time; it is not called for the
     * playing row.
     */
    var itemCloseListener: ((T, Int) -> Unit)? = null
    /**
     * Compared by equality with each row's file path to choose the highlighted row and to block
     * that row's clicks.
     */
    var modelPlaying: String = ""

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemQueueBinding.bind(layoutInflater.inflate(ResourceIds.layout.item_queue, parent, false))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    inner class ViewHolder(var binding: ItemQueueBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(model: T) {
            // A mutable box shared with the click lambdas below. If the item is none of the four
            // handled types, it stays null and the !! further down throws.
            val path = Ref.ObjectRef<String>()
            var modifyAt: Long = 0
            var durations: Long = 0
            when (model) {
                is ImageModel -> {
                    path.element = model.path
                    // File.lastModified returns 0 for a missing file, which then formats as the
                    // epoch date.
                    modifyAt = File(path.element).lastModified()
                    Glide.with(context).load(model.path).into(binding.ivPhoto)
                    durations = 0
                }
                is AudioModel -> {
                    path.element = model.path
                    modifyAt = File(path.element).lastModified()
                    durations = model.duration
                    // Uses the album art when one is found. Otherwise any pending Glide load is
                    // cleared before the icon is set, so a recycled row's earlier request cannot
                    // overwrite the icon.
                    val art = FileUtils.getAlbumArt(model.path!!, context)
                    if (art == null) {
                        Glide.with(context).clear(binding.ivPhoto)
                        binding.ivPhoto.setImageResource(ResourceIds.drawable.ic_audio)
                    } else {
                        Glide.with(context).load(art).into(binding.ivPhoto)
                    }
                }
                is VideoModel -> {
                    path.element = model.path
                    modifyAt = File(path.element).lastModified()
                    durations = model.duration
                    Glide.with(context).load(model.path).into(binding.ivPhoto)
                }
                is MediaModel -> {
                    path.element = model.path
                    modifyAt = File(path.element).lastModified()
                    durations = model.duration
                    // Only a type exactly equal to "TYPE_AUDIO" gets the album-art path; every
                    // other type loads the file path through Glide directly.
                    if (model.type == "TYPE_AUDIO") {
                        val art = FileUtils.getAlbumArt(model.path, context)
                        if (art == null) {
                            Glide.with(context).clear(binding.ivPhoto)
                            binding.ivPhoto.setImageResource(ResourceIds.drawable.ic_audio)
                        } else {
                            Glide.with(context).load(art).into(binding.ivPhoto)
                        }
                    } else {
                        Glide.with(context).load(model.path).into(binding.ivPhoto)
                    }
                }
            }
            val timeFile = FileTimeFormatter.format(File((path.element)!!))
            // The date text is written first and replaced when a duration exists. An image
            // (duration 0) keeps its modification date, while an item with duration 95000 shows
            // formatDurationLong(95000) followed by the same file time.
            binding.tvTime.text = SimpleDateFormat("dd/MM/yyyy").format(Date(modifyAt)) + " - " + timeFile
            binding.tvFileName.text = FileExtensions.getName((path.element)!!)
            if (durations > 0) {
                binding.tvTime.text = Utils.formatDurationLong(durations) + " - " + timeFile
            }
            // The else branch must reset the background and both text colors, because holders are
            // reused and would otherwise keep an earlier row's highlight.
            if (path.element == modelPlaying) {
                binding.root.setBackgroundColor(Color.parseColor("#80002884"))
                binding.tvFileName.setTextColor(Color.WHITE)
                binding.tvTime.setTextColor(Color.WHITE)
            } else {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
                binding.tvFileName.setTextColor(context.resources.getColor(ResourceIds.color.color_222222))
                binding.tvTime.setTextColor(context.resources.getColor(ResourceIds.color.color_222222))
            }
            // A row click goes to QueueAdapter.onItemClick with (path, adapter, model).
            binding.root.setOnClickListener { onItemClick(path, this@QueueAdapter, model, it) }
            // The playing item cannot be removed from here. adapterPosition is read at tap time,
            // so it reflects moves since binding and is RecyclerView.NO_POSITION if the holder no
            // longer maps to an item.
            binding.ivClose.setOnClickListener(View.OnClickListener setOnClickListener@{ v: View? ->
                if (path.element == modelPlaying) {
                    return@setOnClickListener
                }
                if ((itemCloseListener != null)) {
                    itemCloseListener!!.invoke(model, adapterPosition)
                }
            })
        }
    }

    companion object {
        // Ignores clicks on the item that is currently playing.
        fun onItemClick(path: Ref.ObjectRef<*>, adapter: QueueAdapter<*>, model: Any?, view: View?) {
            // Reads path.element at click time. A null path never equals the non-null
            // modelPlaying, so in that case the callback still runs.
            if (path.element != adapter.modelPlaying) {
                if ((adapter.itemClickListener != null)) {
                    adapter.itemClickListener!!.invoke(model)
                }
            }
        }
    }
}
