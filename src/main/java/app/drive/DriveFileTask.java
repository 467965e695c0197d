package app.drive;

import discovery.ValueHolder;

import app.dispatch.DispatchRunnable;

import workmanager.WorkManagerRef;

import androidx.work.impl.WorkDatabase;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.util.Preconditions;

import workdb.WorkSpecDao;

import executors.ExecutorHolder;

import drive.api.ClientHolder;
import drive.api.DriveClient;
import drive.api.FileListDriveRequest;
import drive.api.FileUpdateDriveRequest;

import drive.model.DriveFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable whose kind picks the work. Kind 0 creates a folder (session, parent id or null, folder
 * name). Kind 1 renames (session, new name, DriveFile). Kind 2 submits a Callable to an executor.
 * Kind 3 works on WorkManager data.
 */
public final class DriveFileTask implements Callable {
    public final int kind;
    public final Object owner;
    public final Object name;
    public final Object data;

    /**
     * Constructor for kind 0. The parent stays null, so the folder is created under "root".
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
                String str = (String) this.name;
                if (str == null) {
                    str = "root";
                }
                List singletonList = Collections.singletonList(str);
                DriveFile driveFile = new DriveFile();
                driveFile.parents = singletonList;
                // This mime type makes Drive create a folder rather than an empty file.
                driveFile.mimeType = "application/vnd.google-apps.folder";
                driveFile.name = (String) this.data;
                DriveClient driveClient = driveSession.driveService;
                driveClient.getClass();
                ClientHolder clientHolder = new ClientHolder(driveClient);
                fileListDriveRequest = new FileListDriveRequest(clientHolder.client, "POST", "files", driveFile, DriveFile.class);
                clientHolder.client.initialize(fileListDriveRequest);
                DriveFile driveFile2 = (DriveFile) fileListDriveRequest.execute();
                // A null parsed response is turned into an IOException, so callers get a single
                // failure path.
                if (driveFile2 != null) {
                    return driveFile2;
                }
                throw new IOException("Null result when requesting file creation.");
            case 1:
                DriveSession driveSession2 = (DriveSession) this.owner;
                driveSession2.getClass();
                // Only the name is set, so the PATCH changes the name and leaves the other fields
                // as they are.
                driveFile = new DriveFile();
                driveFile.name = (String) this.name;
                DriveClient driveClient2 = driveSession2.driveService;
                driveClient2.getClass();
                ClientHolder clientHolder2 = new ClientHolder(driveClient2);
                DriveFile driveFile3 = (DriveFile) this.data;
                driveFile3.getClass();
                AbstractGoogleClientRequest abstractGoogleClientRequest = new FileUpdateDriveRequest(clientHolder2.client, "PATCH", "files/{fileId}", driveFile, DriveFile.class);
                String checkNotNull = Preconditions.checkNotNull(null, "Required parameter fileId must be specified.");
                clientHolder2.client.initialize(abstractGoogleClientRequest);
                abstractGoogleClientRequest.execute();
                // The request object itself is returned, not the parsed response.
                return abstractGoogleClientRequest;
            case 2:
                ExecutorHolder executorHolder = (ExecutorHolder) this.owner;
                executorHolder.getClass();
                // Returns the Future from submit and does not wait for the work to finish.
                return executorHolder.executor.submit(new DispatchRunnable(9, (Callable) this.name, (ValueHolder) this.data));
            default:
                WorkDatabase workDatabase = ((WorkManagerRef) this.owner).database;
                WorkSpecDao workSpecDao = workDatabase.h();
                String str2 = (String) this.name;
                ArrayList ids = workSpecDao.getIds(str2);
                ((ArrayList) this.data).addAll(ids);
                return workDatabase.g().l(str2);
        }
    }

    /**
     * Constructor for kind 3. Note that ids comes before the name here, the reverse of the field
     * order.
     */
    public DriveFileTask(WorkManagerRef workManagerRef, ArrayList ids, String str) {
        this.kind = 3;
        this.owner = workManagerRef;
        this.data = ids;
        this.name = str;
    }

    /**
     * General constructor. The kind decides how owner, name and data are cast in call().
     */
    public DriveFileTask(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.name = obj2;
        this.data = obj3;
    }
}
