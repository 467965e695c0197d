package app.drive;

import io.reactivex.rxjava3.core.w_2;

import java.io.IOException;

import events.EventListener;

import tasks.FailureListener;

import emitters.Emitter;

import utils.NotificationHelper2;

import drive.api.DriveClient;
import drive.api.PermissionResource;

import drive.model.DriveFile;
import drive.model.DrivePermission;

/**
 * Reports download progress for the file, shares the file with an emitter, and handles download
 * failure.
 */
public final class SharePermissionTask implements w_2, EventListener, FailureListener {
    public final TransferViewModel viewModel;
    public final DriveFile file;

    public SharePermissionTask(TransferViewModel transferViewModel, DriveFile driveFile) {
        this.viewModel = transferViewModel;
        this.file = driveFile;
    }

    @Override
    public final void onEvent(Object obj) {
        // The value must be a Double. The fraction is dropped, so 42.9 shows as 42.
        double doubleValue = (Double) obj;
        NotificationHelper2 b = NotificationHelper2.getInstance(this.viewModel.getApplication());
        DriveFile driveFile = this.file;
        b.updateProgress((int) doubleValue, driveFile.name, true);
    }

    @Override
    public final void e(Emitter emitter) {
        TransferViewModel transferViewModel = this.viewModel;
        transferViewModel.getClass();
        this.file.getClass();
        DriveSession driveSession = transferViewModel.repository;
        driveSession.getClass();
        // Grants read access to anyone
        DrivePermission drivePermission = new DrivePermission();
        drivePermission.type = "anyone";
        drivePermission.role = "reader";
        try {
            if (false) {
                throw (IOException) null;
            }
            DriveClient driveClient = driveSession.driveService;
            driveClient.getClass();
            new PermissionResource(driveClient).createPermission(drivePermission);
        } catch (IOException e) {
            e.printStackTrace();
        }
        emitter.emit(null);
    }

    /**
     * True marks a download here; UploadResultListener passes false for uploads.
     */
    @Override
    public final void onFailure(Exception exception) {
        TransferViewModel transferViewModel = this.viewModel;
        NotificationHelper2 b = NotificationHelper2.getInstance(transferViewModel.getApplication());
        b.showFailure(this.file.name, true);
        transferViewModel.removeDownload(this.file);
    }
}
