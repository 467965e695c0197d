package app.dropbox.handlers;

import androidx.lifecycle.I_2;

import files.EntryInfo;

import java.util.List;

import listeners.EventListener;

/**
 * Applies an Rx result to the items list: kind 0 replaces the entry whose id matches item, and any
 * other kind removes it.
 */
public final class ListUpdater implements callbacks.ConsumerListener {
    public final int kind;
    public final DropboxViewModel viewModel;
    public final EntryInfo item;
    public final EventListener callback;

    public ListUpdater(DropboxViewModel viewModel, EntryInfo item, EventListener callback, int kind) {
        DropboxViewModel dropboxViewModel = viewModel;
        this.viewModel = dropboxViewModel;
        this.item = item;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void accept(Object f) {
        switch (kind) {
            case 0 -> {
                EntryInfo meta = (EntryInfo) f;
                DropboxViewModel dvm = this.viewModel;
                I_2 dataHolder = dvm.items;
                // The list held by items is changed in place and then set again; a null list
                // throws here.
                List currentList = (List) dataHolder.d();
                // Scans from the end and stops at the first match, so only the last entry with
                // that id changes. With no match the list is left as it is but still published.
                int index = currentList.size() - 1;
                if (index >= 0) {
                    while (true) {
                        if (((EntryInfo) currentList.get(index)).getId().equals(this.item.getId())) {
                            currentList.remove(index);
                            // Removing and then adding at the same index keeps the entry in its
                            // position.
                            currentList.add(index, meta);
                            break;
                        }
                        index--;
                        if (index < 0) {
                            break;
                        }
                    }
                }
                dataHolder.k(currentList);
                // Only the replace path clears the loading flag.
                dvm.loading.i(Boolean.FALSE);
                EventListener listener = this.callback;
                if (listener != null) {
                    listener.onEvent(Boolean.TRUE);
                }
            }
            default -> {
                EntryInfo meta = (EntryInfo) f;
                I_2 dataHolder = this.viewModel.items;
                List copy = (List) dataHolder.d();
                int index = copy.size() - 1;
                if (index >= 0) {
                    while (true) {
                        if (((EntryInfo) copy.get(index)).getId().equals(this.item.getId())) {
                            copy.remove(index);
                            break;
                        }
                        index--;
                        if (index < 0) {
                            break;
                        }
                    }
                }
                dataHolder.k(copy);
                EventListener listener = this.callback;
                if (listener != null) {
                    listener.onEvent(Boolean.TRUE);
                }
            }
        }
    }
}
