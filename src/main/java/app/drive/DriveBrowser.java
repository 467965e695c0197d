/*
 * Drives folder browsing for a TransferViewModel, acting as an RxJava Consumer, Action and
 * SingleOnSubscribe and as a Play services success and failure listener. subscribe() lists one
 * folder's children page by page, keeps folders plus video, audio and image files, sorts them and
 * emits the list. accept(), picked by kind, writes such a list into loadingStatus, raises the busy
 * flag on subscription, or copies a link to the clipboard. onSuccess puts a newly created file at
 * the front of the list, and onFailure and run() clear the busy flag.
 */
package app.drive;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.google.api.services.drive.Drive;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.rxjava3.core.SingleEmitter;

import io.reactivex.rxjava3.disposables.Disposable;

import utils.FileTypes;
import utils.MimeTypes;

import sorting.SortComparator;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

public final class DriveBrowser implements Consumer, OnSuccessListener, OnFailureListener, Action, SingleOnSubscribe {
    /**
     * Only accept() looks at this; subscribe, onSuccess, onFailure and run behave the same for
     * every kind.
     */
    public final int kind;
    public final TransferViewModel viewModel;
    /** The folder whose children kind 8 lists; null is the Drive root. */
    public File folder;

    public DriveBrowser(TransferViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        MutableLiveData busy;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 3 act as the subscription hook: the Disposable is ignored and busy
                // is set.
                Disposable signal = (Disposable) obj;
                busy = this.viewModel.isBusy;
                busy.postValue(Boolean.TRUE);
                return;
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
            default:
                List list = (List) obj;
                // setValue must run on the main thread; the emitted list replaces the previous
                // one.
                this.viewModel.loadingStatus.setValue(list);
                return;
            case 3:
                Disposable signal2 = (Disposable) obj;
                busy = this.viewModel.isBusy;
                busy.postValue(Boolean.TRUE);
                return;
            case 5:
                // Copies the text to the clipboard and tells the user
                TransferViewModel transferViewModel = this.viewModel;
                transferViewModel.getClass();
                // An empty text shows no toast and leaves the clipboard unchanged.
                if (!TextUtils.isEmpty(obj.toString())) {
                    Context context = transferViewModel.appContext;
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, context.getString(R.string.link_copied), 0).show();
                    CharSequence obj2 = obj.toString();
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copy", obj2));
                    return;
                }
                return;
        }
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        TransferViewModel transferViewModel = this.viewModel;
        transferViewModel.getClass();
        ArrayList list = new ArrayList();
        DriveSession driveSession = transferViewModel.repository;
        driveSession.getClass();
        // Raw results from every page collect here before filtering into list.
        ArrayList driveFiles = new ArrayList();
        try {
            Drive driveClient = driveSession.driveService;
            driveClient.getClass();
            Drive.Files files = driveClient.files();
            // Only the children of the folder shown, as Drive's query language asks for them.
            String pageToken = null;
            do {
                // With folder id abc the query reads 'abc' in parents and trashed = false; only
                // the four listed file fields are fetched, plus the token for the next page.
                Drive.Files.List request = files.list().setQ("'" + (folder == null ? "root" : folder.getId()) + "' in parents and trashed = false")
                        .setFields("nextPageToken, files(id,name,mimeType,size)").setPageToken(pageToken);
                FileList result = (FileList) request.execute();
                driveFiles.addAll(result.getFiles());
                // The first request goes out with no token; a null token means the last page was
                // read and ends the loop.
                pageToken = result.getNextPageToken();
            } while (pageToken != null);
        } catch (IOException e) {
            System.out.println("An error occurred: " + e);
            // A failure on any page ends the whole listing with an error, and files already read
            // are dropped.
            emitter.onError(e);
            return;
        }
        // Only folders and media files are listed
        Iterator it = driveFiles.iterator();
        while (it.hasNext()) {
            File driveFile = (File) it.next();
            // The media test looks at the file name, while the folder test looks at Drive's MIME
            // type.
            String category = MimeTypes.getCategory(driveFile.getName());
            if (FileTypes.categoryOf(driveFile.getMimeType()).equals("folder") || category.equals("video") || category.equals("audio") || category.equals("image")) {
                list.add(driveFile);
            }
        }
        Collections.sort(list, new SortComparator(7));
        emitter.onSuccess(list);
    }

    @Override
    public final void onFailure(Exception exception) {
        this.viewModel.isBusy.postValue(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(Object obj) {
        File driveFile = (File) obj;
        TransferViewModel transferViewModel = this.viewModel;
        // A null result adds nothing but still clears busy.
        if (driveFile != null) {
            MutableLiveData loadingStatus = transferViewModel.loadingStatus;
            List list = (List) loadingStatus.getValue();
            // Index 0 shows the new file first without re-sorting; loadingStatus must already hold
            // a list.
            list.add(0, driveFile);
            loadingStatus.setValue(list);
        }
        transferViewModel.isBusy.postValue(Boolean.FALSE);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                this.viewModel.isBusy.postValue(Boolean.FALSE);
                return;
            default:
                this.viewModel.isBusy.postValue(Boolean.FALSE);
                return;
        }
    }

    /**
     * Kind 8 constructor for the listing in subscribe(); file is the folder to list, null for the
     * root.
     */
    public DriveBrowser(TransferViewModel transferViewModel, File file) {
        this.kind = 8;
        this.viewModel = transferViewModel;
        this.folder = file;
    }
}
