/*
 * Forwards a long press on a row to the adapter's listener, if one is set, with the row's current
 * adapter position.
 */
package filebrowser;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FileItemHolder holder;

    public ItemLongClickListener(FileItemHolder holder, FileItem fileItem) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(final View view) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemLongClick(holder.getAdapterPosition());
        }
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
