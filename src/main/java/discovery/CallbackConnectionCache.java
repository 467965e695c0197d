/*
 * Keeps one connection entry per callback service id for callbacks hosted on the local device, and
 * runs callback work on each entry's own single-thread executor. Entries are added by
 * addCallbackConnection, found through getCallbackData, and torn down by removeCallback,
 * removeCallbackByKey or removeAllCallbacks, which mark the entry closed, close its session and
 * shut its executor down. The callbacks map and the services object are shared state guarded by
 * one read-write lock: lookups take the read lock, changes take the write lock. invokeCallback
 * hands a CallbackInvoker to the entry's executor, so work for one callback runs one task at a
 * time in submission order.
 */
package discovery;

import app.device.service.DeviceCallback;
import app.thread.ConnectionHandler;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.ObjectUtil;
import com.amazon.whisperlink.services.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.thrift.TServiceClientFactory;

public final class CallbackConnectionCache {
    /**
     * Maps the service id from keyOf to its CallbackConnectionData; it is a plain HashMap, so
     * every access here holds lock.
     */
    public final HashMap callbacks = new HashMap();
    public final d_2 services;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public CallbackConnectionCache(Class[] serviceClasses) {
        this.services = new d_2(serviceClasses);
    }

    /**
     * Map key; throws IllegalArgumentException instead of returning null when the callback, its
     * service or its service id is missing or empty, so callers that skip isValidCallback must
     * expect the throw.
     */
    public static String keyOf(DeviceCallback deviceCallback) {
        if (!(deviceCallback != null
                && deviceCallback.callbackService != null
                && !ObjectUtil.isEmpty(deviceCallback.callbackService.serviceId))) {
            throw new IllegalArgumentException(
                    "Invalid DeviceCallback -- must contain a callback service with a valid service ID");
        }
        return deviceCallback.callbackService.serviceId;
    }

    /**
     * Stricter than keyOf: it also needs a device, and that device must be the local one;
     * returning false instead of throwing lets removeCallback ignore such callbacks quietly.
     */
    public static boolean isValidCallback(DeviceCallback deviceCallback) {
        return deviceCallback != null
                && deviceCallback.device != null
                && deviceCallback.callbackService != null
                && !ObjectUtil.isEmpty(deviceCallback.callbackService.serviceId)
                && DeviceUtil.isLocalDevice(deviceCallback.device);
    }

    public final void addCallbackConnection(
            DeviceCallback deviceCallback, TServiceClientFactory clientConfig, Class serviceClass) {
        if (!(CallbackConnectionCache.isValidCallback(deviceCallback))) {
            throw new IllegalArgumentException(
                    "Invalid DeviceCallback -- callback must be hosted on local device");
        }
        // Quick check under the read lock only; the test is repeated under the write lock below
        // because another thread can add the same key between the two locks.
        if (this.getCallbackData(deviceCallback) != null) return;

        DeviceCallback deviceCallback2 = new DeviceCallback(deviceCallback);
        ReentrantReadWriteLock reentrantReadWriteLock = this.lock;
        ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
        try {
            // A duplicate is only logged, leaving the first entry and its session in place.
            if (this.callbacks.containsKey(CallbackConnectionCache.keyOf((DeviceCallback) deviceCallback2))) {
                Log2.info(
                        "CallbackConnectionCache",
                        "Redundant call for addCallbackConnection for callback: " + DeviceUtil.describeCallback(deviceCallback2),
                        null);
            } else {
                String string = CallbackConnectionCache.keyOf((DeviceCallback) deviceCallback2);
                CallbackConnectionData callbackConnectionData = new CallbackConnectionData(
                        this, deviceCallback2, clientConfig);
                this.callbacks.put(string, callbackConnectionData);
                this.services.a(serviceClass, deviceCallback2);
            }
        } finally {
            ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
        }
    }

