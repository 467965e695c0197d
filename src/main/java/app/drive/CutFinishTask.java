package app.drive;

import com.google.api.services.drive.model.File;

import events.EventListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The end of a cut (kind 4), once its copy is made: the file on the clipboard is deleted where it
 * was, and the listener is told whether that worked.
 */
public final class CutFinishTask implements Runnable {
    public final int kind;
    public final TransferViewModel viewModel;
    public final EventListener listener;

    public CutFinishTask(int kind, TransferViewModel viewModel, EventListener listener) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void run() {
        File source = (File) viewModel.messages.getValue();
        viewModel.disposables.add(Completable.fromAction(() -> DriveSession.instance.driveService.files().delete(source.getId()).execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> tell(Boolean.TRUE), error -> tell(Boolean.FALSE)));
    }

    private void tell(Boolean done) {
        if (listener != null) {
            listener.onEvent(done);
        }
    }
}
