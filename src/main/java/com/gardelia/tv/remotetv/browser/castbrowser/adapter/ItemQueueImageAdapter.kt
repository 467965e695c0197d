/*
 * Shows queued images as tiles, marks the selected ones with an overlay, and passes each tapped
 * model to listenerClickItem.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemQueueImagesBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import base.BaseRecyclerAdapter

class ItemQueueImageAdapter(
    var context: Context,
    list: List<ImageModel>,
    var listenerClickItem: (ImageModel) -> Unit
) : BaseRecyclerAdapter<ImageModel, ItemQueueImageAdapter.ViewHolder>(context, list) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemQueueImagesBinding.inflate(layoutInflater, parent, false))
    }

    inner class ViewHolder(var binding: ItemQueueImagesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: ImageModel) {
            // No size override is applied, so Glide sizes the image to the target view.
            Glide.with(context).load(data.path).into(binding.icImage)
            // The overlay follows isSelected as it was at bind time. Nothing here changes that
            // flag, so after a tap the caller updates the models and rebinds to move the
            // highlight.
            binding.bgSelected.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                listenerClickItem.invoke(data)
            }
        }
    }

}
