/*
 * Shows local video files as rows with a 100x100 thumbnail, a duration and file-time line, and the
 * file name, and passes taps to the two callbacks given at construction. onCreateViewHolder
 * inflates item_videos for each row, and onBindViewHolder hands the model at that position to the
 * holder's bindData, which fills the views and sets fresh click listeners on every bind. A row tap
 * reports only the model, while a tap on the more button also reports the holder's current adapter
 * position so the owner can act on that row.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemVideosBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.bumptech.glide.request.RequestOptions
import fileinfo.FileTimeFormatter
import files.FileExtensions
import base.BaseRecyclerAdapter
import java.io.File

class ItemVideoAdapter(var context: Context, list: List<VideoModel>, var itemClickListener: (VideoModel) -> Unit, var itemMoreClickListener: (VideoModel, Int) -> Unit) : BaseRecyclerAdapter<VideoModel, ItemVideoAdapter.ViewHolder>(context, list) {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(ItemVideosBinding.bind(layoutInflater.inflate(R.layout.item_videos, parent, false)))
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bindData(list[i])
    }

    inner class ViewHolder(private val binding: ItemVideosBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(model: VideoModel) {

            // Glide loads the file at a 100x100 target size, and thumbnail(0.1F) shows a
            // tenth-size load first while the full request finishes.
            val options = RequestOptions().override(100, 100)
            Glide.with(context).load(model.path).apply(options).thumbnail(0.1F).into(binding.ivPhoto)

            binding.tvTime.text = Utils.formatDurationLong(model.duration) + " - " + FileTimeFormatter.format(File(model.path))
            binding.tvFileName.text = FileExtensions.getName(model.path)

            binding.root.setOnClickListener { view -> onVideoClick(this@ItemVideoAdapter, model, view) }
            binding.ivMore.setOnClickListener { view -> onVideoMoreClick(this@ItemVideoAdapter, model, this, view) }
        }

        private fun onVideoClick(itemVideoAdapter: ItemVideoAdapter, videoModel: VideoModel, view: View) {
            itemVideoAdapter.itemClickListener.invoke(videoModel)
        }

        private fun onVideoMoreClick(itemVideoAdapter: ItemVideoAdapter, videoModel: VideoModel, viewHolder: ViewHolder, view: View) {
            // adapterPosition is read when the click happens, not at bind time, so it follows
            // later inserts and removals; RecyclerView returns -1 if the holder is no longer
            // bound.
            itemVideoAdapter.itemMoreClickListener.invoke(videoModel, viewHolder.adapterPosition)
        }
    }
}
