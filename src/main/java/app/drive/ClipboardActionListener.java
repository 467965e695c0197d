package app.drive;

import app.dispatch.DispatchRunnable;

import android.os.Handler;

import androidx.lifecycle.I_2;

import java.util.List;

import tasks.FailureListener;
import tasks.OnFailureListener;

import clipboard.ClipboardMode;

import events.EventListener;

import drive.api.FileDeleteDriveRequest;
import drive.api.FileDriveRequest;

import drive.model.DriveFile;

/**
 * Kind 1 handles a delete result, and any other kind handles a copy or cut result. Failure
 * handling is the same for every kind.
 */
public final class ClipboardActionListener implements FailureListener, OnFailureListener {
    public final int kind;
    public final TransferViewModel viewModel;
    public final EventListener listener;

    public ClipboardActionListener(TransferViewModel transferViewModel, EventListener eventListener, int i) {
        this.kind = i;
        this.viewModel = transferViewModel;
        this.listener = eventListener;
    }

    /**
     * Clears busy and reports FALSE to the listener, which may be null.
     */
    @Override
    public final void onFailure(Exception exception) {
        EventListener eventListener;
        I_2 busy;
        switch (this.kind) {
            case 0:
                busy = this.viewModel.isBusy;
                busy.i(Boolean.FALSE);
                eventListener = this.listener;
                if (eventListener != null) {
                    eventListener.onEvent(Boolean.FALSE);
                    return;
                }
                return;
            default:
                busy = this.viewModel.isBusy;
                busy.i(Boolean.FALSE);
                eventListener = this.listener;
                if (eventListener != null) {
                    eventListener.onEvent(Boolean.FALSE);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        I_2 loadingStatus;
        EventListener eventListener;
        switch (this.kind) {
            case 1:
                FileDeleteDriveRequest deleteRequest = (FileDeleteDriveRequest) obj;
                TransferViewModel transferViewModel = this.viewModel;
                loadingStatus = transferViewModel.loadingStatus;
                List list = (List) loadingStatus.d();
                // On an empty list lastIndex is -1, so the list is stored back, busy is cleared
                // and TRUE is reported.
                int lastIndex = list.size() - 1;
                if (lastIndex >= 0) {
                    ((DriveFile) list.get(lastIndex)).getClass();
                    throw null;
                }
                loadingStatus.k(list);
                transferViewModel.isBusy.i(Boolean.FALSE);
                eventListener = this.listener;
                if (eventListener != null) {
                    eventListener.onEvent(Boolean.TRUE);
                    return;
                }
                return;
            default:
                // A copy is finished at once, a cut goes on after a short delay
                FileDriveRequest copyRequest = (FileDriveRequest) obj;
                TransferViewModel transferViewModel2 = this.viewModel;
                ClipboardMode clipboardMode = transferViewModel2.state;
                ClipboardMode copyMode = ClipboardMode.Copy;
                eventListener = this.listener;
                // Copy reports success at once, and busy is left as it is.
                if (clipboardMode == copyMode) {
                    if (eventListener != null) {
                        eventListener.onEvent(Boolean.TRUE);
                        return;
                    }
                    return;
                } else if (clipboardMode == ClipboardMode.Cut) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one. The delay is 300 ms.
                    new Handler().postDelayed(new DispatchRunnable(4, transferViewModel2, eventListener), 300L);
                    return;
                } else {
                    // In any other mode the listener is never called.
                    return;
                }
        }
    }
}
