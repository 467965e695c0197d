/*
 * Links the view model's live data to the screen. A new path starts loadFiles, a loaded list is
 * copied into the adapter, and a selection-mode flag swaps the toolbars.
 */
package filebrowser;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;

import java.util.List;

import ui.animation.ToolbarAnimations;

public final class FileManagerObserver implements Observer {
    public final int kind;
    public final FileManagerActivity activity;

    public FileManagerObserver(FileManagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0: current path changed, 1: file list loaded, otherwise: selection mode toggled
    @Override
    public void onChanged(final Object obj) {
        switch (kind) {
            case 0:
                activity.viewModel.loadFiles((String) obj);
                break;
            case 1:
                List games = (List) obj;
                List items = activity.adapter.items;
                // The adapter's list is final, so it is emptied and refilled in place; a null
                // value leaves it empty.
                items.clear();
                if (games != null) {
                    items.addAll(games);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            default:
                Boolean isVisible = (Boolean) obj;
                // Unboxing means a null value would throw; selectionMode starts as FALSE in the
                // view model.
                if (isVisible) {
                    ToolbarAnimations.hideToolbar(activity.binding.toolbar);
                    ToolbarAnimations.showToolbar(activity.binding.selectionToolbar);
                    activity.binding.selectionBar.setVisibility(View.VISIBLE);
                } else {
                    ToolbarAnimations.showToolbar(activity.binding.toolbar);
                    ToolbarAnimations.hideToolbar(activity.binding.selectionToolbar);
                    activity.binding.selectionBar.setVisibility(View.GONE);
                }
                // Leaving selection mode also empties selectedFiles, resets the select-all icon
                // and redraws rows so no checkmark stays on screen.
                if (!isVisible) {
                    activity.selectedFiles.clear();
                    activity.setHiddenIcon(false);
                    activity.adapter.refreshItems();
                }
                break;
        }
    }
}
