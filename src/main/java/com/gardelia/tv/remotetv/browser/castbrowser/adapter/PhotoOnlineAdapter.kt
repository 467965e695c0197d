/*
 * Shows online photos as a list. Each row loads its item's thumbnail URL through Glide into an
 * image view at a fixed square size and reports taps on that image to an optional callback that
 * receives the tapped PhotoOnline.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerAdapter
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemPhotoOnlineBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.PhotoOnline
import com.bumptech.glide.request.RequestOptions

class PhotoOnlineAdapter(context: Context, list: MutableList<PhotoOnline>) : BaseRecyclerAdapter<PhotoOnline, PhotoOnlineAdapter.ViewHolder>(context, list) {
    var context: Context
    /**
     * Read when the image is tapped rather than when the row is bound, so it can be set or
     * replaced after rows are shown; while it is null, taps do nothing.
     */
    var itemClickListener: ((PhotoOnline) -> Unit)? = null

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = layoutInflater.inflate(ResourceIds.layout.item_photo_online, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemPhotoOnlineBinding = ItemPhotoOnlineBinding.bind(itemView)
        fun bindData(photoOnline: PhotoOnline) {
            // Despite the name, this is the pixel size of the _100sdp dimension, and it is used as
            // both width and height of the requested image.
            val screenWidth = context.resources.getDimensionPixelSize(ResourceIds.dimen._100sdp)
            // thumbnail(0.1f) first shows a copy at a tenth of the full size while the full image
            // loads.
            Glide.with(context)
                    .load(photoOnline.thumbnailUrl)
                    .apply(RequestOptions().override(screenWidth, screenWidth))
                    .thumbnail(0.1f)
                    .into(binding.ivPhoto)
            // Set again on every bind, so a recycled holder's listener captures the photo it now
            // shows.
            binding.ivPhoto.setOnClickListener(View.OnClickListener { v: View? ->
                if (itemClickListener != null) {
                    itemClickListener!!.invoke(photoOnline)
                }
            })
        }
    }
}
