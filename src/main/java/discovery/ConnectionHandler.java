/*
 * Takes one accepted incoming connection, runs it on a pool thread and joins it to the local
 * service it names. run() first passes the remote device to the registry. checkServiceAccess then
 * reads the service's record from the local device's entry and refuses callers it does not allow.
 * Next, the target transport comes from the callback registry or from launchServiceTransport,
 * which starts an app service if needed and waits for it to register. Finally, startBridges copies
 * connection fields onto the service transport, opens it and schedules TransportBridge tasks that
 * pump bytes between the two. The router supplies the shared registry, executor, secure flag and
 * log tag, and each failure leaves a statusCode on the incoming transport.
 */
package discovery;

import java.util.HashMap;
import java.util.concurrent.RejectedExecutionException;
import app.rpc.ClientEventHandler;
import connection.ConnectionException;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import whisper.WhisperLinkTransport;
import app.device.service.DeviceFlag;
import app.device.service.DiscoveryRecord;
import app.thread.DeviceUtil;
import app.thread.FlagUtils;
import app.thread.Log2;
import app.thread.TaskExecutor;
import com.amazon.whisperlink.services.ServiceDescriptor;
import services.AppService;
import launcher.LaunchableService;
import text.StringUtil;

public final class ConnectionHandler implements Runnable {
    /**
     * This is the connection handed over by the router's accept loop. run() expects it to be a
     * WhisperLinkTransport and closes it on any failure.
     */
    public final TTransport transport;
    public final ThreadPoolServiceRouter router;

    public ConnectionHandler(ThreadPoolServiceRouter threadPoolServiceRouter, TTransport transport) {
        this.router = threadPoolServiceRouter;
        this.transport = transport;
    }

    /**
     * Prepares and opens the service side, then schedules the pump tasks on the router's executor.
     * The fields are copied before open() so they are already in place when the service transport
     * opens. A service transport without authFeature is left as it is, apart from an error log.
     * For a direct connection, the service's appConnInfo is read only after open() and is put into
     * the incoming headers. The associated pair gets a single bridge, from the external side to
     * the service. A full pool becomes ConnectionException(1001).
     */
    public final void startBridges(WhisperLinkTransport whisperLinkTransport, TTransport serviceTransport, TTransport associatedServiceTransport) throws TTransportException {
        ThreadPoolServiceRouter threadPoolServiceRouter = this.router;
        if (serviceTransport instanceof WhisperLinkTransport) {
            WhisperLinkTransport serviceLinkTransport = (WhisperLinkTransport) serviceTransport;
            if (serviceLinkTransport.authFeature) {
                serviceLinkTransport.descriptor.serviceName = whisperLinkTransport.descriptor.serviceName;
                serviceLinkTransport.remoteDevice.id = whisperLinkTransport.remoteDevice.id;
                serviceLinkTransport.remoteDevice.name = whisperLinkTransport.remoteDevice.name;
                serviceLinkTransport.remoteDevice.setRoutes(whisperLinkTransport.remoteDevice.routes);
                serviceLinkTransport.remoteDevice.setExplorers(whisperLinkTransport.remoteDevice.explorers);
                serviceLinkTransport.extras = whisperLinkTransport.extras;
                serviceLinkTransport.channel = whisperLinkTransport.channel;
                serviceLinkTransport.sessionId = whisperLinkTransport.sessionId;
                serviceLinkTransport.state = whisperLinkTransport.state;
                // The incoming transport's cached response is not carried over, so the service
                // side starts with none.
                serviceLinkTransport.cachedResponse = null;
                serviceLinkTransport.connectionId = whisperLinkTransport.connectionId;
                serviceLinkTransport.transportFlags = whisperLinkTransport.transportFlags;
                serviceLinkTransport.version = whisperLinkTransport.version;
                serviceLinkTransport.deviceKey = whisperLinkTransport.deviceKey;
                serviceLinkTransport.route = whisperLinkTransport.route;
                serviceLinkTransport.protocol = whisperLinkTransport.protocol;
                serviceLinkTransport.encoding = whisperLinkTransport.encoding;
                serviceLinkTransport.compression = whisperLinkTransport.compression;
                serviceLinkTransport.authToken = whisperLinkTransport.authToken;
                serviceLinkTransport.appConnInfo = whisperLinkTransport.appConnInfo;
                serviceLinkTransport.directConnection = whisperLinkTransport.directConnection;
                Log2.debug("TWhisperLinkTransport", "isAuthenticationFeatureTransport - transport:" + serviceLinkTransport.transportName, null);
            } else {
                Log2.error("TWhisperLinkTransport", "Attempting to change header values incorrectly.", null);
            }
        }
        serviceTransport.open();
        if (serviceTransport instanceof WhisperLinkTransport) {
            WhisperLinkTransport openedLinkTransport = (WhisperLinkTransport) serviceTransport;
            if (whisperLinkTransport.directConnection) {
                String appConnInfo = openedLinkTransport.appConnInfo;
                // The header map is created on first use, sized for this single entry.
                if (whisperLinkTransport.headers == null) {
                    whisperLinkTransport.headers = new HashMap<>(1);
                }
                whisperLinkTransport.headers.put("x-amzn-app-conn-info", appConnInfo);
            }
        }
        try {
            // Both directions are named with the connection id, so pool threads can be matched to
            // their connection in logs.
            threadPoolServiceRouter.executor.executeNamed(new TransportBridge(whisperLinkTransport, serviceTransport, "External->Service Connection Id: " + whisperLinkTransport.connectionId), "Ext-Svc:" + whisperLinkTransport.connectionId);
            threadPoolServiceRouter.executor.executeNamed(new TransportBridge(serviceTransport, whisperLinkTransport, "Service->External Connection Id: " + whisperLinkTransport.connectionId), "Svc-Ext:" + whisperLinkTransport.connectionId);
            // The associated bridge starts only when both the incoming associated transport and a
            // service transport for it exist.
            if (associatedServiceTransport != null && whisperLinkTransport.associatedTransport != null) {
                associatedServiceTransport.open();
                threadPoolServiceRouter.executor.executeNamed(new TransportBridge(whisperLinkTransport.associatedTransport, associatedServiceTransport, "External(Associated)->Service"), "Assoc-Svc:" + whisperLinkTransport.connectionId);
            }
        } catch (RejectedExecutionException e) {
            Log2.error(threadPoolServiceRouter.logTag, "TTransport bridge thread pool full. Connection Id: " + whisperLinkTransport.connectionId + " Cannot execute connection :" + e.getMessage(), null);
            throw new ConnectionException(1001);
        }
    }

