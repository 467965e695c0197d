/*
 * Handles clicks on a row's "more" button. It captures the holder, item and position when the row
 * is bound. On click it forwards the item, the button view as an anchor and the position to the
 * adapter's current itemOptionListener, and does nothing when no listener is set.
 */
package filelist;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.cloud.filecloudmanager.listener.ItemOptionListener;

import com.dropbox.core.v2.files.Metadata;

public final class FileOptionClickListener implements View.OnClickListener {
    public final FileViewHolder holder;
    public final Metadata item;
    public final int position;

    public FileOptionClickListener(FileViewHolder fileViewHolder, Metadata fileItem, int i) {
        this.holder = fileViewHolder;
        this.item = fileItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FileViewHolder fileViewHolder = this.holder;
        // Looked up at click time instead of being stored, so a listener set after binding still
        // receives clicks.
        ItemOptionListener itemOptionListener = fileViewHolder.adapter.itemOptionListener;
        if (itemOptionListener != null) {
            AppCompatImageView imMore = fileViewHolder.binding.imMore;
            itemOptionListener.onItemOptionSelectListener(this.item, imMore, this.position);
        }
    }
}
