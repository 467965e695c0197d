package app.thread;

import app.device.service.DeviceCallback;
import app.device.service.DeviceInfo;
import app.device.service.Route;

import memory.MemoryChannelFactory;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import whisper.WhisperLinkTransport;

/**
 * A connection to one service: either a service of this process used directly (the registrar), or
 * a Thrift client for a service that a device hosts, reached through this process's own channel
 * when the device is this one and through its inet route otherwise. getResult connects on first
 * use; release drops the connection, and the next getResult connects again.
 */
public final class ServiceSession {
    public static final int CONNECT_TIMEOUT_MILLIS = 10000;
    public final DeviceInfo device;
    public final String serviceId;
    private final TServiceClientFactory clientFactory;
    private final Object localService;
    private TTransport transport;
    private Object client;

    public ServiceSession(Object localService) {
        this.localService = localService;
        this.device = null;
        this.serviceId = null;
        this.clientFactory = null;
    }

    public ServiceSession(DeviceInfo device, String serviceId, TServiceClientFactory clientFactory) {
        this.localService = null;
        this.device = device;
        this.serviceId = serviceId;
        this.clientFactory = clientFactory;
    }

    public ServiceSession(DeviceCallback callback, TServiceClientFactory clientFactory) {
        this(callback.device, callback.callbackService.serviceId, clientFactory);
    }

    /** The service, connecting with the default timeout; null when it cannot be reached. */
    public Object getService() {
        try {
            return getResult(CONNECT_TIMEOUT_MILLIS);
        } catch (TException e) {
            Log2.warning("ServiceSession", "Cannot reach " + serviceId, e);
            return null;
        }
    }

    public synchronized Object getResult(int timeoutMillis) throws TException {
        if (localService != null) {
            return localService;
        }
        if (client == null) {
            TTransport opened = connect(timeoutMillis);
            transport = opened;
            client = clientFactory.getClient(new TBinaryProtocol(opened));
        }
        return client;
    }

    private TTransport connect(int timeoutMillis) throws TException {
        TTransport connection;
        if (DeviceUtil.isLocalDevice(device)) {
            connection = MemoryChannelFactory.getClientTransport(serviceId);
            if (connection == null) {
                throw new TTransportException(TTransportException.NOT_OPEN, "No service " + serviceId + " on this device");
            }
        } else {
            Route route = device.routes == null ? null : (Route) device.routes.get("inet");
            if (route == null || route.ipv4 == null) {
                throw new TTransportException(TTransportException.NOT_OPEN, "No inet route to " + DeviceUtil.describeDevice(device));
            }
            connection = new WhisperLinkTransport(route.ipv4, route.unsecurePort, serviceId, DeviceUtil.getCurrentDevice(), "inet", timeoutMillis);
        }
        connection.open();
        return connection;
    }

    public synchronized void release() {
        if (transport != null) {
            transport.close();
        }
        transport = null;
        client = null;
    }

    public void close() {
        release();
    }
}
