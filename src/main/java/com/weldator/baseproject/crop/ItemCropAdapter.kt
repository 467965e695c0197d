/*
 * Shows the crop-ratio choices in a list and tracks the selected one. Each row loads its icon with
 * Glide and gets the highlight colour and underline when its item equals itemSelected. A tap
 * updates itemSelected, redraws every row, then notifies itemSelectListener. ItemCrop is a data
 * class, so equality compares all fields, and identical entries would all appear selected.
 */
package com.weldator.baseproject.crop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weldator.baseproject.R
import com.weldator.baseproject.databinding.ItemBaseCropBinding
import base.BaseRecyclerAdapter

class ItemCropAdapter(context: Context, list: MutableList<ItemCrop>): BaseRecyclerAdapter<ItemCrop, ItemCropAdapter.ViewHolder>(context, list) {
    var context: Context = context
    /**
     * Starts as the first entry, so an empty list throws when the adapter is constructed.
     */
    var itemSelected: ItemCrop = list[0]
    var itemSelectListener: ((ItemCrop) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.bindData(item)
    }
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_base_crop, parent,false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding = ItemBaseCropBinding.bind(itemView)
        fun bindData(item: ItemCrop) {
            binding.tvTitle.text = item.title
            Glide.with(context!!).load(item.icon).into(binding.imCrop)
            if(item == itemSelected) {
                binding.tvTitle.setTextColor(context!!.resources.getColor(R.color.menu_text_select))
                binding.viewLine.visibility = View.VISIBLE
            } else {
                binding.tvTitle.setTextColor(context!!.resources.getColor(R.color.config_color_on_background))
                binding.viewLine.visibility = View.INVISIBLE
            }
            // The click handler is set again on every bind so it captures this row's current item.
            // The full refresh redraws both the old and new selection.
            itemView.setOnClickListener {
                itemSelected = item
                notifyDataSetChanged()
                itemSelectListener?.invoke(item)
            }
        }
    }
}
