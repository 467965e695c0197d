package onedrive;

import Na.U_2;

import drive.item.DriveItem;
import utils.NotificationHelper2;

import androidx.lifecycle.I_2;

import java.io.File;
import java.util.List;

public final class FileUploadCallback implements P7.c_2 {
    public final int eventType;
    public final OneDriveViewModel viewModel;
    public final File mediaFile;
    public final String fileName;
    public final DriveItem directory;

    public FileUploadCallback(OneDriveViewModel oneDriveViewModel, File file, String str, DriveItem driveItem, int i) {
        this.eventType = i;
        this.viewModel = oneDriveViewModel;
        this.mediaFile = file;
        this.fileName = str;
        this.directory = driveItem;
    }

    @Override
    public final void accept(Object obj) {
        // Any nonzero eventType ignores obj. It cancels the notification for mediaFile's name and
        // finishes the upload.
        if (this.eventType != 0) {
            NotificationHelper2.getInstance(this.viewModel.getApplication()).cancel(this.mediaFile.getName(), false);
            this.viewModel.finishUpload(this.fileName, this.directory);
            return;
        }
        U_2 response = (U_2) obj;
        int code = response.a.d;
        // 201: the uploaded item was created
        if (code == 201) {
            I_2 items = this.viewModel.driveItems;
            // The current list is changed in place and passed back. It must be non-null and
            // mutable, or add throws.
            List list = (List) items.d();
            list.add((DriveItem) response.b);
            items.k(list);
            // Progress is set to 100 only for code 201. Any other code cancels the notification
            // instead.
            NotificationHelper2.getInstance(this.viewModel.getApplication()).updateProgress(100, this.mediaFile.getName(), false);
        } else {
            NotificationHelper2.getInstance(this.viewModel.getApplication()).cancel(this.mediaFile.getName(), false);
        }
        // finishUpload runs on every path, whatever the code.
        this.viewModel.finishUpload(this.fileName, this.directory);
    }
}
