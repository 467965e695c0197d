/*
 * Reports the outcome of a Drive delete, copy or cut request that a Play services task ran, with
 * the kind given at construction picking the branch. On success, kind 1 takes the result as the
 * executed delete request and drops every file with its id from the view model's list. Any other
 * kind takes the result as a copy request and either reports TRUE at once or, for a cut, hands off
 * to CutFinishTask after a delay. On failure every kind clears the busy flag and reports FALSE.
 * The view model's isBusy and loadingStatus LiveData are the state all branches share.
 */
package app.drive;


import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import clipboard.ClipboardMode;

import events.EventListener;

import com.google.api.services.drive.Drive;

import com.google.api.services.drive.model.File;

public final class ClipboardActionListener implements OnFailureListener, OnSuccessListener {
    /**
     * Only onSuccess looks at this: 1 means delete, and any other value means copy or cut;
     * onFailure does the same thing for every value.
     */
    public final int kind;
    public final TransferViewModel viewModel;
    /**
     * May be null; each report checks for null first and otherwise skips the event.
     */
    public final EventListener listener;

    public ClipboardActionListener(TransferViewModel transferViewModel, EventListener eventListener, int i) {
        this.kind = i;
        this.viewModel = transferViewModel;
        this.listener = eventListener;
    }

    @Override
    public final void onFailure(Exception exception) {
        EventListener eventListener;
        MutableLiveData busy;
        switch (this.kind) {
            case 0:
                busy = this.viewModel.isBusy;
                // postValue hands the update to the main thread, so this callback may run on any
                // thread.
                busy.postValue(Boolean.FALSE);
                eventListener = this.listener;
                if (eventListener != null) {
                    eventListener.onEvent(Boolean.FALSE);
                    return;
                }
                return;
            default:
                busy = this.viewModel.isBusy;
                busy.postValue(Boolean.FALSE);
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
        MutableLiveData loadingStatus;
        EventListener eventListener;
        switch (this.kind) {
            case 1:
                Drive.Files.Delete deleteRequest = (Drive.Files.Delete) obj;
                TransferViewModel transferViewModel = this.viewModel;
                loadingStatus = transferViewModel.loadingStatus;
                // The list is edited in place and must already be set, since size() is called on
                // it directly.
                List list = (List) loadingStatus.getValue();
                // The deleted file leaves the list, which is stored back; busy is cleared and TRUE
                // is reported.
                for (int lastIndex = list.size() - 1; lastIndex >= 0; lastIndex--) {
                    // Walking from the last index down lets remove() shift later entries without
                    // skipping any, e.g. ids [a, b, a] with a deleted leaves [b].
                    if (((File) list.get(lastIndex)).getId().equals(deleteRequest.getFileId())) {
                        list.remove(lastIndex);
                    }
                }
                // Storing the same list back makes observers see the change; setValue must run on
                // the main thread, unlike the postValue after it.
                loadingStatus.setValue(list);
                transferViewModel.isBusy.postValue(Boolean.FALSE);
                eventListener = this.listener;
                if (eventListener != null) {
                    eventListener.onEvent(Boolean.TRUE);
                    return;
                }
                return;
            default:
                // A copy is finished at once, a cut goes on after a short delay
                Drive.Files.Copy copyRequest = (Drive.Files.Copy) obj;
                TransferViewModel transferViewModel2 = this.viewModel;
                // The view model's clipboard mode decides the follow-up; with neither Copy nor Cut
                // set, nothing is reported and busy is left as it is.
                ClipboardMode clipboardMode = transferViewModel2.state;
                ClipboardMode copyMode = ClipboardMode.Copy;
                eventListener = this.listener;
                if (clipboardMode == copyMode) {
                    if (eventListener != null) {
                        eventListener.onEvent(Boolean.TRUE);
                        return;
                    }
                    return;
                } else if (clipboardMode == ClipboardMode.Cut) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one; CutFinishTask with tag 4 gets the view model and
                    // listener after 300 ms.
                    new Handler().postDelayed(new CutFinishTask(4, transferViewModel2, eventListener), 300L);
                    return;
                } else {
                    return;
                }
        }
    }
}
