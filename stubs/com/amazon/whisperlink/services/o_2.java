// Stands in for WhisperLink core's host of a group of services and callbacks on this device (not
// served by any registry), written from its callers in this tree. s() registers each with the
// registrar (a callback through registerCallback, a service through registerService) and serves
// its Thrift processor on a loopback port that memory.MemoryChannelFactory records under its
// service id, so the registrar and the service routers reach it; u() stops them. k(Class) gives
// the hosted instance of a class. n, m and d open, use and close the session to the registrar
// (SystemServiceAdapter, which hosts the registrar itself, answers them without a session).
package com.amazon.whisperlink.services;

import app.device.service.DiscoveryService2;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.NamedThreadFactory;
import app.thread.ServiceSession;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import memory.MemoryChannelFactory;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

public class o_2 {
    public final h_2 group;
    private final Map<Class, c_2> services = new LinkedHashMap<>();
    private final List<ServerSocket> servers = new ArrayList<>();
    private final List<String> serviceIds = new ArrayList<>();
    private ExecutorService pool;

    public o_2(h_2 group) {
        this.group = group;
        for (Object service : group.services) {
            services.put(service.getClass(), (c_2) service);
        }
    }

    public Object k(Class type) {
        return services.get(type);
    }

    public ServiceSession n() {
        return DeviceUtil.openSession();
    }

    public void d(ServiceSession session) {
        if (session != null) {
            session.close();
        }
    }

    public DiscoveryService2 m(ServiceSession session) {
        return (DiscoveryService2) session.getService();
    }

    public synchronized void s() {
        if (pool != null) {
            return;
        }
        pool = Executors.newCachedThreadPool(new NamedThreadFactory(group.e));
        ServiceSession session = n();
        try {
            DiscoveryService2 registrar = m(session);
            for (c_2 service : services.values()) {
                String serviceId;
                if (service instanceof a_2) {
                    a_2 callback = (a_2) service;
                    callback.registered = registrar.registerCallback(service.getClass().getSimpleName(), null, 3, (short) 1, 0);
                    callback.a = callback.registered.callbackService;
                    serviceId = callback.a.serviceId;
                } else {
                    service.a = registrar.registerService(service.a, new ArrayList());
                    serviceId = service.a.serviceId;
                }
                serve(serviceId, service);
                service.onServerStart();
            }
        } catch (TException | IOException e) {
            Log2.error("WPServer", "Failed to start " + group.e, e);
        } finally {
            d(session);
        }
    }

    public synchronized void u() {
        if (pool == null) {
            return;
        }
        for (String serviceId : serviceIds) {
            MemoryChannelFactory.unbind(serviceId);
        }
        for (ServerSocket server : servers) {
            try {
                server.close();
            } catch (IOException ignored) {
                // stopping anyway
            }
        }
        for (c_2 service : services.values()) {
            service.onServerStop();
        }
        serviceIds.clear();
        servers.clear();
        pool.shutdownNow();
        pool = null;
    }

    // A service without a processor is reached only inside the process, through its handler.
    private void serve(String serviceId, c_2 service) throws IOException {
        if (service.createProcessor() == null) {
            return;
        }
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        servers.add(server);
        serviceIds.add(serviceId);
        MemoryChannelFactory.bind(serviceId, server.getLocalPort());
        ExecutorService connections = pool;
        connections.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    connections.execute(() -> process(service.createProcessor(), socket));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    private static void process(TProcessor processor, Socket socket) {
        try {
            TProtocol protocol = new TBinaryProtocol(new TSocket(socket));
            while (processor.process(protocol, protocol)) {
                // one call after another until the caller hangs up
            }
        } catch (TTransportException hungUp) {
            // the caller closed the connection
        } catch (TException e) {
            Log2.warning("WPServer", "Call failed", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed anyway
            }
        }
    }
}
