/*
 * Thrift service client that hands its protocols to TServiceClient, also keeps them in the public
 * final fields input and output, and has a mutable public seqId.
 */
package app.player.rpc;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public final class PlayerClient extends TServiceClient {

    public PlayerClient( TProtocol iprot, TProtocol oprot )
    {
        super( iprot, oprot );
        input = iprot;
        output = oprot;
    }

    public int seqId;
    public final TProtocol input, output;

}
