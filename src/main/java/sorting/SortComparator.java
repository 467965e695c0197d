package sorting;

import java.util.Comparator;

import filebrowser.FileItem;

/**
 * The file lists' orders, by kind: 1 by name (case ignored), 2 folders before files. The picker
 * sorts by 1 and then by 2, so folders come first, each group by name.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        FileItem a = (FileItem) first;
        FileItem b = (FileItem) second;
        if (kind == 1) {
            return a.name.compareToIgnoreCase(b.name);
        }
        return Boolean.compare(b.directory, a.directory);
    }
}
