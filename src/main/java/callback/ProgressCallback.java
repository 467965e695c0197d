package callback;

import java.io.File;

import app.drive.TransferViewModel;
import events.EventListener;
import utils.NotificationHelper2;

/**
 * Progress of a Drive upload (kind 4, the one the view model builds): each percentage the upload
 * reports moves the file's upload notification.
 */
public final class ProgressCallback implements EventListener {
    public final int kind;
    public final TransferViewModel viewModel;
    public final File file;

    public ProgressCallback(int kind, TransferViewModel viewModel, File file) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.file = file;
    }

    @Override
    public void onEvent(Object value) {
        // The value is a Double; the fraction is dropped, as for downloads.
        NotificationHelper2.getInstance(viewModel.getApplication())
                .updateProgress((int) (double) (Double) value, file.getName(), false);
    }
}
