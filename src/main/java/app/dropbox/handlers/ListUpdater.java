/*
 * An RxJava Consumer that applies a finished Dropbox operation to the view model's file list,
 * matching entries by lower-cased path against item. Kind 0 replaces the matching entry with the
 * emitted Metadata and clears the loading flag. Any other kind removes the matching entry. Both
 * notify the callback afterwards.
 */
package app.dropbox.handlers;

import androidx.lifecycle.MutableLiveData;

import com.dropbox.core.v2.files.Metadata;

import java.util.List;

import events.EventListener;

public final class ListUpdater implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final int kind;
    public final DropboxViewModel viewModel;
    public final Metadata item;
    public final EventListener callback;

    public ListUpdater(DropboxViewModel viewModel, Metadata item, EventListener callback, int kind) {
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
                Metadata meta = (Metadata) f;
                DropboxViewModel dvm = this.viewModel;
                MutableLiveData dataHolder = dvm.fileList;
                List currentList = (List) dataHolder.getValue();
                // The search runs from the end of the list, and only the first match found from
                // the end is changed. This assumes fileList already holds a list; an empty list
                // skips the loop.
                int index = currentList.size() - 1;
                if (index >= 0) {
                    while (true) {
                        if (((Metadata) currentList.get(index)).getPathLower().equals(this.item.getPathLower())) {
                            currentList.remove(index);
                            currentList.add(index, meta);
                            break;
                        }
                        index--;
                        if (index < 0) {
                            break;
                        }
                    }
                }
                // The same list object is modified in place and then set again, so observers are
                // notified. Because setValue is used, this must run on the main thread.
                dataHolder.setValue(currentList);
                dvm.loadingStatus.postValue(Boolean.FALSE);
                EventListener listener = this.callback;
                if (listener != null) {
                    // TRUE is sent even when no entry matched the path.
                    listener.onEvent(Boolean.TRUE);
                }
            }
            // Removes the match without inserting anything, and leaves loadingStatus unchanged.
            default -> {
                Metadata meta = (Metadata) f;
                MutableLiveData dataHolder = this.viewModel.fileList;
                List copy = (List) dataHolder.getValue();
                int index = copy.size() - 1;
                if (index >= 0) {
                    while (true) {
                        if (((Metadata) copy.get(index)).getPathLower().equals(this.item.getPathLower())) {
                            copy.remove(index);
                            break;
                        }
                        index--;
                        if (index < 0) {
                            break;
                        }
                    }
                }
                dataHolder.setValue(copy);
                EventListener listener = this.callback;
                if (listener != null) {
                    listener.onEvent(Boolean.TRUE);
                }
            }
        }
    }
}
