package app.drive;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;

import events.FileEvent;

import utils.NotificationHelper2;

/**
 * The end of a Drive download (kind 2 of the merged app.dropbox.handlers.TaskRunner's onSuccess, moved
 * here): first is the TransferViewModel, second the local file and third the Drive file.
 */
public final class DownloadSuccessListener implements OnSuccessListener<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DownloadSuccessListener(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onSuccess(Object result) {
        TransferViewModel viewModel = (TransferViewModel) this.first;
        bus.EventBus.getInstance().post(new FileEvent(((java.io.File) this.second).getPath()));
        NotificationHelper2 notifications = NotificationHelper2.getInstance(viewModel.getApplication());
        File file = (File) this.third;
        // Progress is set to 100 after a FileEvent with the local path has been posted.
        notifications.showProgress(100, file.getName(), true);
        viewModel.removeDownload(file);
    }
}
