/*
 * Every swap goes through the adapter's live list, so the data order follows the drag. A long drag
 * is made of many onMove calls. Each call swaps the dragged row with the row it passes over, so
 * the order moves one step at a time.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import base.BaseRecyclerAdapter;

/** Drag-to-reorder for a list adapter: a dragged row swaps places in the adapter's list, then the listener is told. */
public class MovieTouchHelper extends ItemTouchHelper.Callback {
    private final BaseRecyclerAdapter<?, ?> adapter;
    private MovedListener movedListener;

    public MovieTouchHelper(BaseRecyclerAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setMovedListener(MovedListener movedListener) {
        this.movedListener = movedListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only up and down drags are allowed. The swipe flags are 0, so no row can be swiped and
        // onSwiped does nothing.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        // A holder that is no longer bound reports NO_POSITION (-1). Refusing the move leaves the
        // list and the listener untouched.
        if (fromPosition < 0 || toPosition < 0) {
            return false;
        }
        // getList returns the adapter's own list, so this swap changes the rows' data.
        // notifyItemMoved then moves the row on screen to match.
        Collections.swap(adapter.getList(), fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        if (movedListener != null) {
            movedListener.onMovedListener();
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface MovedListener {
        void onMovedListener();
    }
}