    /**
     * Callbacks are never launched. A registered transport is returned as is. When none is found,
     * the stale callback entry is dropped, statusCode becomes 404 and the exception ends the
     * attempt.
     */
    public final TTransport getCallbackTransport(WhisperLinkTransport whisperLinkTransport, String serviceId, int requirements) throws TTransportException {
        ThreadPoolServiceRouter threadPoolServiceRouter = this.router;
        TTransport serviceTransport = threadPoolServiceRouter.registry.getServiceTransport(serviceId);
        if (serviceTransport != null) {
            return serviceTransport;
        }
        threadPoolServiceRouter.registry.deregisterCallback(serviceId);
        whisperLinkTransport.statusCode = 404;
        throw new TTransportException(ClientEventHandler.concat("No running callback found for connection, sid=", serviceId));
    }

    /**
     * Makes sure an app service is running, then fetches its transport from the registry. System
     * services and unknown ids are not started here; both fall through to the lookup. An error is
     * logged for an unknown id that is not a system service, and for an app service id that is
     * also a system one. The wait is bounded by launchTimeoutMillis, which is 30000 ms.
     */
    public final TTransport launchServiceTransport(WhisperLinkTransport whisperLinkTransport, String serviceId, int requirements) throws TTransportException, InterruptedException {
        ThreadPoolServiceRouter threadPoolServiceRouter = this.router;
        RegistrarService registrarService = threadPoolServiceRouter.registry;
        long timeout = ThreadPoolServiceRouter.launchTimeoutMillis;
        AppService appService = (AppService) registrarService.appServices.get(serviceId);
        boolean isSystemService = registrarService.systemServices.containsKey(serviceId);
        launch:
        {
            if (appService == null) {
                if (!(isSystemService || DeviceUtil.isSystemService(serviceId))) {
                    Log2.error("RegistrarService", "Expected startAndWait to launch a service, service not found for: " + serviceId, null);
                }
            } else if (isSystemService || DeviceUtil.isSystemService(serviceId)) {
                Log2.error("RegistrarService", "Bad SID found attempting to start system service: " + serviceId, null);
            } else {
                // Locking the appService object serialises launches of one service and also
                // provides the monitor that wait() below needs. wait() releases the lock, so a
                // second caller can enter while the first is still waiting.
                synchronized (appService) {
                    if (registrarService.serviceEntries.containsKey(serviceId)) {
                        Log2.debug("RegistrarService", serviceId + " is already running. Not starting it again.", null);
                        // The service is already registered, so starting and waiting are skipped
                        // and control goes straight to the transport lookup.
                        break launch;
                    }
                    synchronized (registrarService.activeServiceIds) {
                        // add() succeeds only for the first caller while a launch is in progress,
                        // so start() runs once. Later callers skip it and wait on the same
                        // monitor.
                        if (registrarService.activeServiceIds.add(serviceId)) {
                            ((LaunchableService) appService).start();
                        } else {
                            Log2.debug("RegistrarService", serviceId + " is already being started. Waiting for it to start.", null);
                        }
                    }
                    Log2.prepareMetrics();
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        Log2.metric("SERVICE_LAUNCH_TIME_" + serviceId, 2, 0.0d);
                        long remaining = timeout;
                        long lastTime = currentTimeMillis;
                        // wait until the service registers or the launch timeout runs out
                        while (remaining > 0 && remaining <= timeout && !registrarService.serviceEntries.containsKey(serviceId)) {
                            Log2.debug("RegistrarService", "Waiting on service " + serviceId + " to launch", null);
                            // Because the loop requires remaining > 0, wait() is never called with
                            // 0, which would wait without limit. The loop rechecks serviceEntries
                            // after every wake.
                            appService.wait(remaining);
                            currentTimeMillis = System.currentTimeMillis();
                            long elapsed = currentTimeMillis - lastTime;
                            // Example with the 30000 ms timeout: a wake after 12000 ms leaves
                            // 18000 ms for the next wait. If the clock steps back, elapsed is
                            // negative and remaining grows past timeout, so the loop condition
                            // ends the wait.
                            remaining -= elapsed;
                            Log2.debug("RegistrarService", "diff=" + elapsed + ", remaining timeout=" + remaining, null);
                            lastTime = currentTimeMillis;
                        }
                        // The registry is checked again because the loop also ends on timeout;
                        // only a service found in serviceEntries counts as launched.
                        if (registrarService.serviceEntries.containsKey(serviceId)) {
                            Log2.metric("SERVICE_LAUNCH_TIME_" + serviceId, 3, 0.0d);
                            Log2.debug("RegistrarService", serviceId + " successfully launched, continuing", null);
                        } else {
                            Log2.metric("SERVICE_LAUNCH_TIME_" + serviceId, 4, 0.0d);
                            Log2.metric("SERVICE_LAUNCH_TIMED_OUT_" + serviceId, 1, 1.0d);
                            Log2.error("RegistrarService", serviceId + " timed out trying to launch.", null);
                            // This exception escapes run()'s attempt loop, which only catches
                            // errors from startBridges, and lands in run()'s final catch.
                            throw new TTransportException(serviceId + " timed out trying to launch.");
                        }
                    } finally {
                        // The in-progress mark is cleared whether the launch succeeded or timed
                        // out, so a later connection can call start() again.
                        synchronized (registrarService.activeServiceIds) {
                            registrarService.activeServiceIds.remove(serviceId);
                        }
                    }
                }
                Log2.debug("RegistrarService", "Service " + serviceId + " has launched, continuing to process connection", null);
            }
        }
        // Every path through the labelled block reaches this lookup, including system services and
        // the already-running case.
        TTransport serviceTransport = threadPoolServiceRouter.registry.getServiceTransport(serviceId);
        if (serviceTransport != null) {
            return serviceTransport;
        }
        Log2.warning(threadPoolServiceRouter.logTag, "Service is null: " + serviceId, null);
        // This 404 covers both a service that never registered a transport and a system service
        // without one.
        whisperLinkTransport.statusCode = 404;
        throw new TTransportException(ClientEventHandler.concat("No running service found for connection, sid=", serviceId));
    }

    /**
     * Returns the local record for serviceId. If the local device has no record, none of its
     * services is enabled, or the service is missing, it uses a new record whose serviceId is
     * "SERVICE_UNKNOWN". Four checks then run in order, each with its own statusCode: symmetric
     * discovery needs the remote device to be registered (505); LOCAL_ONLY access is refused
     * (404); the SECURE_ONLY bit must match the router's secure flag (404); a direct connection
     * needs DIRECT_CONNECTION in the record's flags (506).
     */
    public final DiscoveryRecord checkServiceAccess(String serviceId, WhisperLinkTransport whisperLinkTransport) throws TTransportException {
        DiscoveryRecord discoveryRecord;
        ThreadPoolServiceRouter threadPoolServiceRouter = this.router;
        Discovery2 discovery2 = threadPoolServiceRouter.registry.deviceRegistry;
        String localDeviceId = DeviceUtil.getLocalUuid();
        // The lookup runs while holding the registry object's monitor, and only its result is used
        // outside the lock.
        synchronized (discovery2) {
            DeviceServicesRecord record = discovery2.getRecord(localDeviceId);
            if (record == null || !record.isAnyEnabled()) {
                discoveryRecord = null;
            } else {
                discoveryRecord = record.getService(serviceId);
            }
        }
        if (discoveryRecord == null) {
            discoveryRecord = new DiscoveryRecord();
            discoveryRecord.serviceId = "SERVICE_UNKNOWN";
        }
        ServiceDescriptor serviceDescriptor = new ServiceDescriptor(discoveryRecord);
        String remoteDeviceId = whisperLinkTransport.remoteDevice.id;
        DiscoveryRecord describedRecord = serviceDescriptor.record;
        boolean hasFlags = FlagUtils.hasFlags(describedRecord.flags, DeviceFlag.SYMMETRIC_DISCOVERY);
        Log2.debug(threadPoolServiceRouter.logTag, "Service: " + describedRecord.serviceId + " requires symmetric discovery=" + hasFlags, null);
        if (hasFlags && DeviceUtil.getRegisteredDevice(remoteDeviceId) == null) {
            whisperLinkTransport.statusCode = 505;
            throw new TTransportException(ClientEventHandler.concat("Incoming connection is from unknown device=", remoteDeviceId));
        } else if (FlagUtils.hasFlags(describedRecord.accessLevel, DeviceFlag.LOCAL_ONLY)) {
            whisperLinkTransport.statusCode = 404;
            throw new TTransportException(StringUtil.join("Local service ", serviceId, " can't be executed from remote device!").toString());
        } else if (FlagUtils.hasFlags(describedRecord.security, DeviceFlag.SECURE_ONLY) != threadPoolServiceRouter.secure) {
            whisperLinkTransport.statusCode = 404;
            throw new TTransportException("This service requires a secure connection.");
        } else if (!whisperLinkTransport.directConnection || FlagUtils.hasFlags(discoveryRecord.flags, DeviceFlag.DIRECT_CONNECTION)) {
            return discoveryRecord;
        } else {
            whisperLinkTransport.statusCode = 506;
            throw new TTransportException("Service does not allow direct application connection");
        }
    }

    /**
     * Handles one accepted connection: it checks access, finds or launches the target service, and
     * bridges the two. Any failure closes every transport opened for it and leaves the statusCode set along the
     * way on the incoming transport.
     */
    @Override
    public void run() {
        // There are at most two attempts. Only a TTransportException with errorCode 1 leads to a
        // retry, after the service is deregistered. A callback target never retries, because
        // callback ends the loop.
        int retries = 2;
        // serve() reported the start of setup with 2 on this same key; run() closes it with 3 on
        // success or 4 on failure.
        String timingKey = ThreadPoolServiceRouter.timingKeyFor(this.transport, "SERVER_CONNECTION_SETUP_TIME_");
        // These are declared outside the try so the final catch can close whatever was obtained.
        TTransport serviceTransport = null;
        TTransport associatedServiceTransport = null;
        try {
            if (this.transport instanceof WhisperLinkTransport) {
                WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) this.transport;
                RegistrarService registrarService = this.router.registry;
                // The device info goes to the registry before any access check, so this happens
                // even for a connection that is then refused.
                registrarService.onDeviceFromConnection(whisperLinkTransport.deviceKey, whisperLinkTransport.getDeviceInfo());
                String serviceName = whisperLinkTransport.descriptor.serviceName;
                ThreadPoolServiceRouter threadPoolServiceRouter = this.router;
                String logTag = threadPoolServiceRouter.logTag;
                String remoteDeviceId = whisperLinkTransport.remoteDevice.id;
                String connectionId = whisperLinkTransport.connectionId;
                String channel = whisperLinkTransport.channel;
                TaskExecutor taskExecutor = threadPoolServiceRouter.executor;
                int threadCount;
                // activeCount is read under the executor's lock and is used only for the log line.
                synchronized (taskExecutor) {
                    threadCount = taskExecutor.activeCount.get();
                }
                Log2.info(logTag, String.format("Forwarding connection to Service: %s from Device: %s Connection Id: %s Channel: %s Threads: %d", new Object[]{serviceName, remoteDeviceId, connectionId, channel, Integer.valueOf(threadCount)}), null);
                // This throws when access is refused. The statusCode it set stays on the
                // transport, and the final catch closes the connection.
                DiscoveryRecord record = checkServiceAccess(serviceName, whisperLinkTransport);
                boolean connected = false;
                boolean callback = false;
                while (retries > 0 && !callback) {
                    retries--;
                    int requirements = record.flags;
                    // The record chooses the path on each attempt: a callback is only looked up,
                    // while any other service may be launched.
                    if (DeviceUtil.isCallbackService(record)) {
                        serviceTransport = getCallbackTransport(whisperLinkTransport, serviceName, requirements);
                        callback = true;
                    } else {
                        serviceTransport = launchServiceTransport(whisperLinkTransport, serviceName, requirements);
                        // The associated service transport is a second registry lookup by the same
                        // service id, made only when the caller opened an associated channel.
                        if (whisperLinkTransport.associatedTransport != null) {
                            associatedServiceTransport = this.router.registry.getServiceTransport(serviceName);
                        }
                    }
                    try {
                        startBridges(whisperLinkTransport, serviceTransport, associatedServiceTransport);
                        // markConnected runs only after every bridge has been scheduled.
                        whisperLinkTransport.markConnected();
                        Log2.metric(timingKey, 3, 0.0d);
                        connected = true;
                        break;
                    } catch (ConnectionException e) {
                        Log2.metric("ROUTER_WPTE_ERROR_CODE_" + e.errorCode + "_" + this.router.channel, 1, 1.0d);
                        Log2.metric(timingKey, 4, 0.0d);
                        // Code 1002 becomes 503 and every other code, including pool exhaustion
                        // (1001), becomes 500. The exception is rethrown, so these failures never
                        // retry.
                        if (e.errorCode != 1002) {
                            whisperLinkTransport.statusCode = 500;
                        } else {
                            whisperLinkTransport.statusCode = 503;
                        }
                        throw e;
                    } catch (TTransportException e2) {
                        Log2.metric(timingKey, 4, 0.0d);
                        // Only type 1 (NOT_OPEN in Thrift) is treated as a missing service. The
                        // service is deregistered and, for a non-callback service with an attempt
                        // left, the loop gets its transport again. Any other type sets 500 and
                        // aborts.
                        if (e2.getType() != 1) {
                            Log2.metric("ROUTER_TTE_ERROR_CODE_" + e2.getType() + "_" + this.router.channel, 1, 1.0d);
                            whisperLinkTransport.statusCode = 500;
                            throw e2;
                        }
                        Log2.info(this.router.logTag, "Unable to connect to service, deregistering: " + record, null);
                        if (DeviceUtil.isCallbackService(record)) {
                            Log2.metric("ROUTER_TTE_ERROR_CODE_CALLBACK_NOT_PRESENT_" + this.router.channel, 1, 1.0d);
                            this.router.registry.deregisterCallback(record.serviceId);
                        } else {
                            Log2.metric("ROUTER_TTE_ERROR_CODE_SERVICE_NOT_PRESENT_" + this.router.channel, 1, 1.0d);
                            this.router.registry.deregisterService(record);
                        }
                    }
                }
                // The loop ends without connecting only when the attempts are used up or a
                // callback failed, so this throws exactly when no bridge was started. Example: two
                // type-1 failures on a launched service leave retries at 0 and connected false.
                if (!(connected || retries != 0 && !callback)) {
                    whisperLinkTransport.statusCode = 500;
                    throw new TTransportException("Can't connect to the service after retry, sid=" + serviceName);
                }
                return;
            }
            // Only a WhisperLinkTransport carries the service name and headers this handler needs;
            // any other transport is refused here and closed by the catch.
            throw new TTransportException("Wrong TTransport returned from server.  Does not implement TWhisperLinkTransport.");
        } catch (Exception e3) {
            // Every failure in setup ends here: the exception is logged and each transport that
            // was obtained is closed.
            Log2.info(this.router.logTag, "Connection received but execution failed", e3);
            if (serviceTransport != null) {
                serviceTransport.close();
            }
            if (associatedServiceTransport != null) {
                associatedServiceTransport.close();
            }
            if (this.transport != null) {
                this.transport.close();
            }
        }
    }
}
