package base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: the context, an inflater and the rows' list. The list given to
 * the constructor is used as it is, so the caller's later changes to it show in the rows.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    private List<T> list;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    /** Shows a copy of the given rows in place of the current ones. */
    public void setList(List<? extends T> list) {
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        list.add(index, item);
        notifyItemInserted(index);
    }

    public void addAll(List<? extends T> items) {
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
