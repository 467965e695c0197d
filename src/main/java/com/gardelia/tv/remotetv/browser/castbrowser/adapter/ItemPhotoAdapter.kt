/*
 * Shows image files as rows with a small preview, the file's time text and its name, and passes
 * taps to the two callbacks given at construction. onCreateViewHolder inflates item_photo, and
 * onBindViewHolder hands each model to its holder, which fills the views and wires both listeners.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemPhotoBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.bumptech.glide.request.RequestOptions
import fileinfo.FileTimeFormatter
import java.io.File
import files.FileExtensions
import base.BaseRecyclerAdapter

class ItemPhotoAdapter(
    var context: Context,
    list: List<ImageModel>,
    var itemClickListener: (ImageModel) -> Unit,
    var itemMoreClickListener: (ImageModel, Int) -> Unit
) : BaseRecyclerAdapter<ImageModel, ItemPhotoAdapter.ViewHolder>(context, list) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPhotoBinding.bind(
                layoutInflater.inflate(
                    R.layout.item_photo,
                    parent,
                    false
                )
            )
        )
    }

    inner class ViewHolder(private val binding: ItemPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: ImageModel) {
            // Glide decodes at 100 by 100 pixels and first shows a tenth-size thumbnail, which
            // keeps each row's image small.
            Glide.with(context)
                .load(data.path)
                .apply(RequestOptions().override(100, 100))
                .thumbnail(0.1F)
                .into(binding.ivPhoto)
            // path must be non-null here, because the !! throws a NullPointerException for a model
            // without a path.
            binding.tvTime.text = FileTimeFormatter.format(File(data.path!!))
            binding.tvFileName.text = FileExtensions.getName(data.path)
            binding.root.setOnClickListener {
                itemClickListener.invoke(data)
            }
            binding.ivMore.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it reflects
                // moves made since binding.
                itemMoreClickListener.invoke(data, adapterPosition)
            }
        }
    }
}
