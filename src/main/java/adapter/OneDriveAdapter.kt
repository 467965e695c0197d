/*
 * Shows a mutable list of OneDrive items in a RecyclerView, one ItemFileVerticalBinding row per
 * item. The owner replaces or extends the list with setList, clear and addAll, and each of these
 * rebinds every row. onBindViewHolder reads the name, size and folder state from the item. It also
 * wires the row's tap, long press and more button to the callbacks the owner sets. selectedItem is
 * matched by id only when a row is bound, so a new selection shows after the next rebind.
 */
package adapter

import com.cloud.filecloudmanager.listener.ItemOptionListener
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.databinding.ItemFileVerticalBinding
import drive.item.DriveItem
import utils.FileTypes
import utils.ImageLoader

/**
 * The rows of a OneDrive folder: name, size and icon. A tap goes to onItemClick, a long press to
 * onItemSelect; the item picked for copy or cut (selectedItem) is highlighted.
 */
class OneDriveAdapter(val context: Context, val list: MutableList<DriveItem>) :
    RecyclerView.Adapter<OneDriveAdapter.ViewHolder>() {

    var onItemClick: (DriveItem) -> Unit = {}

    var onItemSelect: (DriveItem) -> Unit = {}

    var selectedItem: DriveItem? = null

    /** Told a tap on a row's "more" button. */
    var itemOptionListener: ItemOptionListener? = null

    class ViewHolder(val binding: ItemFileVerticalBinding) : RecyclerView.ViewHolder(binding.root)

    fun setList(items: List<DriveItem>) {
        /**
         * The items are copied before list is cleared, so passing the adapter's own list here does
         * not empty it.
         */
        val shown = ArrayList(items)
        list.clear()
        list.addAll(shown)
        notifyDataSetChanged()
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    fun addAll(items: List<DriveItem>) {
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFileVerticalBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val binding = holder.binding
        binding.tvTitle.text = item.name
        binding.tvSize.text = FileTypes.formatSize(item.size)
        if (item.folder != null) {
            binding.imIcon.setImageResource(R.drawable.ic_folder)
        } else {
            ImageLoader.load(binding.imIcon, item.name)
        }
        // Ids are compared rather than objects, so a fresh copy of the selected item is still
        // highlighted. With no selection the right side is null, so only an item whose id is null
        // would match.
        binding.root.setBackgroundColor(if (item.id == selectedItem?.id) Color.parseColor("#BBDEFB") else Color.WHITE)
        binding.root.setOnClickListener { onItemClick(item) }
        // The listener receives the position as it was when this row was bound, along with the
        // more button view.
        binding.imMore.setOnClickListener { itemOptionListener?.onItemOptionSelectListener(item, binding.imMore, position) }
        binding.root.setOnLongClickListener {
            onItemSelect(item)
            // Returning true consumes the long press, so no tap is delivered after it.
            true
        }
    }
}
