package com.weldator.baseproject.photopicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerAdapter
import com.bumptech.glide.Glide
import com.weldator.baseproject.databinding.ItemImageBinding

/**
 * Square photo cells, columns to a screen width. The mark shows on every cell of the selected
 * strip (selectedStrip), whose photos a touch removes; a click hands the cell's photo to onClick.
 */
class ImageAlbumAdapter(
    context: Context,
    list: MutableList<Photo>,
    private val columns: Int,
    private val selectedStrip: Boolean = false,
    private val onClick: (Photo) -> Unit
) : BaseRecyclerAdapter<Photo, ImageAlbumAdapter.ViewHolder>(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemImageBinding.inflate(layoutInflater, parent, false)
        val size = mContext.resources.displayMetrics.widthPixels / columns
        binding.imageView.layoutParams = binding.imageView.layoutParams.apply { width = size; height = size }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class ViewHolder(private val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(photo: Photo) {
            Glide.with(mContext).load(photo.path).centerCrop().into(binding.imageView)
            binding.ivSelected.visibility = if (selectedStrip) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { onClick(photo) }
        }
    }
}
