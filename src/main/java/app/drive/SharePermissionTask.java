/*
 * Shares one Drive file and tracks its transfer for a TransferViewModel. As a Single source it
 * grants read access to anyone, reads back the file's web link and emits it. As an EventListener
 * it shows incoming progress values in a notification. As a failure listener it shows a failure
 * notification and removes the file from the view model's downloads.
 */
package app.drive;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.IOException;

import events.EventListener;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.rxjava3.core.SingleEmitter;

import utils.NotificationHelper2;

import com.google.api.services.drive.Drive;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Permission;

public final class SharePermissionTask implements SingleOnSubscribe, EventListener, OnFailureListener {
    public final TransferViewModel viewModel;
    public final File file;

    public SharePermissionTask(TransferViewModel transferViewModel, File driveFile) {
        this.viewModel = transferViewModel;
        this.file = driveFile;
    }

    @Override
    public final void onEvent(Object obj) {
        // Progress arrives as a Double and is truncated, e.g. 42.9 shows as 42.
        double doubleValue = (Double) obj;
        NotificationHelper2 b = NotificationHelper2.getInstance(this.viewModel.getApplication());
        File driveFile = this.file;
        b.updateProgress((int) doubleValue, driveFile.getName(), true);
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        TransferViewModel transferViewModel = this.viewModel;
        transferViewModel.getClass();
        this.file.getClass();
        DriveSession driveSession = transferViewModel.repository;
        driveSession.getClass();
        // Grants read access to anyone
        Permission drivePermission = new Permission();
        drivePermission.setType("anyone");
        drivePermission.setRole("reader");
        // The file's link, copied once anyone may read it; empty when sharing failed.
        String link = "";
        try {
            if (false) {
                throw (IOException) null;
            }
            Drive driveClient = driveSession.driveService;
            driveClient.getClass();
            driveClient.permissions().create(this.file.getId(), drivePermission).execute();
            // The link is fetched only after the permission call returns; if either call throws,
            // the catch leaves link empty.
            link = driveClient.files().get(this.file.getId()).setFields("webViewLink").execute().getWebViewLink();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Success is emitted even after an IOException, so subscribers see an empty link in that
        // case.
        emitter.onSuccess(link);
    }

    @Override
    public final void onFailure(Exception exception) {
        TransferViewModel transferViewModel = this.viewModel;
        NotificationHelper2 b = NotificationHelper2.getInstance(transferViewModel.getApplication());
        // true is passed here as in onEvent, while UploadResultListener passes false.
        b.showFailure(this.file.getName(), true);
        transferViewModel.removeDownload(this.file);
    }
}
