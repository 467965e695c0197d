/*
 * Thrift processor for incoming notification calls. It reads each message header, decodes the
 * onStatusChanged arguments, hands device id, status and position to the listener, and writes no
 * reply for that call. Any other method name gets an exception reply, and a protocol error while
 * decoding gets its own exception reply.
 */
package app.player.rpc;

import app.player.PlayerStatusCallback;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

public final class StatusChangedProcessor implements TProcessor
{
    /**
     * The listener is fixed at construction and used for every call this processor handles.
     */
    public StatusChangedProcessor( StatusListener that ) { this.listener = that; }
    public final StatusListener listener;

    /**
     * Returns true once a message is handled, including rejected names, and false after a protocol
     * error; other TExceptions propagate to the caller.
     */
    @Override
    public boolean process( TProtocol iprot, TProtocol oprot )
        throws TException
    {
        TMessage __field = iprot.readMessageBegin();
        // Captured before the try so the catch block can echo the caller's sequence id in its
        // reply.
        final int _seqId = __field.seqid;
        try
        {
            if( __field.name.equals("onStatusChanged") ) {
                StatusChangedArgs args = new StatusChangedArgs();
                // The message end is read only after the arguments are fully consumed, before the
                // listener runs.
                args.read( iprot );
                iprot.readMessageEnd();
                ((PlayerStatusCallback) this.listener).notifyStatus(args.deviceUuid, args.status, args.position);
                // No response message is written here, so the caller gets no reply for this call.
                return true;
            }
            else {
                // skip the arguments struct of the unknown call
                TProtocolUtil.skip( iprot, (byte) 12 );
                iprot.readMessageEnd();
                // Code 1 is Thrift's UNKNOWN_METHOD; the reply reuses the incoming name and
                // sequence id.
                TApplicationException ex = new TApplicationException( 1, "Invalid method name: '"+__field.name+"'" );
                // message type 3 is an exception reply
                oprot.writeMessageBegin( new TMessage( __field.name, (byte) 3, __field.seqid ) );
                ex.write( oprot );
                oprot.writeMessageEnd();
                // Flushes so the caller receives the reply now rather than when the transport next
                // fills.
                oprot.getTransport().flush();
                return true;
            }
        }
        catch (TProtocolException e){
            // Closes the input message before replying, even though the decode stopped partway.
            iprot.readMessageEnd();
            // Code 7 is Thrift's PROTOCOL_ERROR, carrying the decoder's message text.
            TApplicationException x = new TApplicationException( 7, e.getMessage() );
            oprot.writeMessageBegin(new TMessage(__field.name, (byte) 3, _seqId));
            x.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            return false;
        }
    }

}
