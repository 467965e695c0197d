/*
 * Binds Dropbox file and folder entries into vertical list rows. For each row, onBindViewHolder
 * reads display preferences to choose the title form, the date/size line and the divider. It picks
 * a thumbnail path: image and video files go through Picasso using a dropbox-scheme URI built from
 * the lower-case path, and other files get an icon by name. Click handlers are attached per row,
 * and the entry whose lower-case path matches selectedItem is dimmed. FileViewHolder keeps a
 * reference back to this adapter, which is how the option listener and selectedItem are reached.
 */
package filelist;

import filebrowser.AllowButtonClickListener;

import app.dropbox.handlers.ThumbnailLoader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c3.AppPreferences;
import utils.FileTypes;

import com.cloud.filecloudmanager.listener.ItemOptionListener;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import ui.animation.DriveListAdapter;

import events.EventListener;

import utils.DateFormatter;
import utils.ImageLoader;

import files.FileExtensions;

public final class FileListAdapter extends DriveListAdapter {
    public EventListener selectionHelper;
    /**
     * Read at click time by FileOptionClickListener, so it can be set after the rows are bound.
     */
    public ItemOptionListener itemOptionListener;
    /**
     * Matched by lower-case path during binding, so the dimming only appears once the rows are
     * rebound.
     */
    public Metadata selectedItem;

    public FileListAdapter(Context context, List<Metadata> list) {
        super(context, (List) list);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Metadata fileItem = (Metadata) this.list.get(i);
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        if (fileItem != null) {
            // Equivalent to a non-empty check; a null or empty name leaves the previous title in
            // the reused row.
            if (true ^ TextUtils.isEmpty(fileItem.getName())) {
                if (AppPreferences.preferences.getBoolean("show full name", true)) {
                    fileViewHolder.binding.tvTitle.setText(FileExtensions.getName(fileItem.getName()));
                } else {
                    fileViewHolder.binding.tvTitle.setText(FileExtensions.getBaseName(fileItem.getName()));
                }
            }
            // Clears the icon first so that a recycled row does not briefly show the previous
            // item's image while the new one loads.
            fileViewHolder.binding.imIcon.setImageResource(0);
            if (fileItem instanceof FileMetadata) {
                // 0 is View.VISIBLE; folders set this to 8 (GONE), so file rows must turn the size
                // view back on.
                fileViewHolder.binding.tvSize.setVisibility(0);
                fileViewHolder.binding.tvSize.setText(FileTypes.formatSize(((FileMetadata) fileItem).getSize()));
                if (AppPreferences.preferences.getBoolean("show file size", true)) {
                    // The date and size are separated by three tabs, for example
                    // "<date>\t\t\t<size>".
                    fileViewHolder.binding.tvSize.setText(DateFormatter.format(((FileMetadata) fileItem).getClientModified()) + "\t\t\t" + FileTypes.formatSize(((FileMetadata) fileItem).getSize()));
                } else {
                    fileViewHolder.binding.tvSize.setText(DateFormatter.format(((FileMetadata) fileItem).getClientModified()));
                }
                if (!ImageLoader.isImageFile(fileItem.getName()) && !ImageLoader.isVideoFile(fileItem.getName())) {
                    ImageLoader.load(fileViewHolder.binding.imIcon, fileItem.getName());
                } else {
                    Picasso picasso = ThumbnailLoader.picasso;
                    Uri uriBuild = new Uri.Builder().scheme("dropbox").authority("dropbox").path(((FileMetadata) fileItem).getPathLower()).build();
                    RequestCreator requestCreator = picasso.load(uriBuild);
                    requestCreator.placeholder(R.drawable.ic_photo);
                    requestCreator.error(R.drawable.ic_photo);
                    requestCreator.into(fileViewHolder.binding.imIcon);
                }
            } else if (fileItem instanceof FolderMetadata) {
                fileViewHolder.binding.imIcon.setImageResource(R.drawable.ic_folder);
                fileViewHolder.binding.tvSize.setVisibility(8);
            }
            // Setting the divider visibility explicitly in both branches matters because rows are
            // recycled.
            if (AppPreferences.preferences.getBoolean("show dividers in explorer", true)) {
                fileViewHolder.binding.viewLine.setVisibility(0);
            } else {
                fileViewHolder.binding.viewLine.setVisibility(8);
            }
            fileViewHolder.itemView.setOnClickListener(new AllowButtonClickListener(1, fileViewHolder, fileItem));
            // Captures the bind-time position i, which is passed on to the option listener when
            // the button is clicked.
            fileViewHolder.binding.imMore.setOnClickListener(new FileOptionClickListener(fileViewHolder, fileItem, i));
            // the currently selected item is shown dimmed
            Metadata selectedItem = fileViewHolder.adapter.selectedItem;
            if (selectedItem != null && selectedItem.getPathLower().equals(fileItem.getPathLower())) {
                // Alpha is reset to 1.0 in the other branch, so a recycled row never keeps the
                // dimming of an earlier item.
                fileViewHolder.itemView.setAlpha(0.3f);
            } else {
                fileViewHolder.itemView.setAlpha(1.0f);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates without attaching to the parent; the RecyclerView attaches the row itself.
        View viewInflate = this.layoutInflater.inflate(R.layout.item_file_vertical, parent, false);
        return new FileViewHolder(this, viewInflate);
    }
}
