/*
 * Runs one of several deferred jobs chosen by taskType, and each job reads its inputs from four
 * generic Object fields whose meaning depends on the type. Measurement types 1 to 3 first check
 * the client's thread and initialization, then hand a follow-up task to runOnService. Type 5 is
 * the follow-up that bundles an event, and type 4 fills an AtomicReference under that reference's
 * monitor and wakes a waiter. Type 8 records work progress inside a database transaction and
 * settles a future. The remaining types forward stored values, release an executor, or close a
 * submenu and act on an item.
 */
package discovery;

import measurement.AppMetadata;
import measurement.EngineRunner;
import measurement.EventFactory;
import measurement.EventParcel;
import measurement.MeasurementEngine;
import measurement.MeasurementFacade;
import measurement.MeasurementHost;
import measurement.MeasurementServiceClient;
import measurement.MeasurementUtils;
import measurement.ReferenceFetchTask;
import measurement.RemoteMeasurementService;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.n0_2;
import androidx.core.view.r0_2;
import androidx.core.view.v0_2;
import androidx.work.impl.WorkDatabase;

import app.bridge.DelegatingAdapter;
import app.device.service.DeviceCallback;
import filter.FilterType;
import future.ResultFuture;
import app.thread.Log2;
import app.discovery.JmdnsService;
import app.discovery.JmdnsServiceHolder;
import menu.MenuEntry;
import menu.MenuModel;
import menu.MenuPopup;
import model.ProgressDao;
import model.ProgressRecord;
import model.WorkRecord;
import progress.ProgressUpdater;
import transport.TransportException;

