/*
 * Builds Drive metadata and executes one request on the session's client, blocking until Drive
 * replies, so call() belongs off the main thread. For a new folder the result is the created File,
 * and an empty reply becomes an IOException. For a rename only the name is sent as an update, and
 * the executed request itself is returned.
 */
package app.drive;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;

import com.google.api.services.drive.Drive;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable whose kind picks the work. Kind 0 creates a folder (session, parent id or null, folder
 * name). Kind 1 renames (session, new name, DriveFile).
 */
public final class DriveFileTask implements Callable {
    public final int kind;
    public final Object owner;
    public final Object name;
    public final Object data;

    /**
     * This constructor leaves the parent null, so the folder always lands in root; str is the
     * folder name.
     */
    public DriveFileTask(DriveSession driveSession, String str) {
        this.kind = 0;
        this.owner = driveSession;
        this.name = null;
        this.data = str;
    }

    @Override
    public final Object call() throws IOException {
        AbstractGoogleClientRequest fileListDriveRequest;
        switch (this.kind) {
            case 0:
                // Creates a folder inside the given parent, "root" when none is set
                DriveSession driveSession = (DriveSession) this.owner;
                driveSession.getClass();
                // name holds the parent id for kind 0 and the new name for kind 1.
                String str = (String) this.name;
                if (str == null) {
                    str = "root";
                }
                List singletonList = Collections.singletonList(str);
                File driveFile = new File();
                driveFile.setParents(singletonList);
                driveFile.setMimeType("application/vnd.google-apps.folder");
                driveFile.setName((String) this.data);
                Drive driveClient = driveSession.driveService;
                driveClient.getClass();
                Drive.Files clientHolder = driveClient.files();
                fileListDriveRequest = clientHolder.create(driveFile);
                File driveFile2 = (File) fileListDriveRequest.execute();
                if (driveFile2 != null) {
                    return driveFile2;
                }
                throw new IOException("Null result when requesting file creation.");
            default:
                DriveSession driveSession2 = (DriveSession) this.owner;
                driveSession2.getClass();
                // The body carries only the name, so the update changes no other field.
                driveFile = new File();
                driveFile.setName((String) this.name);
                Drive driveClient2 = driveSession2.driveService;
                driveClient2.getClass();
                Drive.Files clientHolder2 = driveClient2.files();
                File driveFile3 = (File) this.data;
                driveFile3.getClass();
                AbstractGoogleClientRequest abstractGoogleClientRequest = clientHolder2.update(driveFile3.getId(), driveFile);
                abstractGoogleClientRequest.execute();
                return abstractGoogleClientRequest;
        }
    }

    /**
     * General constructor; e.g. (session, 1, "report", file) renames file to report.
     */
    public DriveFileTask(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.name = obj2;
        this.data = obj3;
    }
}
