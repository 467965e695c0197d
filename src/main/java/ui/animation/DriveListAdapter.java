package ui.animation;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Base of the cloud screens' file lists: the rows' items and the inflater for their views. */
public abstract class DriveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List list;
    public final LayoutInflater layoutInflater;

    public DriveListAdapter(Context context, List list) {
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
}
