/*
 * Lists discovered cast devices by model name and connected service names. Tapping a row swaps its
 * next arrow for a casting indicator and passes the device to the callback.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemRouterBinding
import com.connectsdk.device.ConnectableDevice
import base.BaseRecyclerAdapter

class ItemDeviceAdapter(context: Context, list: List<ConnectableDevice>, var itemClickListener: (ConnectableDevice) -> Unit) : BaseRecyclerAdapter<ConnectableDevice, ItemDeviceAdapter.ViewHolder>(context, list)  {
    inner class ViewHolder(private val binding: ItemRouterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each bind resets the row to arrow shown and casting hidden. A recycled row that was
         * tapped earlier stops showing casting, because the tapped state lives only in the views
         * and not in the list.
         */
        fun bindData(model: ConnectableDevice) {
            binding.name.text = model.modelName
            binding.description.text = model.connectedServiceNames
            binding.icNext.visibility = View.VISIBLE
            binding.casting.visibility = View.GONE
            // The swap runs before the callback, so the row shows casting whatever the callback
            // then does, until the row is rebound.
            binding.root.setOnClickListener {
                binding.icNext.visibility = View.GONE
                binding.casting.visibility = View.VISIBLE
                itemClickListener.invoke(model) }
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRouterBinding.bind(layoutInflater.inflate(R.layout.item_router, parent, false)))
    }
}
