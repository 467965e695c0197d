package app.player.rpc;

/**
 * A single protocol serves both directions: the input and the output are the same object.
 */
public final class ClientFactory implements remoting.ClientProvider
{
    @Override
    public remoting.Client getClient( protocol.Protocol iprot) { return new PlayerClient( iprot, iprot ); }
}
