package app.drive;

import events.EventListener;

import app.dropbox.handlers.ProgressForwarder;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.http.FileContent;

import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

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
            default:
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
                com.google.api.services.drive.model.File driveFile = new com.google.api.services.drive.model.File();
                driveFile.setParents(singletonList);
                driveFile.setMimeType((String) this.third);
                File file = (File) this.fourth;
                driveFile.setName(file.getName());
                FileContent fileContent = new FileContent(driveFile.getMimeType(), file);
                Drive driveClient = driveSession.driveService;
                driveClient.getClass();
                Drive.Files clientHolder = driveClient.files();
                // Media uploads go to the "/upload/" path placed before the service path, not to
                // the plain "files" path used for metadata-only calls.
                AbstractGoogleClientRequest abstractGoogleClientRequest = clientHolder.create(driveFile, fileContent);
                // This creates the uploader that is configured below. Without this call there is
                // no uploader to attach the listener or chunk size to.
                // 524288 bytes is 512 KiB, which is two 256 KiB units. The uploader only accepts
                // chunk sizes that are multiples of 256 KiB. Progress is forwarded under tag 4.
                abstractGoogleClientRequest.getMediaHttpUploader().setProgressListener(new ProgressForwarder((EventListener) this.fifth, 4)).setChunkSize(524288);
                return (com.google.api.services.drive.model.File) abstractGoogleClientRequest.execute();
        }
    }
}
