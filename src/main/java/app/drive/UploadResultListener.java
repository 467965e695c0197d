package app.drive;

import androidx.lifecycle.I_2;

import java.io.File;
import java.util.List;

import tasks.FailureListener;
import tasks.OnFailureListener;

import utils.NotificationHelper2;

import drive.model.DriveFile;

/**
 * Handles the end of one upload. The name and mimeType identify the pending entry, which is
 * removed on success and on failure.
 */
public final class UploadResultListener implements OnFailureListener, FailureListener {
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
        // False marks an upload, matching the flag used in updateProgress.
        b.showFailure(this.file.getName(), false);
        transferViewModel.removeFile(this.name, this.mimeType);
    }

    @Override
    public final void onSuccess(Object obj) {
        DriveFile driveFile = (DriveFile) obj;
        TransferViewModel transferViewModel = this.viewModel;
        // Progress is set to 100 so the notification shows completion even if the last progress
        // event was lower.
        NotificationHelper2.getInstance(transferViewModel.getApplication()).updateProgress(100, this.file.getName(), false);
        transferViewModel.removeFile(this.name, this.mimeType);
        I_2 loadingStatus = transferViewModel.loadingStatus;
        List list = (List) loadingStatus.d();
        // The uploaded file is put first in the shown list. The current list must already be set.
        list.add(0, driveFile);
        loadingStatus.k(list);
    }
}
