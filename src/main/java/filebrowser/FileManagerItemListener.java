package filebrowser;

import android.content.Intent;

import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import java.util.ArrayList;

/**
 * The file picker's rows. A tap opens a folder (".." goes up), returns the file in "open file"
 * mode, and otherwise selects it; a long press starts selection mode with the row selected. In
 * selection mode a tap or long press selects or unselects a row (never "..").
 */
public final class FileManagerItemListener implements PlaylistMenuListener {
    public final FileManagerActivity activity;

    public FileManagerItemListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(FileItem item) {
        if (Boolean.TRUE.equals(activity.viewModel.selectionMode.getValue()) || !item.directory
                && !activity.openFileMode) {
            select(item);
        } else if (item.directory) {
            activity.viewModel.path.postValue(item.path);
            // The storage root's own name ("0") is shown as the root title, as on going back.
            activity.setToolbarTitle(item.parent && "0".equals(item.name)
                    ? activity.getString(R.string.internal_storage) : item.name);
        } else {
            ArrayList<String> result = new ArrayList<>();
            result.add(item.path);
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1, new Intent().putExtra("list file select", result));
            activity.finish();
        }
    }

    @Override
    public void onItemLongClick(int position) {
        select((FileItem) activity.adapter.items.get(position));
    }

    private void select(FileItem item) {
        if (item.parent) {
            return;
        }
        activity.viewModel.selectionMode.setValue(Boolean.TRUE);
        if (!activity.selectedFiles.remove(item.path)) {
            activity.selectedFiles.add(item.path);
        }
        activity.binding.selectionToolbar.setTitle(
                activity.selectedFiles.size() + "/" + activity.adapter.getSelectableCount());
        activity.adapter.refreshItems();
    }
}
