/*
 * Handles the outcome of one local file upload for a TransferViewModel. On success it shows full
 * progress in the notification, removes the pending entry named by name and mimeType, and puts the
 * returned Drive File at the front of loadingStatus. On failure it shows a failure notification
 * and removes the same entry, leaving the list as it was.
 */
package app.drive;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.List;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import utils.NotificationHelper2;

public final class UploadResultListener implements OnSuccessListener, OnFailureListener {
    public final TransferViewModel viewModel;
    public final File file;
    public final String name;
    public final String mimeType;

    public UploadResultListener(TransferViewModel transferViewModel, File file, String str, String str2) {
        this.viewModel = transferViewModel;
        this.file = file;
        this.name = str;
        this.mimeType = str2;
    }

    @Override
    public final void onFailure(Exception exception) {
        TransferViewModel transferViewModel = this.viewModel;
        NotificationHelper2 b = NotificationHelper2.getInstance(transferViewModel.getApplication());
        b.showFailure(this.file.getName(), false);
        transferViewModel.removeFile(this.name, this.mimeType);
    }

    @Override
    public final void onSuccess(Object obj) {
        com.google.api.services.drive.model.File driveFile = (com.google.api.services.drive.model.File) obj;
        TransferViewModel transferViewModel = this.viewModel;
        NotificationHelper2.getInstance(transferViewModel.getApplication()).updateProgress(100, this.file.getName(), false);
        transferViewModel.removeFile(this.name, this.mimeType);
        MutableLiveData loadingStatus = transferViewModel.loadingStatus;
        List list = (List) loadingStatus.getValue();
        // loadingStatus must already hold a list; the upload shows first without re-sorting.
        list.add(0, driveFile);
        loadingStatus.setValue(list);
    }
}
