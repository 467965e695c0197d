/*
 * Supplies PlayerClient instances through Thrift's client-factory interface.
 */
package app.player.rpc;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class ClientFactory implements TServiceClientFactory
{
    @Override
    public TServiceClient getClient( TProtocol iprot) { return new PlayerClient( iprot, iprot ); }
    @Override
    public TServiceClient getClient( TProtocol iprot, TProtocol oprot ) { return new PlayerClient( iprot, oprot ); }
}
