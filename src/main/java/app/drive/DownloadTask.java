/*
 * Blocking Drive work run as a Callable, with the constructor picking the kind. Kind 0 looks up a
 * source file's MIME type, then copies it under a new name into one parent folder and returns the
 * executed copy request. Kind 1 writes a Drive file's content into a local file through the
 * session's outputStream: Google document, presentation and spreadsheet files are exported to the
 * matching Office type, and anything else is downloaded as stored. Progress goes to a listener in
 * chunks of 1000000 bytes, and IOExceptions from Drive or the stream pass to the caller.
 */
package app.drive;

import android.text.TextUtils;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;

import events.EventListener;

import app.dropbox.handlers.ProgressForwarder;

import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadTask implements Callable {
    public final int kind;
    public final DriveSession session;
    /**
     * Holds the local target File for kind 1, or the parent folder id (null for root) for kind 0;
     * metadata and listener are reused the same way, so the casts in call() depend on kind.
     */
    public final Object file;
    public final Object metadata;
    public final Object listener;

    /**
     * Kind 1 constructor: driveFile is the Drive file to fetch, and progressListener receives
     * download progress as an EventListener.
     */
    public DownloadTask(DriveSession driveSession, File file, com.google.api.services.drive.model.File driveFile, SharePermissionTask progressListener) {
        this.kind = 1;
        this.session = driveSession;
        this.file = file;
        this.metadata = driveFile;
        this.listener = progressListener;
    }

    @Override
    public final Object call() throws IOException {
        AbstractGoogleClientRequest versions;
        switch (this.kind) {
            case 0:
                // Copies a Drive file under a new name into the given parent, "root" when none is set
                DriveSession driveSession = this.session;
                // getClass() makes a null session fail here with a NullPointerException before any
                // request is built.
                driveSession.getClass();
                String str = (String) this.file;
                if (str == null) {
                    str = "root";
                }
                List singletonList = Collections.singletonList(str);
                Drive driveClient = driveSession.driveService;
                driveClient.getClass();
                Drive.Files clientHolder = driveClient.files();
                String str2 = (String) this.metadata;
                // The source is fetched first only to learn its MIME type, which the copy's
                // metadata repeats.
                Drive.Files.Get toIndexTask = clientHolder.get(str2);
                com.google.api.services.drive.model.File driveFile = toIndexTask.execute();
                com.google.api.services.drive.model.File driveFile2 = new com.google.api.services.drive.model.File();
                driveFile2.setParents(singletonList);
                driveFile2.setMimeType(driveFile.getMimeType());
                // For kind 0 the listener field carries the copy's new name.
                driveFile2.setName((String) this.listener);
                clientHolder = driveClient.files();
                versions = clientHolder.copy(str2, driveFile2);
                // Callers get the executed request object, not the created File.
                versions.execute();
                return versions;
            default:
                // Google documents are exported to Office formats, other files are downloaded as they are
                DriveSession driveSession2 = this.session;
                driveSession2.getClass();
                // The stream is stored on the session and opened before any request, so a bad
                // local path fails before Drive is contacted.
                driveSession2.outputStream = new FileOutputStream((File) this.file);
                com.google.api.services.drive.model.File driveFile3 = (com.google.api.services.drive.model.File) this.metadata;
                // Empty means no export type applies; e.g. a Google document maps to the
                // wordprocessing type and goes through export, while a PDF keeps "" and goes
                // through files().get.
                String str4 = "";
                if (driveFile3 != null) {
                    if (driveFile3.getMimeType().equals("application/vnd.google-apps.document")) {
                        str4 = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    } else if (driveFile3.getMimeType().equals("application/vnd.google-apps.presentation")) {
                        str4 = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    } else if (driveFile3.getMimeType().equals("application/vnd.google-apps.spreadsheet")) {
                        str4 = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    }
                }
                boolean isEmpty = TextUtils.isEmpty(str4);
                EventListener eventListener = (EventListener) this.listener;
                Drive driveClient2 = driveSession2.driveService;
                driveClient2.getClass();
                if (!isEmpty) {
                    Drive.Files clientHolder2 = driveClient2.files();
                    driveFile3.getClass();
                    Drive.Files.Export exportRequest = clientHolder2.export(driveFile3.getId(), str4);
                    // ProgressForwarder gets tag 5 on the export path and tag 6 on the plain
                    // download path.
                    exportRequest.getMediaHttpDownloader().setProgressListener(new ProgressForwarder(eventListener, 5)).setChunkSize(1000000);
                    exportRequest.executeMediaAndDownloadTo(driveSession2.outputStream);
                } else {
                    Drive.Files clientHolder3 = driveClient2.files();
                    driveFile3.getClass();
                    Drive.Files.Get getRequest = clientHolder3.get(driveFile3.getId());
                    getRequest.getMediaHttpDownloader().setProgressListener(new ProgressForwarder(eventListener, 6)).setChunkSize(1000000);
                    getRequest.executeMediaAndDownloadTo(driveSession2.outputStream);
                }
                // Nothing is returned; the content ends up only in the local file.
                return null;
        }
    }

    /**
     * Kind 0 constructor: parent may be null for root, source is the id of the file to copy, and
     * file is the copy's new name.
     */
    public DownloadTask(DriveSession session, String parent, String source, String file) {
        this.kind = 0;
        this.session = session;
        this.file = parent;
        this.metadata = source;
        this.listener = file;
    }
}