import com.google.android.gms.common.internal.T_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import io.grpc.a1_2;
import io.grpc.internal.O_2;
import io.grpc.internal.V1_2;
import io.grpc.internal.W1;
import io.grpc.internal.X1_2;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; the meaning of every other field follows from it.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final Object owner;

    /**
     * The four objects must match what the chosen case casts them to, or run throws
     * ClassCastException when it executes.
     */
    public TaskRunnable(Object owner, Object target, Object argument, Object extra, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Fixes type 9 and puts the PROCESSED constant in argument, the slot that case 9 passes as its
     * second value.
     */
    public TaskRunnable(io.grpc.internal.a_2 listener, a1_2 status, io.grpc.v0_2 trailers) {
        this.taskType = 9;
        io.grpc.internal.z_2 progress = io.grpc.internal.z_2.PROCESSED;
        this.owner = listener;
        this.target = status;
        this.argument = progress;
        this.extra = trailers;
    }

    /**
     * Type 7 stores the animator in owner, so run makes the static call on the view before
     * starting it.
     */
    public TaskRunnable(View view, v0_2 dispatchedParent, n0_2 child, ValueAnimator t) {
        this.taskType = 7;
        this.target = view;
        this.argument = dispatchedParent;
        this.extra = child;
        this.owner = t;
    }

    /**
     * Acts only while holding the holder's monitor and only when the target's counter reads zero.
     * The finally removes the argument from the holder's collection even if the call throws, so
     * the executor is shut down and cleared once that collection empties.
     */
    private final void releaseExecutor() {
        X1_2 holder = (X1_2) this.owner;
        synchronized (holder) {
            if (((V1_2) this.target).b == 0) {
                try {
                    ((W1) this.argument).a(this.extra);
                } finally {
                    ((X1_2) this.owner).a.remove((W1) this.argument);
                    // Shut the shared executor down once nothing holds it anymore.
                    if (((X1_2) this.owner).a.isEmpty()) {
                        ((X1_2) this.owner).c.shutdown();
                        ((X1_2) this.owner).c = null;
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        // A type with no matching case does nothing.
        switch (this.taskType) {
            case 1: {
                MeasurementServiceClient client = ((AppMeasurementDynamiteService) this.owner).a.serviceClient();
                client.checkThread();
                client.checkInitialized();
                MeasurementUtils utils = client.utils();
                int availability = com.google.android.gms.common.e_2.b.c(((MeasurementHost) utils.host).appContext, 12451000);
                j0_2 callback = (j0_2) this.target;
                // Any nonzero availability result takes this branch, which still answers the
                // callback, here with an empty byte array.
                if (availability != 0) {
                    client.logger().warningChannel.log("Not bundling data. Service unavailable or out of date");
                    client.utils().sendBytes(callback, new byte[0]);
                } else {
                    EventParcel event = (EventParcel) this.argument;
                    String appId = (String) this.extra;
                    // The arguments are ordered for case 5: event as target, app id as argument,
                    // callback as extra, and client as owner.
                    client.runOnService(new TaskRunnable(client, event, appId, callback, 5));
                }
                break;
            }
            case 2: {
                MeasurementServiceClient client = ((MeasurementHost) ((MeasurementFacade) this.owner).measurementHost).serviceClient();
                client.checkThread();
                client.checkInitialized();
                // The metadata is read on this thread before the fetch task, which fills the
                // shared result reference, is queued.
                AppMetadata metadata = client.getAppMetadata(false);
                String first = (String) this.argument;
                String second = (String) this.extra;
                AtomicReference result = (AtomicReference) this.target;
                client.runOnService(new ReferenceFetchTask(client, result, first, second, metadata));
                break;
            }
            case 3: {
                MeasurementServiceClient client = ((AppMeasurementDynamiteService) this.owner).a.serviceClient();
                client.checkThread();
                client.checkInitialized();
                AppMetadata metadata = client.getAppMetadata(false);
                String first = (String) this.argument;
                String second = (String) this.extra;
                j0_2 callback = (j0_2) this.target;
                // Like case 1, this builds the follow-up here and passes the metadata that was
                // read before queuing, with kind 1.
                client.runOnService(new DispatchTask(client, first, second, metadata, callback, 1));
                break;
            }
            case 4: {
                // Locking the reference allows notify in the finally block. It runs after success,
                // after a missing service and after a RemoteException, and any waiter must hold
                // the same monitor.
                synchronized ((AtomicReference) this.target) {
                    try {
                        MeasurementServiceClient client = (MeasurementServiceClient) this.owner;
                        RemoteMeasurementService remote = client.remoteService;
                        // With no connected service, the reference keeps its old value and only an
                        // error is logged.
                        if (remote != null) {
                            T_2.j((AppMetadata) this.argument);
                            ((AtomicReference) this.target).set(remote.getTriggerUris((AppMetadata) this.argument, (Bundle) this.extra));
                            ((MeasurementServiceClient) this.owner).recordServiceActivity();
                        } else {
                            client.logger().errorChannel.log("Failed to get trigger URIs; not connected to service");
                        }
                    } catch (RemoteException e) {
                        ((MeasurementServiceClient) this.owner).logger().errorChannel.logWithValue(e, "Failed to get trigger URIs; remote exception");
                    } finally {
                        // Wake up the thread waiting on the result reference.
                        ((AtomicReference) this.target).notify();
                    }
                }
                return;
            }
            case 5: {
                j0_2 callback = (j0_2) this.extra;
                MeasurementServiceClient client = (MeasurementServiceClient) this.owner;
                // Stays null unless bundling succeeds, so both failure paths send null to the
                // callback.
                byte[] bundled = null;
                try {
                    RemoteMeasurementService remote = client.remoteService;
                    if (remote != null) {
                        bundled = remote.bundleEvent((EventParcel) this.target, (String) this.argument);
                        client.recordServiceActivity();
                    } else {
                        client.logger().errorChannel.log("Discarding data. Failed to send event to service to bundle");
                    }
                } catch (RemoteException e) {
                    client.logger().errorChannel.logWithValue(e, "Failed to send event to the service to bundle");
                } finally {
                    // The caller always gets an answer, null when nothing was bundled.
                    client.utils().sendBytes(callback, bundled);
                }
                break;
            }
            case 6: {
                EngineRunner runner = (EngineRunner) this.owner;
                EventFactory factory = runner.engine.eventFactory();
                MeasurementEngine engine = runner.engine;
                // The clock is only checked for null here, because getClass throws on null; the
                // timestamp comes from System.currentTimeMillis.
                engine.clock().getClass();
                long currentTimeMillis = System.currentTimeMillis();
                Bundle params = (Bundle) this.extra;
                // The event origin is fixed as "auto", and target carries the name that is passed
                // with the event to handleEvent.
                EventParcel event = factory.createEvent((String) this.argument, params, "auto", currentTimeMillis, false);
                T_2.j(event);
                engine.handleEvent(event, (String) this.target);
                break;
            }
            case 7: {
                r0_2.h((View) this.target, (v0_2) this.argument, (n0_2) this.extra);
                ((ValueAnimator) this.owner).start();
                break;
            }
            case 8: {
                ResultFuture future = (ResultFuture) this.extra;
                UUID id = (UUID) this.target;
                String workSpecId = id.toString();
                androidx.work.y_2 logger = androidx.work.y_2.e();
                String tag = ProgressUpdater.TAG;
                String idText = String.valueOf(id);
                androidx.work.n_2 data = (androidx.work.n_2) this.argument;
                logger.a(tag, "Updating progress for " + idText + " (" + data + ")");
                ProgressUpdater updater = (ProgressUpdater) this.owner;
                WorkDatabase workDatabase = updater.workDatabase;
                // The outer transaction covers both the lookup and the insert. It commits only
                // once setTransactionSuccessful is reached, so any throw leaves it unmarked.
                workDatabase.beginTransaction();
                try {
                    WorkRecord record = workDatabase.g().findRecord(workSpecId);
                    // A missing record throws into the catch below, which fails the future with
                    // this message.
                    if (record == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }

                    // Progress is stored only for RUNNING work. Other states log a warning, and
                    // the future still completes normally.
                    if (record.state == androidx.work.T_2.RUNNING) {
                        ProgressRecord progress = new ProgressRecord(workSpecId, data);
                        ProgressDao progressDao = workDatabase.f();
                        androidx.room.T_2 database = progressDao.database;
                        // The insert runs in its own begin/end pair nested inside the outer
                        // transaction.
                        database.assertNotSuspendingTransaction();
                        database.beginTransaction();
                        try {
                            progressDao.insertAdapter.e(progress);
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } else {
                        androidx.work.y_2.e().j(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                    }

                    // The future is settled before the success mark, so a later failure in
                    // endTransaction doesn't change it.
                    future.complete(null);
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable e) {
                    androidx.work.y_2.e().d(ProgressUpdater.TAG, "Error updating Worker progress", e);
                    future.fail(e);
                } finally {
                    workDatabase.endTransaction();
                }
                break;
            }
            // Passes the three stored values straight through, in the order the gRPC constructor
            // assigned them.
            case 9: {
                ((io.grpc.internal.a_2) this.owner).b((a1_2) this.target, (io.grpc.internal.z_2) this.argument, (io.grpc.v0_2) this.extra);
                break;
            }
            case 10: {
                // Calls closed on the listener held by the owner, with status, progress and
                // trailers in the same order as case 9.
                io.grpc.internal.A_2 listener = ((O_2) this.owner).a;
                io.grpc.internal.z_2 progress = (io.grpc.internal.z_2) this.argument;
                io.grpc.v0_2 trailers = (io.grpc.v0_2) this.extra;
                listener.closed((a1_2) this.target, progress, trailers);
                break;
            }
            case 11: {
                this.releaseExecutor();
                break;
            }
            case 12: {
                MenuEntry entry = (MenuEntry) this.target;
                // A null entry skips the close. The delegate's closingCascade flag is true only
                // while the entry's menu closes, and is reset right after.
                if (entry != null) {
                    DelegatingAdapter adapter = (DelegatingAdapter) this.owner;
                    ((MenuPopup) adapter.delegate).closingCascade = true;
                    entry.menu.close(false);
                    ((MenuPopup) adapter.delegate).closingCascade = false;
                }

                MenuItem item = (MenuItem) this.argument;
                // Only an enabled item that has a submenu gets its action performed, with no view
                // and the flag value 4.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuModel) this.extra).performItemAction(item, null, 4);
                }

                break;
            }
        }
    }
}
