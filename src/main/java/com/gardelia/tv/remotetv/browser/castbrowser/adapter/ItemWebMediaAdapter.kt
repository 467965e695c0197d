/*
 * Lists VideoModel entries as rows with an image, a name, a type and an optional height label, and
 * passes a tapped row's model to itemClickListener. Holders are inflated from ItemWebMediaBinding
 * with the base class's mContext, and bindData sets every view on each bind.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemWebMediaBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import base.BaseRecyclerAdapter

class ItemWebMediaAdapter(context: Context, list: List<VideoModel>, var itemClickListener: (VideoModel) -> Unit) : BaseRecyclerAdapter<VideoModel, ItemWebMediaAdapter.ViewHolder>(context, list) {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(ItemWebMediaBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bindData(list[i])
    }

    inner class ViewHolder(var binding: ItemWebMediaBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(model: VideoModel) {

            // Uses the thumb URL when it is non-empty and otherwise loads path itself as the
            // image. Both branches show ic_web_media while loading and fall back to it on error.
            if (model.thumb.isNotEmpty()) {
                Glide.with(mContext).load(model.thumb).thumbnail(0.1F).error(Glide.with(mContext).load(R.drawable.ic_web_media)).placeholder(R.drawable.ic_web_media).into(binding.ivVideo)
            } else {
                Glide.with(mContext).load(model.path).thumbnail(0.1F).error(Glide.with(mContext).load(R.drawable.ic_web_media)).placeholder(R.drawable.ic_web_media).into(binding.ivVideo)
            }

            binding.tvFileName.text = model.name
            binding.tvFileType.text = model.type
            // The height shows only when positive: 720 displays "720", while 0 hides the whole
            // llResolution block with GONE so it takes no space. The else branch is needed because
            // a recycled row may still be visible from an earlier item.
            if (model.height > 0) {
                binding.tvResolution.text = model.height.toString()
                binding.llResolution.setVisibility(android.view.View.VISIBLE)
            } else {
                binding.llResolution.setVisibility(android.view.View.GONE)
            }
            binding.root.setOnClickListener { view -> onMediaClick(this@ItemWebMediaAdapter, model, view) }
        }

        private fun onMediaClick(itemWebMediaAdapter: ItemWebMediaAdapter, videoModel: VideoModel, view: View) {
            itemWebMediaAdapter.itemClickListener.invoke(videoModel)
        }
    }
}
