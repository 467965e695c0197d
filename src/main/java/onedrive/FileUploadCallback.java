/*
 * An RxJava Consumer that ends one file upload. eventType 0 handles the Retrofit response: on a
 * 201 it adds the returned DriveItem to the view model's folder list and sets the notification to
 * 100, and otherwise it cancels the notification. Any other eventType ignores obj and cancels.
 * Every path then calls finishUpload with the file name and target directory.
 */
package onedrive;

import retrofit2.Response;

import drive.item.DriveItem;
import utils.NotificationHelper2;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.List;

public final class FileUploadCallback implements io.reactivex.rxjava3.functions.Consumer {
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
        // Non-zero types do not read obj, so the same instance works for the failure path whatever
        // value arrives.
        if (this.eventType != 0) {
            NotificationHelper2.getInstance(this.viewModel.getApplication()).cancel(this.mediaFile.getName(), false);
            this.viewModel.finishUpload(this.fileName, this.directory);
            return;
        }
        Response response = (Response) obj;
        int code = response.code();
        // 201: the uploaded item was created
        if (code == 201) {
            MutableLiveData items = this.viewModel.folderItems;
            // The current list is changed in place and set again, because setValue notifies
            // observers even for the same instance. LiveData requires setValue on the main thread.
            List list = (List) items.getValue();
            list.add((DriveItem) response.body());
            items.setValue(list);
            NotificationHelper2.getInstance(this.viewModel.getApplication()).updateProgress(100, this.mediaFile.getName(), false);
        } else {
            NotificationHelper2.getInstance(this.viewModel.getApplication()).cancel(this.mediaFile.getName(), false);
        }
        this.viewModel.finishUpload(this.fileName, this.directory);
    }
}
