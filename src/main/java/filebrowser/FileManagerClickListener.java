/*
 * Click listener whose action is picked by kind: 0 toggles select-all, 1 returns the selection as
 * the activity result, 2 leaves selection mode, and any other value acts as back. It works
 * directly on the activity's selectedFiles list, adapter and toolbars.
 */
package filebrowser;

import android.content.Intent;
import android.view.View;

import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileManagerClickListener implements View.OnClickListener {
    public final int kind;
    public final FileManagerActivity activity;

    public FileManagerClickListener(FileManagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            case 0:
                // toggles selecting every plain file in the current folder
                boolean hiddenVisible = activity.hiddenVisible;
                ArrayList files = activity.selectedFiles;
                // When the flag is false, the selection is replaced by the path of every entry
                // that is neither the parent nor a folder; when true, the selection is emptied.
                // The flag then flips.
                if (!hiddenVisible) {
                    files.clear();
                    List items = activity.adapter.items;
                    for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                        FileItem item = (FileItem) iterator.next();
                        if (!item.parent && !item.directory) {
                            files.add(item.path);
                        }
                    }
                    hiddenVisible = true;
                } else {
                    files.clear();
                    hiddenVisible = false;
                }
                activity.setHiddenIcon(hiddenVisible);
                // With a parent entry, one folder and three files, select-all gives the title 3/4,
                // because getSelectableCount drops only the parent row.
                activity.binding.selectionToolbar.setTitle(files.size() + "/" + activity.adapter.getSelectableCount());
                activity.adapter.refreshItems();
                break;
            case 1:
                String resultString;
                ArrayList selectedFiles = activity.selectedFiles;
                // With nothing selected, only a toast is shown and the screen stays open.
                if (selectedFiles.isEmpty()) {
                    activity.toast(activity.getString(R.string.error_file_are_select_null));
                } else {
                    ArrayList<String> result = new ArrayList<>();
                    for (Iterator iterator = selectedFiles.iterator(); iterator.hasNext(); ) {
                        resultString = (String) iterator.next();
                        // A file path yields itself and a folder path yields every file beneath
                        // it, so one file plus a folder holding two files returns three paths.
                        result.addAll(FileManagerViewModel.listFilesRecursive(resultString));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("list file select", result);
                    // -1 is the value of RESULT_OK, and the expanded list travels under the extra
                    // key above.
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                break;
            case 2:
                // postValue delivers false later on the main thread, so observers of selectionMode
                // react after this click returns.
                activity.viewModel.selectionMode.postValue(Boolean.FALSE);
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
