package app.drive;

import messaging.UploadListener;

import events.EventListener;

import app.dropbox.handlers.ProgressForwarder;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.http.FileContent;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.x_2;
import com.google.firebase.messaging.y_2;

import drive.api.ClientHolder;
import drive.api.DriveClient;
import drive.api.FileListDriveRequest;

import drive.model.DriveFile;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Callable whose work is chosen by kind. The five slots are cast to different types per kind, so
 * callers must pass them in the order the matching case reads them. Kind 0 takes a DriveSession, a
 * parent id or null, a mime type, a File and an EventListener.
 */
public final class UploadTask implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public UploadTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                // Uploads a local file into the given parent folder, "root" when none is set
                DriveSession driveSession = (DriveSession) this.first;
                // Calling getClass() makes a null session fail here with a NullPointerException,
                // before any request is built.
                driveSession.getClass();
                String str = (String) this.second;
                if (str == null) {
                    str = "root";
                }
                List singletonList = Collections.singletonList(str);
                DriveFile driveFile = new DriveFile();
                driveFile.parents = singletonList;
                driveFile.mimeType = (String) this.third;
                File file = (File) this.fourth;
                driveFile.name = file.getName();
                FileContent fileContent = new FileContent(driveFile.mimeType, file);
                DriveClient driveClient = driveSession.driveService;
                driveClient.getClass();
                ClientHolder clientHolder = new ClientHolder(driveClient);
                // Media uploads go to the "/upload/" path placed before the service path, not to
                // the plain "files" path used for metadata-only calls.
                String stringBuilder = "/upload/" + clientHolder.client.getServicePath() + "files";
                AbstractGoogleClientRequest abstractGoogleClientRequest = new FileListDriveRequest(clientHolder.client, "POST", stringBuilder, driveFile, DriveFile.class);
                // This creates the uploader that is configured below. Without this call there is
                // no uploader to attach the listener or chunk size to.
                abstractGoogleClientRequest.initializeMediaUpload(fileContent);
                clientHolder.client.initialize(abstractGoogleClientRequest);
                // 524288 bytes is 512 KiB, which is two 256 KiB units. The uploader only accepts
                // chunk sizes that are multiples of 256 KiB. Progress is forwarded under tag 4.
                abstractGoogleClientRequest.getMediaHttpUploader().setProgressListener(new ProgressForwarder((EventListener) this.fifth, 4)).setChunkSize(524288);
                return (DriveFile) abstractGoogleClientRequest.execute();
            default:
                Context context = (Context) this.first;
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.second;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.third;
                androidx.core.view.f_2 helper = (androidx.core.view.f_2) this.fourth;
                UploadListener uploadListener = (UploadListener) this.fifth;
                Reference reference;
                x_2 store;
                // The store is shared through a weak reference and created once when missing
                synchronized (x_2.class) {
                    reference = x_2.d;
                    store = reference != null ? (x_2) reference.get() : null;
                    if (store == null) {
                        // The preferences name is fixed, so every newly created store reads the
                        // same saved data.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                        store = new x_2(sharedPreferences, scheduledExecutorService);
                        store.b();
                        // Only a weak reference is kept. Once nothing else holds the store it can
                        // be collected, and the next call rebuilds it from preferences.
                        x_2.d = new WeakReference(store);
                    }
                }
                return new y_2(firebaseMessaging, helper, store, uploadListener, context, scheduledExecutorService);
        }
    }
}
