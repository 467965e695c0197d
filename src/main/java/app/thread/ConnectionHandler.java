package app.thread;

import org.apache.thrift.TException;

/**
 * One call made on a callback's client once the connection is up (CallbackInvoker runs it), and
 * what to do when the callback cannot be reached.
 */
public interface ConnectionHandler {
    void accept(Object client) throws TException;

    void connectFail(int code) throws TException;
}
