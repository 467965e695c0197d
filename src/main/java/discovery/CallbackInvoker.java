/*
 * Runs one callback delivery as a task on a cache entry's executor. run checks that the entry is
 * still open, waits on the entry's session for a result, and passes any non-null result to the
 * handler. Connection and transport failures are logged and reported to the handler through
 * connectFail, and for certain codes the entry is also dropped from the cache.
 */
package discovery;

import app.device.service.DeviceCallback;
import connection.ConnectionException;
import app.thread.ConnectionHandler;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.ServiceSession;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class CallbackInvoker implements Runnable {
    public final CallbackConnectionCache cache;
    public final DeviceCallback callback;
    public final ConnectionHandler handler;
    public final CallbackConnectionData data;

    public CallbackInvoker(
            CallbackConnectionCache cache,
            DeviceCallback deviceCallback,
            ConnectionHandler connectionHandler,
            CallbackConnectionData callbackConnectionData) {
        this.cache = cache;
        this.callback = deviceCallback;
        this.handler = connectionHandler;
        this.data = callbackConnectionData;
    }

    /**
     * ConnectionException and TTransportException are logged with their code and message but no
     * stack trace; any other exception is logged with its stack trace.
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

    public final Object awaitResult(ServiceSession connection) {
        Object result = null;
        synchronized (connection) {
            try {
                // On a TException the failure is logged and reported and the session closed, then
                // null is returned so run skips delivery.
                result = connection.getResult(2000);
            } catch (TException e) {
                CallbackInvoker.logFailure(e, this.callback);
                // Runs with the entry's monitor held; if removeCallback is reached,
                // removeCallbackByKey re-enters that monitor in this same thread, so it does not
                // block.
                this.handleFailure(e);
                connection.close();
            }
            return result;
        }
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
                // Runs after any removal, so the handler hears of the failure even when the entry
                // is already gone; a TException from the handler is only logged.
                this.handler.connectFail(((ConnectionException) exc).errorCode);
            } catch (TException parseFailure) {
                Log2.error(string, (String) object, parseFailure);
            }
        } else {
            // Any other exception type, and null, returns here with no removal and no connectFail.
            if (!(exc instanceof TTransportException)) return;

            if (((TTransportException) exc).getType()
                    == 1) {
                this.cache.removeCallback(this.callback);
            }
            string = "CallbackConnectionCache";
            object = "handler.connectFail() throw exception";
            try {
                this.handler.connectFail(((TTransportException) exc).getType());
            } catch (TException parseFailure2) {
                Log2.error(string, (String) object, parseFailure2);
            }
        }
    }

    public final void invokeCallback(Object object) {
        try {
            // Delivery holds the result object's monitor; an exception from accept goes through
            // the same logging and failure handling as a failed wait.
            synchronized (object) {
                this.handler.accept(object);
            }
        } catch (Exception exc) {
            CallbackInvoker.logFailure(exc, this.callback);
            this.handleFailure(exc);
        }
    }

    @Override
    public final void run() {
        Object object;
        CallbackConnectionData data = this.data;
        // The open check and the wait happen together under the entry's monitor, so removal cannot
        // close the session between them; delivery below happens after that monitor is released.
        synchronized (data) {
            object = data.isOpen() ? CallbackInvoker.this.awaitResult(data.connection) : null;
        }
        if (object != null) {
            CallbackInvoker.this.invokeCallback(object);
        }
    }
}
