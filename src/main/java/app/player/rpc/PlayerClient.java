package app.player.rpc;

/**
 * seqId starts at 0 and is public. input and output are fixed when the client is constructed.
 */
public final class PlayerClient implements remoting.Client {

    public PlayerClient( protocol.Protocol iprot, protocol.Protocol oprot )
    {
        input = iprot;
        output = oprot;
    }

    public int seqId;
    public final protocol.Protocol input, output;

}
