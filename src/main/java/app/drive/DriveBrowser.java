package app.drive;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.I_2;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;

import io.reactivex.rxjava3.core.w_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import functions.CompletionListener;
import functions.ConsumerListener;

import tasks.FailureListener;
import tasks.OnFailureListener;

import emitters.Emitter;

import disposables.Signal;

import utils.FileTypes;
import utils.MimeTypes;

import sorting.SortComparator;

import drive.api.ClientHolder;
import drive.api.DriveClient;
import drive.api.FileHeadDriveRequest;

import drive.model.DriveFile;
import drive.model.DriveFileList;

/**
 * One class serves several callback roles. Only accept() depends on kind; the other callbacks
 * behave the same for every kind.
 */
public final class DriveBrowser implements ConsumerListener, OnFailureListener, FailureListener, CompletionListener, w_2 {
    public final int kind;
    public final TransferViewModel viewModel;

    public DriveBrowser(TransferViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        I_2 busy;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 3 mark the view model busy when a Signal arrives.
                Signal signal = (Signal) obj;
                busy = this.viewModel.isBusy;
                busy.i(Boolean.TRUE);
                return;
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
            // Every other kind treats the value as the new file list.
            default:
                List list = (List) obj;
                this.viewModel.loadingStatus.k(list);
                return;
            case 3:
                Signal signal2 = (Signal) obj;
                busy = this.viewModel.isBusy;
                busy.i(Boolean.TRUE);
                return;
            case 5:
                // Copies the text to the clipboard and tells the user
                TransferViewModel transferViewModel = this.viewModel;
                transferViewModel.getClass();
                // Empty text does nothing. A null value throws when toString() is called on it.
                if (!TextUtils.isEmpty(obj.toString())) {
                    Context context = transferViewModel.appContext;
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, context.getString(2131952029), 0).show();
                    CharSequence obj2 = obj.toString();
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copy", obj2));
                    return;
                }
                return;
        }
    }

    @Override
    public final void e(Emitter emitter) {
        TransferViewModel transferViewModel = this.viewModel;
        transferViewModel.getClass();
        ArrayList list = new ArrayList();
        DriveSession driveSession = transferViewModel.repository;
        driveSession.getClass();
        ArrayList arrayList = new ArrayList();
        try {
            DriveClient driveClient = driveSession.driveService;
            driveClient.getClass();
            ClientHolder clientHolder2 = new ClientHolder(driveClient);
            AbstractGoogleClientRequest request = new FileHeadDriveRequest(clientHolder2.client, "GET", "files", null, DriveFileList.class);
            clientHolder2.client.initialize(request);
            ((DriveFileList) request.execute()).getClass();
            arrayList.addAll(null);
        } catch (IOException e) {
            System.out.println("An error occurred: " + e);
        }
        // Only folders and media files are listed
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            DriveFile driveFile = (DriveFile) it.next();
            // Media type comes from the file name's extension, while folders are recognised by
            // their mime type.
            String str = MimeTypes.getCategory(driveFile.name);
            // Only folders, videos, audio and images are kept; all other files are dropped.
            if (FileTypes.categoryOf(driveFile.mimeType).equals("folder") || str.equals("video") || str.equals("audio") || str.equals("image")) {
                list.add(driveFile);
            }
        }
        Collections.sort(list, new SortComparator(7));
        emitter.emit(list);
    }

    @Override
    public final void onFailure(Exception exception) {
        this.viewModel.isBusy.i(Boolean.FALSE);
    }

    /**
     * A new file is put at the front so it shows first. A null result only clears busy. The
     * current list must already be set.
     */
    @Override
    public final void onSuccess(Object obj) {
        DriveFile driveFile = (DriveFile) obj;
        TransferViewModel transferViewModel = this.viewModel;
        if (driveFile != null) {
            I_2 loadingStatus = transferViewModel.loadingStatus;
            List list = (List) loadingStatus.d();
            list.add(0, driveFile);
            loadingStatus.k(list);
        }
        transferViewModel.isBusy.i(Boolean.FALSE);
    }

    /**
     * Every kind clears busy.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                this.viewModel.isBusy.i(Boolean.FALSE);
                return;
            default:
                this.viewModel.isBusy.i(Boolean.FALSE);
                return;
        }
    }

    /**
     * Constructor for kind 8.
     */
    public DriveBrowser(TransferViewModel transferViewModel, DriveFile file) {
        this.kind = 8;
        this.viewModel = transferViewModel;
    }
}
