package filebrowser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import filelist.FileViewHolder;

/**
 * A row's tap. Kind 0 is a row of the file picker (a FileItemHolder): the tap goes to its
 * adapter's listener. Kind 1 is a row of the Dropbox list (a FileViewHolder): its entry goes to
 * the adapter's selectionHelper.
 */
public final class AllowButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public AllowButtonClickListener(int kind, RecyclerView.ViewHolder holder, Object item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((FileItemHolder) holder).adapter.listener.onItemClick((FileItem) item);
        } else if (kind == 1) {
            ((FileViewHolder) holder).adapter.selectionHelper.onEvent(item);
        }
    }
}
