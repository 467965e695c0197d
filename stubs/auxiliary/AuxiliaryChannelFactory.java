// Stands in for WhisperLink core's auxiliary external channel. This device has no such channel: it
// offers no server transport, so the platform builds no router for it and stops it.
package auxiliary;

import app.thread.NetworkEvent;

import channel.ExternalChannelFactory;

import org.apache.thrift.transport.TServerTransport;

public final class AuxiliaryChannelFactory implements ExternalChannelFactory {
    @Override
    public String getChannelId() {
        return "aux";
    }

    @Override
    public TServerTransport getServerTransport() {
        return null;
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
