/*
 * Keeps the view binding for a file row plus a reference to the owning adapter, which the click
 * listeners use to reach its option listener and selected item.
 */
package filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.databinding.ItemFileVerticalBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final FileListAdapter adapter;
    public final ItemFileVerticalBinding binding;

    public FileViewHolder(FileListAdapter fileListAdapter, View view) {
        super(view);
        this.adapter = fileListAdapter;
        // Binds once when the holder is created, so onBindViewHolder can reuse the child views
        // without looking them up again.
        ItemFileVerticalBinding itemFileVerticalBindingBind = ItemFileVerticalBinding.bind(view);
        this.binding = itemFileVerticalBindingBind;
    }
}
