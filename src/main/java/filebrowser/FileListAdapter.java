/*
 * Shows FileItem rows with a title, a date or child count, an icon or thumbnail, and a checkmark
 * for selected paths. The items list and the selectedPaths list are held by reference and changed
 * by other code, after which refreshItems or a data-set notification redraws the rows. A leading
 * entry flagged parent stands for the enclosing folder. It is left out of selection counts, never
 * shows a checkmark and is skipped on refresh.
 */
package filebrowser;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import utils.DateFormatter;
import utils.ImageLoader;

public final class FileListAdapter extends RecyclerView.Adapter {
    public final List items;
    public final PlaylistMenuListener listener;
    public final List selectedPaths;
    /**
     * Taken from the parent view in onCreateViewHolder, so it is set before any row is bound.
     */
    public Context context;

    public FileListAdapter(List<FileItem> items, List<String> selectedPaths, PlaylistMenuListener listener) {
        this.items = items;
        this.listener = listener;
        this.selectedPaths = selectedPaths;
    }

    // the leading ".." entry is not counted
    public final int getSelectableCount() {
        List<FileItem> games = items;
        // For example, a parent entry plus four entries gives 4, and four entries with no parent
        // also gives 4.
        if (games.isEmpty() || !games.get(0).parent) {
            return games.size();
        }
        return games.size() - 1;
    }

    public final void refreshItems() {
        if (items.isEmpty()) {
            return;
        }
        // Starts at 1 when row 0 is the parent entry, so with five rows only positions 1 to 4 are
        // redrawn.
        int i = 0;
        if (((FileItem) items.get(0)).parent) {
            i = 1;
        }
        for (int index = i; index < items.size(); index++) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, final int position) {
        final FileItemHolder holder = (FileItemHolder) baseViewHolder;
        final FileItem item = (FileItem) items.get(position);
        if (item != null) {
            if (!TextUtils.isEmpty(item.name)) {
                holder.binding.tvTitle.setText(item.name);
            }
            // Rows with modified 0, such as the parent entry, get no date here.
            if (item.modified != 0) {
                holder.binding.tvDescription.setText(DateFormatter.format(new Date(item.modified)));
            }
            boolean directory = item.directory;
            boolean parent = item.parent;
            FileListAdapter adapter = holder.adapter;
            if (directory) {
                if (item.childCount != 0) {
                    // With childCount 3, the description becomes the items string formatted with
                    // 3, then a space, then the modified date, replacing the plain date.
                    holder.binding.tvDescription.setText(adapter.context.getString(R.string.items, new Object[]{item.childCount}) + " " + DateFormatter.format(new Date(item.modified)));
                }
                holder.binding.imIcon.setImageResource(R.drawable.ic_folder);
                holder.binding.imNext.setVisibility(View.VISIBLE);
                // Checked after the folder text, so a parent row always ends with the parent label
                // and a three-dot title.
                if (parent) {
                    holder.binding.tvDescription.setText(adapter.context.getString(R.string.parent_folder));
                    holder.binding.tvTitle.setText("...");
                }
            } else {
                holder.binding.imNext.setVisibility(View.GONE);
                ImageLoader.load(holder.binding.imIcon, item.path);
                holder.binding.imIcon.clearColorFilter();
            }
            // Hidden entries draw their icon at 30 percent opacity; the alpha is set on every bind
            // because holders are reused.
            ImageView imageView = holder.binding.imIcon;
            float f = 1.0f;
            if (item.hidden) {
                f = 0.30000001f;
            }
            imageView.setAlpha(f);
            // Each bind resets the row to unchecked before looking for an exact path match; a
            // recycled holder would otherwise keep the previous row's checkmark.
            holder.binding.imChecked.setVisibility(View.GONE);
            holder.binding.imIcon.setVisibility(View.VISIBLE);
            Iterator<String> iterator = adapter.selectedPaths.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    String fileItem = iterator.next();
                    if (!item.path.equals(fileItem) || parent) {
                    } else {
                        holder.binding.imChecked.setVisibility(View.VISIBLE);
                        holder.binding.imIcon.setVisibility(View.GONE);
                        break;
                    }
                } else {
                    break;
                }
            }
            holder.binding.llContainer.setOnClickListener(new AllowButtonClickListener(0, holder, item));
            holder.binding.llContainer.setOnLongClickListener(new ItemLongClickListener(holder, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View fileItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_file_folder, viewGroup, false);
        this.context = viewGroup.getContext();
        return new FileItemHolder(this, fileItem);
    }
}
