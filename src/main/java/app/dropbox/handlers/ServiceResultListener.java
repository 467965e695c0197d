package app.dropbox.handlers;

import com.dropbox.core.util.IOUtil;
import com.dropbox.core.v2.files.FileMetadata;

import io.reactivex.rxjava3.core.CompletableEmitter;

import utils.NotificationHelper2;

/**
 * Progress of a Dropbox download (DropboxTransferTask's download) on its notification: the share of
 * the file's size written so far.
 */
public final class ServiceResultListener implements IOUtil.ProgressListener {
    public final DropboxViewModel viewModel;
    public final long size;
    public final FileMetadata metadata;

    public ServiceResultListener(DropboxViewModel viewModel, long size, CompletableEmitter emitter, FileMetadata metadata) {
        this.viewModel = viewModel;
        this.size = size;
        this.metadata = metadata;
    }

    @Override
    public void onProgress(long bytesWritten) {
        NotificationHelper2.getInstance(viewModel.getApplication())
                .updateProgress((int) (bytesWritten * 100L / size), metadata.getName(), true);
    }
}
