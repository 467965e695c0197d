/*
 * Creates PropertyClient instances for Thrift's client-factory interface; the one-protocol form
 * uses that protocol for both writing requests and reading replies.
 */
package app.rpc.properties;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class PropertyClientFactory implements TServiceClientFactory {
    @Override
    public TServiceClient getClient(TProtocol iprot) {
        return new PropertyClient(iprot, iprot);
    }

    @Override
    public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return new PropertyClient(iprot, oprot);
    }
}
