/*
 * Lists playlists in one of two layouts picked by itemType, and reports row taps and more-button
 * taps to optional callbacks set after construction. Layout 1 shows a null model as the
 * create-playlist entry, and layout 2 adds a more button. onCreateViewHolder picks the layout and
 * bindData picks the matching binding class, and both read itemType.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemPlaylist1Binding
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemPlaylist2Binding
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel
import base.BaseRecyclerAdapter

class ItemPlaylistAdapter constructor(
    context: Context,
    list: List<PlayListModel?>
) : BaseRecyclerAdapter<PlayListModel?, ItemPlaylistAdapter.ViewHolder>(context, list) {
    var context: Context
    /**
     * The value 1 selects item_playlist_1 with ItemPlaylist1Binding, and any other value selects
     * item_playlist_2 with ItemPlaylist2Binding. Creation and binding both read this field, so set
     * it before holders are created.
     */
    var itemType = 1
    var itemClickListener: ((PlayListModel?) -> Unit)? = null
    var itemMoreClickListener: ((PlayListModel, Int, View) -> Unit)? = null

    init {
        this.context = context
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            layoutInflater.inflate(
                if (itemType == 1) R.layout.item_playlist_1 else R.layout.item_playlist_2,
                parent,
                false
            )
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(data: PlayListModel?) {
            if (itemType == 1) {
                val binding = ItemPlaylist1Binding.bind(itemView)
                if (data == null){
                    // A null model stands for the entry that creates a playlist
                    binding.tvTitle.text = context.getString(R.string.create_playlist)
                    binding.tvDescription.visibility = View.GONE
                    binding.ivIcon.setImageResource(R.drawable.ic_add)
                } else {
                    binding.tvDescription.visibility = View.VISIBLE
                    binding.tvTitle.text = data.name
                    // Shows the playlist's file count. For example, a playlist with 3 files passes
                    // 3 into the item_count string.
                    binding.tvDescription.text =
                        context.getString(R.string.item_count, data.listFile.size)
                    binding.ivIcon.setImageResource(R.drawable.ic_playlist_2)
                }
            } else {
                val binding = ItemPlaylist2Binding.bind(itemView)
                // A null model binds nothing in this layout, and only the row click below is set.
                if (data != null) {
                    binding.tvTitle.text = data.name
                    binding.tvDescription.text =
                        context.getString(R.string.item_count, data.listFile.size)
                    binding.ivMore.setOnClickListener {
                        itemMoreClickListener?.invoke(data, adapterPosition, it)
                    }
                }
            }
            // This listener is set for both layouts and for null models as well, so a tap on the
            // create entry reaches itemClickListener with null.
            itemView.setOnClickListener {
                itemClickListener?.invoke(data)
            }
        }
    }
}