    public final void removeAllCallbacks() {
        ReentrantReadWriteLock reentrantReadWriteLock = this.lock;
        ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
        try {
            // Loops over a snapshot of the keys because removeCallbackByKey removes from the map
            // meanwhile; the write lock is reentrant, so the nested lock there succeeds, and here
            // sessions are closed and executors shut down while the lock is still held.
            Iterator iterator = new ArrayList(this.callbacks.keySet()).iterator();
            while (true) {
                if (iterator.hasNext()) {
                    String string = (String) iterator.next();
                    removeCallbackByKey(string);
                    continue;
                }
                break;
            }
        } finally {
            ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
        }
    }

    public final CallbackConnectionData getCallbackData(DeviceCallback deviceCallback) {
        ReentrantReadWriteLock reentrantReadWriteLock = this.lock;
        ((ReadWriteLock) reentrantReadWriteLock).readLock().lock();
        try {
            return (CallbackConnectionData) this.callbacks.get(CallbackConnectionCache.keyOf(deviceCallback));
        } finally {
            ((ReadWriteLock) reentrantReadWriteLock).readLock().unlock();
        }
    }

    public final Set getServices() {
        ReentrantReadWriteLock reentrantReadWriteLock = this.lock;
        ((ReadWriteLock) reentrantReadWriteLock).readLock().lock();
        try {
            Set set = this.services.b();
            return set;
        } finally {
            ((ReadWriteLock) reentrantReadWriteLock).readLock().unlock();
        }
    }

    public final void invokeCallback(
            DeviceCallback deviceCallback, ConnectionHandler connectionHandler) {
        // Lookup and submission are separate steps; if the entry is removed in between, its
        // executor has been shut down, rejects the task, and the catch below logs it.
        CallbackConnectionData callbackConnectionData = this.getCallbackData(deviceCallback);
        if (callbackConnectionData != null) {
            try {
                callbackConnectionData.executor.execute(new CallbackInvoker(this, deviceCallback, connectionHandler, callbackConnectionData));
            } catch (RejectedExecutionException rejectedExecutionException) {
                Log2.warning("CallbackConnectionCache",
                        "couldn't invoke callback on executor. reason: "
                                + rejectedExecutionException.getMessage(), null);
            }
            return;
        }
        Log2.warning("CallbackConnectionCache",
                "No callback data found when trying to invoke callback: "
                        + DeviceUtil.describeCallback(deviceCallback), null);
    }

    public final void removeCallback(DeviceCallback deviceCallback) {
        if (CallbackConnectionCache.isValidCallback(deviceCallback)) {
            String deviceCallback2 = CallbackConnectionCache.keyOf(deviceCallback);
            this.removeCallbackByKey(deviceCallback2);
        }
    }

    public final void removeCallbackByKey(String key) {
        CallbackConnectionData callbackConnectionData;
        ReentrantReadWriteLock reentrantReadWriteLock = this.lock;
        ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
        try {
            // A missing key still logs a warning and still clears the key from services.
            callbackConnectionData = (CallbackConnectionData) this.callbacks.remove(key);
            StringBuilder stringBuilder = callbackConnectionData == null ?
                    new StringBuilder().append("No callback entry found for: ") :
                    new StringBuilder().append("Removing callback connection for: ");
            Log2.warning("CallbackConnectionCache", stringBuilder.append(key).toString(), null);
            this.services.d(key);
        } finally {
            ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
        }
        // Teardown happens after the write lock is released, so closing a session does not block
        // other cache users, except when called from removeAllCallbacks.
        if (callbackConnectionData == null) return;

        // CallbackInvoker.run holds this same monitor while it waits for a result, so this step
        // waits for any wait in progress; afterwards isOpen is false and queued invokers skip the
        // session.
        synchronized (callbackConnectionData) {
            callbackConnectionData.open = false;
        }
        callbackConnectionData.connection.close();
        callbackConnectionData.executor.shutdown();
        return;
    }
}
