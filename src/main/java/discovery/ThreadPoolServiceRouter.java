/*
 * Runs the accept loop for one channel and hands each accepted connection to a ConnectionHandler
 * on a pool thread. serve() needs a router that is not stopped and has a server transport. It
 * listens, then accepts until stopped is set or accept reports a type 6 error. stop2() sets
 * stopped once and closes the server socket, and setServerTransport swaps the transport only when
 * none is set or after stopping. The registry, executor, secure flag and log tag are shared with
 * every handler, and timingKeyFor builds the metric names that handlers and bridges report under.
 */
package discovery;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import app.rpc.ClientEventHandler;
import connection.ConnectionException;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import whisper.WhisperLinkServerTransport;
import whisper.WhisperLinkTransport;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.ObjectUtil;
import app.thread.TaskExecutor;
import app.thread.ThreadUtils;
import text.StringUtil;

public final class ThreadPoolServiceRouter {
    /**
     * Upper bound on how long ConnectionHandler waits for a launched service to register: 30000
     * ms.
     */
    public static final long launchTimeoutMillis = TimeUnit.SECONDS.toMillis(30);
    public final String channel;
    public final TaskExecutor executor;
    /**
     * The constructor replaces this with a tag that includes the channel.
     */
    public String logTag = "TThreadPoolServiceRouter";
    public final RegistrarService registry;
    public final boolean secure;
    public TServerTransport serverTransport;
    /**
     * stop2() sets this once. serve() checks it before listening, on every loop pass and after
     * each accept.
     */
    public final AtomicBoolean stopped = new AtomicBoolean();

    public ThreadPoolServiceRouter(TServerTransport serverTransport, RegistrarService registrarService, boolean secure, TaskExecutor taskExecutor, String channel) {
        String channelName;
        // A null channel appears as "null" in the tag; any other channel is upper-cased.
        if (channel == null) {
            channelName = "null";
        } else {
            channelName = channel.toUpperCase();
        }
        this.logTag = StringUtil.join("TThreadPoolServiceRouter: ", channelName, ": ").toString();
        this.secure = secure;
        this.executor = taskExecutor;
        this.registry = registrarService;
        this.serverTransport = serverTransport;
        this.channel = channel;
    }

