/*
 * Builds ListenerClient instances for Thrift client code, from one shared protocol or from
 * separate input and output protocols.
 */
package app.device.service;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class DiscoveryClientFactory implements TServiceClientFactory {
    @Override
    public TServiceClient getClient(TProtocol protocol) {
        // The same protocol serves as both input and output.
        return new ListenerClient(protocol, protocol);
    }

    @Override
    public TServiceClient getClient(TProtocol inputProtocol, TProtocol outputProtocol) {
        return new ListenerClient(inputProtocol, outputProtocol);
    }
}
