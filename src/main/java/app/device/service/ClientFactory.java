package app.device.service;

import protocol.Protocol;
import rpc.ServiceClient;
import rpc.ServiceClientFactory;

public final class ClientFactory implements ServiceClientFactory {
    public ClientFactory() {
    }

    @Override // rpc.ServiceClientFactory
    public final ServiceClient getClient(Protocol oprot) {
        return new ServiceRegistryClient(oprot, oprot);
    }
}
