package app.dropbox.handlers;

import com.dropbox.core.util.IOUtil;

import java.io.Serializable;

import utils.NotificationHelper2;

/**
 * Progress of a Dropbox upload on its notification (the onProgress of the merged
 * DroppedEventsWriter, moved here): target is the DropboxViewModel, eventCount the file's size and
 * source its name.
 */
public final class UploadProgressListener implements IOUtil.ProgressListener {
    public final Object source;
    public final Object target;
    public final long eventCount;

    @Override
    public void onProgress(long bytesWritten) {
        DropboxViewModel dvm = (DropboxViewModel) this.target;
        if (dvm.uploader != null) {
            // Here eventCount is the total size. With a total of 5000, 2500 written gives 50.
            int progress = (int) (bytesWritten * 100L / this.eventCount);
            NotificationHelper2.getInstance(dvm.getApplication()).updateProgress(progress, (String) this.source, false);
        }
    }

    public UploadProgressListener(Object model, long notificationId, Serializable stringValue) {
        this.target = model;
        this.eventCount = notificationId;
        this.source = stringValue;
    }
}
