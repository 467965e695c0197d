/*
 * Row view holder that binds the row layout once when created and keeps its adapter, through which
 * binding and long-click code reach the context, selection and listener.
 */
package filebrowser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.databinding.ItemAllFileFolderBinding;

public final class FileItemHolder extends RecyclerView.ViewHolder {
    public final ItemAllFileFolderBinding binding;
    public final FileListAdapter adapter;

    public FileItemHolder(FileListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        binding = ItemAllFileFolderBinding.bind(view);
    }
}
