package filebrowser;

/**
 * What the file picker's rows report to their screen (FileListAdapter's listener).
 */
public interface PlaylistMenuListener {
    /** A row was tapped. */
    void onItemClick(FileItem item);

    /** The row at this adapter position was pressed long. */
    void onItemLongClick(int position);
}
