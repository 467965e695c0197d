/*
 * Hands out ServiceRegistryClient instances through Thrift's client-factory interface. The
 * one-argument form uses the same protocol object for both reading and writing.
 */
package app.device.service;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class ClientFactory implements TServiceClientFactory {
    public ClientFactory() {
    }

    @Override // TServiceClientFactory
    public final TServiceClient getClient(TProtocol oprot) {
        return new ServiceRegistryClient(oprot, oprot);
    }

    @Override
    public final TServiceClient getClient(TProtocol inputProtocol, TProtocol outputProtocol) {
        return new ServiceRegistryClient(inputProtocol, outputProtocol);
    }
}
