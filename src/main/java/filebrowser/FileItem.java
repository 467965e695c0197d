/*
 * Serializable record for one row of the file list.
 */
package filebrowser;

import java.io.Serializable;

public final class FileItem implements Serializable {
    public String path;
    public String name;
    public long modified;
    public boolean directory;
    public boolean hidden;
    public boolean parent;
    public int childCount;

    public FileItem() {
    }

    /**
     * Builds the parent-folder entry: parent and directory are both true, while modified and
     * childCount stay 0.
     */
    public FileItem(String name, String path, boolean parent) {
        this.name = name;
        this.path = path;
        this.parent = parent;
        directory = parent;
    }
}
