package app.callbacks;

import androidx.lifecycle.MutableLiveData;

import app.drive.DriveActionHandler;
import app.drive.TransferViewModel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;

import java.util.Iterator;
import java.util.List;

/**
 * The end of a Drive rename (kind 3 of the merged app.dropbox.handlers.TaskRunner's onSuccess, moved
 * here): the listed file with the renamed file's id takes the new name, and the handler is told TRUE.
 */
public final class RenameSuccessListener implements OnSuccessListener<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final String name;

    public RenameSuccessListener(TransferViewModel viewModel, File file, String name, DriveActionHandler handler) {
        this.kind = 3;
        this.first = viewModel;
        this.second = file;
        this.third = handler;
        this.name = name;
    }

    @Override
    public void onSuccess(Object result) {
        TransferViewModel viewModel = (TransferViewModel) this.first;
        MutableLiveData filesData = viewModel.loadingStatus;
        List files = (List) filesData.getValue();
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            File listed = (File) iterator.next();
            if (listed.getId().equals(((File) this.second).getId())) {
                listed.setName(name);
            }
        }
        // The list is re-posted and loading cleared before the optional callback receives
        // TRUE.
        filesData.setValue(files);
        viewModel.isBusy.postValue(Boolean.FALSE);
        DriveActionHandler callback = (DriveActionHandler) this.third;
        if (callback != null) {
            callback.onEvent(Boolean.TRUE);
        }
    }
}
