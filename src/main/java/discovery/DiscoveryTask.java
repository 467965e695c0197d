/*
 * A Runnable that carries one of four jobs, chosen by taskType, with its inputs held in five
 * untyped fields whose meaning depends on the type. Type 0 fetches a device's services and hands
 * them to the result listener. Type 1 fetches conditional properties from a measurement service
 * and delivers them. Type 2 reports a canceled precache event, and any other type completes a
 * foreground request for background work. Each branch casts the fields to the types its
 * constructor stored, so a mismatched type and field set fails with ClassCastException.
 */
package discovery;

import exchange.DiscoveryHelper;
import foreground.ForegroundIntents;
import futures.ListenableFailure;
import futures.SettableResult;
import maputil.MapUtils;
import measurement.MeasurementRequest;
import measurement.MeasurementService;
import measurement.MeasurementServiceClient;
import measurement.MeasurementUtils;
import model.WorkRecord;
import app.device.service.DeviceInfo;
import app.device.service.DeviceServices;
import app.thread.Log2;
import work.WorkManagerRef;
import workers.ForegroundUpdater;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.amazon.whisperlink.internal.IncomingConnectionExplorer;
import com.google.android.gms.common.internal.T_2;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.measurement.j0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

public final class DiscoveryTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 or 2, with any other value taking the foreground branch.
     */
    public final int taskType;
    public final Object source;
    public final Object target;
    public final Object payload;
    public final Object name;
    public final Object tag;

    /**
     * Builds a service-request task of type 0: target is the explorer, name is passed to
     * requestServices, and tag is the transport id.
     */
    public DiscoveryTask(PlatformDiscoveryContext source, DeviceInfo payload, DiscoveryExplorer target, String name, String tag) {
        this.taskType = 0;
        this.source = source;
        this.target = target;
        this.payload = payload;
        this.name = name;
        this.tag = tag;
    }

    /**
     * Builds a foreground task of type 3, which reaches the default branch of run.
     */
    public DiscoveryTask(ForegroundUpdater source, SettableResult target, UUID name, androidx.work.p_2 tag, Context payload) {
        this.taskType = 3;
        this.source = source;
        this.target = target;
        this.name = name;
        this.tag = tag;
        this.payload = payload;
    }

    /**
     * The general form: callers pick the type and must supply fields that match that branch's
     * casts.
     */
    public DiscoveryTask(Object source, String name, String tag, Object target, Object payload, int taskType) {
        this.taskType = taskType;
        this.name = name;
        this.tag = tag;
        this.target = target;
        this.payload = payload;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            switch (taskType) {
                case 0: {
                    PlatformDiscoveryContext discoveryContext = (PlatformDiscoveryContext) source;
                    Set inFlight = discoveryContext.inFlight;
                    DeviceInfo device = (DeviceInfo) payload;
                    // The inFlight set allows only one exchange per device id at a time; a second
                    // task for the same id returns at once.
                    if (!inFlight.add(device.id)) {
                        Log2.info("DiscoveryManager", "Services already being exchanged for :" + device.id, null);
                        return;
                    }
                    try {
                        DeviceServices data = DiscoveryHelper.requestServices(device, (String) name, discoveryContext.context, discoveryContext, (DiscoveryExplorer) target, false);
                        String transportId = (String) tag;
                        if (data == null) {
                            // When the explorer-based request yields nothing, a request over the
                            // named transport is tried next.
                            data = DiscoveryHelper.requestServicesOnTransport(device, discoveryContext, transportId, (DiscoveryExplorer) target, discoveryContext.context);
                        }

                        if (data != null) {
                            ServiceResultListener mResultListener = discoveryContext.resultListener;
                            IncomingConnectionExplorer explorer = null;
                            // The listener gets the first registered explorer of the
                            // incoming-connection type whose transport id matches, or null when
                            // none does.
                            for (DiscoveryExplorer next : (Collection<DiscoveryExplorer>) PlatformDiscoveryContext.getExplorers()) {
                                if ((next instanceof IncomingConnectionExplorer) && next.getTransportIdentifier().equals(transportId)) {
                                    explorer = (IncomingConnectionExplorer) next;
                                    break;
                                }
                            }
                            mResultListener.onServicesReceived(explorer, data);
                        }
                    } finally {
                        // Removing the id in finally lets later tasks for this device run even if
                        // the request threw.
                        inFlight.remove(device.id);
                    }
                    return;
                }
                case 1: {
                    MeasurementRequest callback = (MeasurementRequest) target;
                    String tag = (String) this.tag;
                    String origin = (String) this.name;
                    j0_2 resultReceiver = (j0_2) this.payload;
                    MeasurementServiceClient client = (MeasurementServiceClient) source;
                    ArrayList collections = new ArrayList<>();
                    try {
                        MeasurementService service = client.service;
                        // With no connected service, the branch logs an error and still delivers
                        // an empty list.
                        if (service == null) {
                            client.getLogger().errorLog.log(origin, "Failed to get conditional properties; not connected to service", tag);
                        } else {
                            T_2.j(callback);
                            collections = MeasurementUtils.convertResults(service.getConditionalProperties(origin, tag, callback));
                            client.afterServiceCall();
                        }
                    } catch (RemoteException e) {
                        client.getLogger().errorLog.logWithException(origin, "Failed to get conditional properties; remote exception", tag, e);
                    } finally {
                        // Results are delivered in finally, so the receiver always gets a list,
                        // which is empty after a failure.
                        client.getDispatcher().deliverResults(resultReceiver, collections);
                    }
                    return;
                }
                case 2: {
                    HashMap hashMap = MapUtils.newHashMap("event", "precacheCanceled");
                    hashMap.put("src", (String) name);
                    String cachedSrc = (String) tag;
                    if (!TextUtils.isEmpty(cachedSrc)) {
                        hashMap.put("cachedSrc", cachedSrc);
                    }
                    // Reasons map to categories: expireFailed and noCacheDir give io, badUrl and
                    // downloadTimeout give network, externalAbort and sizeExceeded give policy,
                    // and anything else gives internal. A downloadTimeout reason thus yields type
                    // network. A null reason throws NullPointerException from the string switch.
                    String reason = (String) target;
                    String type;
                    switch(reason) {
                        case "expireFailed":
                        case "noCacheDir":
                            type = "io";
                            break;
                        case "badUrl":
                        case "downloadTimeout":
                            type = "network";
                            break;
                        case "externalAbort":
                        case "sizeExceeded":
                            type = "policy";
                            break;
                        case "contentLengthMissing":
                        case "error":
                        case "inProgress":
                        case "interrupted":
                        case "noop":
                        case "playerFailed":
                        default:
                            type = "internal";
                            break;
                    }
                    hashMap.put("type", type);
                    hashMap.put("reason", reason);
                    String message = (String) payload;
                    if (!TextUtils.isEmpty(message)) {
                        hashMap.put("message", message);
                    }
                    vm.h((vm) source, hashMap);
                    return;
                }
                default:
                    try {
                        // A value that is already a failure skips the foreground start, but the
                        // result is still set to null below.
                        if (!(((SettableResult) target).value instanceof ListenableFailure)) {
                            String uuid = ((UUID) name).toString();
                            WorkRecord record = ((ForegroundUpdater) source).records.findRecord(uuid);
                            // A missing or finished work record means the worker has already
                            // completed, so the call is rejected; the catch below turns the throw
                            // into the result's exception.
                            if (record == null || record.state.isFinished()) {
                                throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                            }
                            ((WorkManagerRef) ((ForegroundUpdater) source).processor).startForeground(uuid, (androidx.work.p_2) tag);
                            Context context = (Context) payload;
                            Intent intent = ForegroundIntents.createStartIntent(context, com.bumptech.glide.g.n(record), (androidx.work.p_2) tag);
                            context.startService(intent);
                        }
                        ((SettableResult) target).set(null);
                    } catch (Throwable th2) {
                        ((SettableResult) target).setException(th2);
                    }
                    return;
            }
        } catch (Throwable tmp) {
            throw rethrow(tmp);
        }
    }

    // Rethrows any throwable unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
