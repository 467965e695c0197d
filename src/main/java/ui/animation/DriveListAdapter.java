package ui.animation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.databinding.ItemFileVerticalBinding;
import com.cloud.filecloudmanager.listener.ItemOptionListener;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.google.api.services.drive.model.File;

import java.util.List;

import events.EventListener;
import utils.FileTypes;
import utils.ImageLoader;

/**
 * Base of the cloud screens' file lists: the rows' items and the inflater for their views. Used as
 * it is, it is the Google Drive screen's list of Drive files: a tap on a row hands its
 * file to selectionHelper, its "more" button to optionListener, and the row of selectedItem (the
 * file on the clipboard) is dimmed.
 */
public class DriveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List list;
    public final LayoutInflater layoutInflater;
    public ItemOptionListener optionListener;
    public EventListener selectionHelper;
    public Object selectedItem;

    public DriveListAdapter(Context context, List<Object> list) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Appends an item and shows it. */
    public void add(Object item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_file_vertical, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        File file = (File) list.get(position);
        ItemFileVerticalBinding binding = ItemFileVerticalBinding.bind(holder.itemView);
        binding.tvTitle.setText(file.getName());
        if ("folder".equals(FileTypes.categoryOf(file.getMimeType()))) {
            binding.imIcon.setImageResource(R.drawable.ic_folder);
            binding.tvSize.setVisibility(View.GONE);
        } else {
            ImageLoader.load(binding.imIcon, file.getName());
            binding.tvSize.setVisibility(View.VISIBLE);
            binding.tvSize.setText(file.getSize() == null ? "" : FileTypes.formatSize(file.getSize()));
        }
        holder.itemView.setOnClickListener(view -> {
            if (selectionHelper != null) {
                selectionHelper.onEvent(file);
            }
        });
        binding.imMore.setOnClickListener(view -> {
            if (optionListener != null) {
                optionListener.onItemOptionSelectListener(file, binding.imMore, position);
            }
        });
        boolean marked = selectedItem instanceof File && ((File) selectedItem).getId().equals(file.getId());
        holder.itemView.setAlpha(marked ? 0.3f : 1.0f);
    }
}
