// Kinds 2 and 3 of app.drive.DriveFileTask, and the constructor that fixes kind 3, kept here out of
// the build (tools/left-out.txt): they are library lambdas merged into the Drive task, not Drive
// work, and cannot compile against the real libraries. Kind 2 submits a Callable through the merged
// app.dispatch.DispatchRunnable (kind 9) with discovery.ValueHolder; kind 3 reads WorkManager's
// database through its obfuscated members (WorkDatabase.h(), g().l()). Nothing builds a
// DriveFileTask of either kind.
package app.drive;

import discovery.ValueHolder;

import app.dispatch.DispatchRunnable;

import workmanager.WorkManagerRef;

import androidx.work.impl.WorkDatabase;

import workdb.WorkSpecDao;

import executors.ExecutorHolder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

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

