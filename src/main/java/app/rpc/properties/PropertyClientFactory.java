package app.rpc.properties;

import app.rpc.base.Client;
import app.rpc.base.ClientFactory;
import app.rpc.protocol.Protocol;

public final class PropertyClientFactory implements ClientFactory {
    @Override
    public Client getClient(Protocol iprot) {
        // One protocol serves both directions: requests are written to iprot and replies are read
        // from it.
        return new PropertyClient(iprot, iprot);
    }
}
