package app.player.rpc;

import app.player.PlayerStatusCallback;

/**
 * Handles a single incoming call, onStatusChanged. Any other method name gets an exception reply.
 */
public final class StatusChangedProcessor implements remoting.Processor
{
    public StatusChangedProcessor( StatusListener that ) { this.listener = that; }
    public final StatusListener listener;

    @Override
    public boolean process( protocol.Protocol iprot, protocol.Protocol oprot )
        throws java.io.IOException, remoting.TransportException
    {
        protocol.MessageHeader __field = iprot.readMessageBegin();
        final int _seqId = __field.seqId;
        try
        {
            if( __field.name.equals("onStatusChanged") ) {
                // listener must also implement PlayerStatusCallback, or the cast throws. On
                // success nothing is written to oprot.
                StatusChangedArgs args = new StatusChangedArgs();
                args.read( iprot );
                iprot.readMessageEnd();
                ((PlayerStatusCallback) this.listener).notifyStatus(args.deviceUuid, args.status, args.position);
                return true;
            }
            else {
                // skip the arguments struct of the unknown call
                protocol.ProtocolUtil.skip( iprot, (byte) 12 );
                iprot.readMessageEnd();
                remoting.ProtocolException ex = new remoting.ProtocolException( 1, "Invalid method name: '"+__field.name+"'" );
                // message type 3 is an exception reply
                oprot.writeMessageBegin( new protocol.MessageHeader( __field.name, (byte) 3, __field.seqId ) );
                ex.write( oprot );
                oprot.writeMessageEnd();
                oprot.transport.flush();
                return true;
            }
        }
        catch (protocol.ProtocolReadException e){
            // Finishes the message so the input stays aligned, then replies with the request's
            // seqId. Returning false reports the read failure to the caller.
            iprot.readMessageEnd();
            remoting.ProtocolException x = new remoting.ProtocolException( 7, e.getMessage() );
            oprot.writeMessageBegin(new protocol.MessageHeader(__field.name, (byte) 3, _seqId));
            x.write(oprot);
            oprot.writeMessageEnd();
            oprot.transport.flush();
            return false;
        }
    }

}
