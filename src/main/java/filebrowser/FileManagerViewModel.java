/*
 * Holds live data for the current path, the listed entries and selection mode, and builds the
 * entry list for a folder. loadFiles reads the file system on the calling thread and publishes
 * through postValue, so it can run on a worker thread. listFilesRecursive expands a selection into
 * plain file paths.
 */
package filebrowser;

import android.app.Application;
import android.os.Environment;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sorting.SortComparator;
import c3.AppPreferences;

public final class FileManagerViewModel extends AndroidViewModel {
    public final MutableLiveData<String> path;
    public final MutableLiveData<List<FileItem>> files;
    public final MutableLiveData<Boolean> selectionMode;

    public FileManagerViewModel(Application application) {
        super(application);
        this.path = new MutableLiveData();
        this.files = new MutableLiveData();
        this.selectionMode = new MutableLiveData(Boolean.FALSE);
    }

    /**
     * A missing path gives an empty list and a plain file gives its own path. A folder gives every
     * file below it at any depth, but no folder paths; for example, a folder holding a.txt and
     * sub/b.txt gives both file paths.
     */
    public static ArrayList listFilesRecursive(String dirPath) {
        ArrayList result = new ArrayList();
        File file = new File(dirPath);
        if (file.exists()) {
            if (file.listFiles() != null) {
                for (File child : file.listFiles()) {
                    if (child.isDirectory()) {
                        result.addAll(listFilesRecursive(child.getPath()));
                    } else {
                        result.add(child.getPath());
                    }
                }
            } else {
                result.add(file.getPath());
            }
        }
        return result;
    }

    public final void loadFiles(String dirPath) {
        FileItem fileItem;
        ArrayList result = new ArrayList();
        File file = new File(dirPath);
        if (file.exists() && file.listFiles() != null) {
            for (File child : file.listFiles()) {
                fileItem = new FileItem();
                fileItem.path = child.getPath();
                fileItem.name = child.getName();
                child.length();
                fileItem.modified = child.lastModified();
                fileItem.directory = child.isDirectory();
                fileItem.hidden = child.isHidden();
                if (child.isDirectory()) {
                    File childDir = new File(fileItem.path);
                    // childCount is the number of direct entries in the folder, hidden ones
                    // included; it stays 0 if the folder cannot be listed.
                    if (file.exists() && childDir.listFiles() != null) {
                        fileItem.childCount = childDir.listFiles().length;
                    }
                }
                // Hidden entries are dropped unless the show-hidden preference is on; it defaults
                // to false.
                if (!AppPreferences.preferences.getBoolean("is show file hidden", false) && child.isHidden()) {
                } else {
                    result.add(fileItem);
                }
            }
        }
        // Collections.sort is stable, so mode 2 decides the final order and mode 1 only orders
        // entries that mode 2 treats as equal.
        Collections.sort(result, new SortComparator(1));
        Collections.sort(result, new SortComparator(2));
        // outside the storage root a ".." entry leads to the parent folder
        if (!dirPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            // Added after sorting so the parent entry sits at index 0, where the adapter looks for
            // it; the root check is an exact string match on dirPath.
            File parentFile = file.getParentFile();
            if (parentFile != null && parentFile.exists()) {
                result.add(0, new FileItem(parentFile.getName(), parentFile.getPath(), true));
            }
        }
        files.postValue(result);
    }
}
