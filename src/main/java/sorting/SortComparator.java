package sorting;

import java.util.Comparator;

import com.google.api.services.drive.model.File;

import filebrowser.FileItem;

/**
 * The file lists' orders, by kind: 1 by name (case ignored), 2 folders before files. The picker
 * sorts by 1 and then by 2, so folders come first, each group by name. 7 orders Drive files the same
 * way in one pass: folders first, each group by name (case ignored).
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 7) {
            File x = (File) first;
            File y = (File) second;
            boolean xFolder = "application/vnd.google-apps.folder".equals(x.getMimeType());
            boolean yFolder = "application/vnd.google-apps.folder".equals(y.getMimeType());
            return xFolder != yFolder ? Boolean.compare(yFolder, xFolder) : x.getName().compareToIgnoreCase(y.getName());
        }
        FileItem a = (FileItem) first;
        FileItem b = (FileItem) second;
        if (kind == 1) {
            return a.name.compareToIgnoreCase(b.name);
        }
        return Boolean.compare(b.directory, a.directory);
    }
}
