// Stands in for WhisperLink core's server transport of one channel: it serves the connections of
// the server transport it wraps and names their channel.
package channel;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import whisper.WhisperLinkTransport;

public final class ChannelServerTransport extends TServerTransport {
    public final TServerTransport serverTransport;
    public final String channelId;

    public ChannelServerTransport(TServerTransport serverTransport, String channelId) {
        this.serverTransport = serverTransport;
        this.channelId = channelId;
    }

    @Override
    public void listen() throws TTransportException {
        serverTransport.listen();
    }

    @Override
    protected TTransport acceptImpl() throws TTransportException {
        TTransport transport = serverTransport.accept();
        if (transport instanceof WhisperLinkTransport) {
            ((WhisperLinkTransport) transport).channel = channelId;
        }
        return transport;
    }

    @Override
    public void close() {
        serverTransport.close();
    }

    @Override
    public void interrupt() {
        serverTransport.interrupt();
    }
}
