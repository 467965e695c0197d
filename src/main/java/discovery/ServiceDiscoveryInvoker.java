/*
 * Runs a service discovery callback on a cache entry: it gets a DeviceServiceAsyncClient from the
 * entry's session and passes it to the handler until the handler reports completion. Both getting
 * the client and calling the handler are retried, and each failure closes the entry's session and
 * stores a fresh one in data.connection for the next attempt. A final failure goes through
 * handleFailure, which may drop the entry from the cache and tells the handler through
 * connectFail. The handler must be a DiscoveryCallbackHandler at run time, since each handler call
 * casts to it.
 */
package discovery;

import app.device.service.DeviceCallback;
import app.device.service.DeviceServiceAsyncClient;
import app.device.service.ServiceClientFactory;
import app.thread.DeviceUtil;
import app.thread.DiscoveryHandler;
import app.thread.Log2;
import app.thread.ServiceSession;

import connection.ConnectionException;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class ServiceDiscoveryInvoker implements Runnable {
    public final CallbackConnectionCache cache;
    public final DeviceCallback callback;
    public final DiscoveryHandler handler;
    public final CallbackConnectionData data;

    public ServiceDiscoveryInvoker(
            CallbackConnectionCache cache,
            DeviceCallback deviceCallback,
            DiscoveryHandler discoveryHandler,
            CallbackConnectionData callbackConnectionData) {
        this.cache = cache;
        this.callback = deviceCallback;
        this.handler = discoveryHandler;
        this.data = callbackConnectionData;
    }

    /**
     * Same logging rule as CallbackInvoker.logFailure: the two known exception types are logged
     * without a stack trace, others with it.
     */
    public static void logFailure(Exception exc, DeviceCallback deviceCallback) {
        String description;
        String str = "CallbackConnectionCache";
        if (exc instanceof ConnectionException) {
            description = "Exception (WPTException), when attempting to connect to callback:"
                    + DeviceUtil.describeCallback(deviceCallback)
                    + ", reason="
                    + ((ConnectionException) exc).errorCode
                    + ", message="
                    + exc.getMessage();
        } else if (exc instanceof TTransportException) {
            description = "Exception (TTransportException), when attempting to connect to callback:"
                    + DeviceUtil.describeCallback(deviceCallback)
                    + ", reason="
                    + ((TTransportException) exc).getType()
                    + ", message="
                    + exc.getMessage();
        } else {
            description = "Failed to connect to callback: " + DeviceUtil.describeCallback(deviceCallback);
            Log2.error(str, description, exc);
            return;
        }
        Log2.error(str, description, null);
    }

    /**
     * Holds the passed session's monitor throughout. Each replacement session is stored in
     * data.connection, replacing the closed one. If all three tries fail, the last error goes
     * to handleFailure and null is returned.
     */
    public final DeviceServiceAsyncClient createDiscoveryClient(ServiceSession connection) {
        ServiceSession currentConnection;
        synchronized (connection) {
            DeviceServiceAsyncClient client = null;
            currentConnection = connection;
            int count = 0;
            TException error = null;
            // up to three attempts, each failure replaces the session with a fresh one
            while (count < 3 && client == null) {
                try {
                    Log2.debug(
                            "CallbackConnectionCache",
                            "Create client for service discovery callback: Retry= " + count,
                            null);
                    // Example: fail, fail, then success ends with count 2 and the client from the
                    // third session; three failures end the loop with count 3 and error set.
                    client = (DeviceServiceAsyncClient) currentConnection.getResult(2000);
                } catch (TException e) {
                    error = e;
                    ServiceDiscoveryInvoker.logFailure(error, this.callback);
                    ++count;
                    currentConnection.close();
                    // Replacement sessions use a new ServiceClientFactory, not the factory the
                    // entry was created with.
                    currentConnection = new ServiceSession(
                            this.callback, new ServiceClientFactory());
                    this.data.connection = currentConnection;
                }
            }
            if (client == null) {
                this.handleFailure(error);
            }
            return client;
        }
    }

    public final DeviceServiceAsyncClient fetchClient() {
        DeviceServiceAsyncClient client;
        CallbackConnectionData data = this.data;
        synchronized (data) {
            // A closed entry gives null without touching the session, and run then does nothing.
            client = data.isOpen() ? ServiceDiscoveryInvoker.this.createDiscoveryClient(data.connection) : null;
        }
        return client;
    }

    public final void handleFailure(Exception exc) {
        String string;
        Object object;
        if (exc instanceof ConnectionException) {
            // this code drops the cached callback connection
            if (((ConnectionException) exc).errorCode
                    == 1006) {
                this.cache.removeCallback(this.callback);
            }
            string = "CallbackConnectionCache";
            object = "handler.connectFail() throw exception";
            try {
                ((DiscoveryCallbackHandler) this.handler).connectFail(((ConnectionException) exc).errorCode);
            } catch (TException parseFailure) {
                Log2.error(string, (String) object, parseFailure);
            }
        } else {
            // Any other exception type, and null, returns quietly; run relies on this when its
            // last attempt succeeded and error is null.
            if (!(exc instanceof TTransportException)) return;

            // Transport type 1 drops the entry, as error code 1006 does above; other types only
            // notify the handler.
            if (((TTransportException) exc).getType()
                    == 1) {
                this.cache.removeCallback(this.callback);
            }
            string = "CallbackConnectionCache";
            object = "handler.connectFail() throw exception";
            try {
                ((DiscoveryCallbackHandler) this.handler).connectFail(((TTransportException) exc).getType());
            } catch (TException parseFailure2) {
                Log2.error(string, (String) object, parseFailure2);
            }
        }
    }

    @Override
    public final void run() {
        DeviceServiceAsyncClient client = this.fetchClient();
        if (client != null) {
            int count = 0;
            boolean completed = false;
            Exception error = null;
            // Stops after three calls, once invoke returns true, or when refetching gives a null
            // client. Example: false, false, false ends with count 3 and error null; an exception
            // then true ends with count 2 and error null.
            while (count < 3 && client != null && !completed) {
                try {
                    synchronized (client) {
                        completed = ((DiscoveryCallbackHandler) this.handler).invoke(client);
                        ++count;
                        // Cleared on each successful call, so only an exception on the final
                        // attempt reaches handleFailure.
                        error = null;
                        Log2.debug(
                                "CallbackConnectionCache",
                                "Service discovery callback invokes successfully",
                                null);
                    }
                } catch (Exception e) {
                    error = e;
                    ServiceDiscoveryInvoker.logFailure(error, this.callback);
                    ++count;
                    // After the session is replaced, fetchClient runs its own series of up to
                    // three tries on it; if the entry was closed, client becomes null and the loop
                    // ends.
                    this.data.connection.close();
                    this.data.connection = new ServiceSession(
                            this.callback, new ServiceClientFactory());
                    client = this.fetchClient();
                }
            }
            // Also runs after success with error null, where it does nothing.
            this.handleFailure(error);
        }
    }
}