    /**
     * Builds a metric name from prefix, a key for the service and the channel. A null transport
     * gives null, and a transport that is not a WhisperLinkTransport gives only its class's simple
     * name, without the prefix. A non-system service name is used whole. A system name gives the
     * text after its last underscore, such as "abc" from "x_abc", but only when the name is a
     * callback record or lacks the "cb_" prefix, and only when that underscore is past index 0.
     * Otherwise the key stays null.
     */
    public static String timingKeyFor(TTransport transport, String prefix) {
        String serviceKey = null;
        if (transport == null) {
            return null;
        }
        if (!(transport instanceof WhisperLinkTransport)) {
            return transport.getClass().getSimpleName();
        }
        WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) transport;
        String channel = whisperLinkTransport.channel;
        String serviceName = whisperLinkTransport.descriptor.serviceName;
        if (DeviceUtil.isSystemService(serviceName)) {
            if (ObjectUtil.isCallbackRecord(serviceName) || !serviceName.startsWith("cb_")) {
                int lastIndexOf = serviceName.lastIndexOf("_");
                if (lastIndexOf > 0) {
                    serviceKey = serviceName.substring(lastIndexOf + 1);
                }
            }
        } else {
            serviceKey = serviceName;
        }
        return ClientEventHandler.concatParts(prefix, serviceKey, "_", channel);
    }

    /**
     * Suffix for pool thread names; a transport that is not a WhisperLinkTransport gets "?" as its
     * id.
     */
    public static String connectionIdSuffix(TTransport transport) {
        return transport instanceof WhisperLinkTransport ? "_ConnId=" + ((WhisperLinkTransport) transport).connectionId : "_ConnId=?";
    }

    /**
     * Blocks the calling thread until the router is stopped or accept fails fatally. On a stopped
     * router or a missing transport it closes the socket first and then throws. A listen failure
     * also closes the socket and is rethrown wrapped.
     */
    public final void serve() throws TTransportException {
        String setupTimingKey;
        boolean secure = this.secure;
        String channel = this.channel;
        String logTag = this.logTag;
        if (this.stopped.get() || this.serverTransport == null) {
            closeServerSocket();
            throw new IllegalStateException("Fail to serve the thread pool, stopped=" + this.stopped.get() + ", serverTransport=" + this.serverTransport);
        }
        try {
            Log2.info(logTag, "Starting to listen on :" + channel + ": isSecure :" + secure, null);
            this.serverTransport.listen();
        } catch (TTransportException e6) {
            closeServerSocket();
            throw new TTransportException("Error occurred during listening", e6);
        }
        Log2.prepareMetrics();
        try {
            while (!this.stopped.get()) {
                TTransport transport;
                try {
                    transport = this.serverTransport.accept();
                    Log2.info(logTag, "Accepted connection on :" + channel + ": isSecure :" + secure + ": client :" + transport, null);
                } catch (ConnectionException e) {
                    Log2.metric("ROUTER_WPTE_ERROR_CODE_" + e.errorCode + "_" + channel, 1, 1.0d);
                    Log2.info(logTag, "Incoming connection exception. Code: " + e.errorCode + " in " + channel + ": is secure? " + secure, null);
                    if (e.errorCode == 699) {
                        Log2.debug(logTag, "Remote side closed prematurely. Ignoring exception.", null);
                    } else {
                        Log2.warning(logTag, "Incoming connection failed: ", e);
                    }
                    continue;
                } catch (TTransportException e2) {
                    Log2.metric("ROUTER_TTE_ERROR_CODE_" + e2.getType() + "_" + channel, 1, 1.0d);
                    Log2.info(logTag, "Incoming connection failed during accept :" + e2.getType(), e2);
                    // Type 6 ends serving by propagating; any other transport error skips to the
                    // next accept.
                    if (e2.getType() == 6) {
                        Log2.info(logTag, "Server Socket exception. Exiting accept()", null);
                        throw e2;
                    }
                    continue;
                }
                // A connection accepted while stop2() was running is closed here rather than
                // handed off.
                if (this.stopped.get()) {
                    if (transport.isOpen()) {
                        transport.close();
                    }
                    return;
                }
                try {
                    setupTimingKey = timingKeyFor(transport, "SERVER_CONNECTION_SETUP_TIME_");
                    try {
                        Log2.metric(setupTimingKey, 2, 0.0d);
                        Log2.metric(timingKeyFor(transport, "ROUTER_ACCEPT_"), 1, 1.0d);
                        // The handler runs on ThreadUtils' pool, not on this router's executor;
                        // the executor is used later for the bridges.
                        ThreadUtils.executeOnPool(new ConnectionHandler(this, transport), logTag + connectionIdSuffix(transport));
                    } catch (RejectedExecutionException e4) {
                        // If the pool refuses the task, the caller gets statusCode 504 and the
                        // connection is closed here, since no handler will ever run for it.
                        Log2.metric(setupTimingKey, 4, 0.0d);
                        Log2.error(logTag, "Execution Rejected, this should not be possible if shutdowns are called correctly", e4);
                        if (transport instanceof WhisperLinkTransport) {
                            ((WhisperLinkTransport) transport).statusCode = 504;
                        }
                        if (transport.isOpen()) {
                            transport.close();
                        }
                    }
                } catch (RejectedExecutionException e5) {
                    setupTimingKey = null;
                    Log2.metric(setupTimingKey, 4, 0.0d);
                    Log2.error(logTag, "Execution Rejected, this should not be possible if shutdowns are called correctly", e5);
                    if (transport instanceof WhisperLinkTransport) {
                        ((WhisperLinkTransport) transport).statusCode = 504;
                    }
                    if (transport.isOpen()) {
                        transport.close();
                    }
                }
            }
        } catch (Exception e3) {
            Log2.warning(logTag, "Exception while Serving...", e3);
            throw e3;
        }
    }

    /**
     * Allowed only when no transport is set or the router is stopped, so a listening transport is
     * never replaced while serve() uses it.
     */
    public final void setServerTransport(WhisperLinkServerTransport whisperLinkServerTransport) {
        if (this.serverTransport != null && !this.stopped.get()) {
            throw new IllegalStateException("Cannot reset an active server transport for channel :" + this.channel + ". is secure? :" + this.secure);
        }
        this.serverTransport = whisperLinkServerTransport;
    }

    /**
     * compareAndSet makes stopping idempotent: only the first caller closes the socket, and later
     * calls just log.
     */
    public final void stop2() {
        boolean compareAndSet = this.stopped.compareAndSet(false, true);
        boolean secure = this.secure;
        if (compareAndSet) {
            Log2.debug(this.logTag, "stop(), secure=" + secure, null);
            closeServerSocket();
            return;
        }
        Log2.debug(this.logTag, "stop(), server socket already closed, secure=" + secure, null);
    }

    /**
     * Closes the server transport if one is set and leaves stopped unchanged. serve() also calls
     * it on its own failure paths.
     */
    public final void closeServerSocket() {
        boolean secure = this.secure;
        String channel = this.channel;
        String logTag = this.logTag;
        if (this.serverTransport != null) {
            Log2.debug(logTag, "Server socket stopping :" + channel + ": is secure? :" + secure, null);
            this.serverTransport.close();
        } else {
            Log2.debug(logTag, "Server socket null when stopping :" + channel + ": is secure? :" + secure, null);
        }
    }
}
