// Stands in for WhisperLink's Android TCP channel ("inet"), the external channel other devices on
// the network connect through. Its server transport listens on this device's address
// (android.util.a_2) on a free port, or on the port the Java system property
// castbrowser.wp.inetPort names, and puts that address and port into the local device's inet
// route, which discovery then advertises.
package com.amazon.whisperlink.port.android.transport;

import app.device.service.Route;
import app.thread.DeviceUtil;
import app.thread.NetworkEvent;

import callbacks.TransportCallback;

import channel.ExternalChannelFactory;

import com.amazon.whisperlink.android.util.a_2;
import com.amazon.whisperlink.android.util.b_2;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;

import whisper.WhisperLinkServerTransport;

public final class d_2 implements ExternalChannelFactory {
    public static final String PORT_PROPERTY = "castbrowser.wp.inetPort";
    public final Object transportContext;
    public final TransportCallback callback;

    public d_2(Object transportContext, TransportCallback callback) {
        this.transportContext = transportContext;
        this.callback = callback;
    }

    @Override
    public String getChannelId() {
        return "inet";
    }

    @Override
    public TServerTransport getServerTransport() throws TTransportException {
        String host = a_2.a();
        WhisperLinkServerTransport server = new WhisperLinkServerTransport(host, Integer.getInteger(PORT_PROPERTY, 0), "inet");
        server.listen();
        Route route = b_2.a(host);
        route.setUnsecurePort(server.getPort());
        DeviceUtil.setLocalRoute("inet", route);
        return server;
    }

    @Override
    public TServerTransport getSecureServerTransport() {
        return null;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onNetworkEvent(NetworkEvent event) {
    }
}
