/*
 * Shows TV brands that the user ticks on and off, keeps the ticked adapter positions in
 * selectedPositions, and reports clicks through the optional ListenerSelectTVBrand. Each tap
 * toggles the position, calls the listener and rebinds that row so its check icon redraws.
 * getSelectedItems maps the stored positions back to models.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemTvBrandBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.TVBrandModel
import base.BaseRecyclerAdapter

class ItemTVBrandAdapter(
    context: Context,
    list: List<TVBrandModel>,
    val onClickItem: ListenerSelectTVBrand? = null
) : BaseRecyclerAdapter<TVBrandModel, ItemTVBrandAdapter.ViewHolder>(context, list) {

    var context: Context = context
    /**
     * The set holds positions, not models, so each entry refers to whatever item sits at that
     * index in list.
     */
    var selectedPositions = mutableSetOf<Int>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_tv_brand, parent, false)
        )
    }


    /**
     * mutableSetOf gives a LinkedHashSet, so models come back in the order they were ticked. An
     * empty set gives an empty list.
     */
    fun getSelectedItems(): List<TVBrandModel> {
        val selectedSoonItems = mutableListOf<TVBrandModel>()

        for (position in selectedPositions) {
            selectedSoonItems.add(list[position])
        }

        return selectedSoonItems
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemTvBrandBinding = ItemTvBrandBinding.bind(itemView)
        fun bindData(data: TVBrandModel) {
            val isChecked = selectedPositions.contains(bindingAdapterPosition)
            binding.apply {
                binding.isCheck.setImageResource(if(isChecked) R.drawable.check_tv_brand else R.drawable.check_tv_brand_normal)
                binding.imgBrand.setImageResource(data.icon)
                binding.cardview.setCardBackgroundColor(ContextCompat.getColor(context, data.colorBackground))

                // A text value of 0 means the brand has no label string, so the name view is
                // hidden.
                if (data.text != 0){
                    binding.txtBrandName.visibility = View.VISIBLE
                    binding.txtBrandName.text = context.getString(data.text)
                } else {
                    binding.txtBrandName.visibility = View.GONE
                }

                // Toggles the selection of this brand
                itemView.setOnClickListener {

                    // For example, with {0} selected, tapping row 2 adds 2 and calls
                    // onSelectedBrand, then onClickSelectBrand. Tapping row 2 again removes it and
                    // calls only onClickSelectBrand.
                    if (selectedPositions.contains(bindingAdapterPosition)) {
                        selectedPositions.remove(bindingAdapterPosition)
                    } else {
                        selectedPositions.add(bindingAdapterPosition)
                        onClickItem?.onSelectedBrand()
                    }

                    onClickItem?.onClickSelectBrand()

                    // Rebinding the row makes bindData read the updated set and swap the check
                    // drawable.
                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }

    }

}
