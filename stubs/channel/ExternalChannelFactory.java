// Stands in for WhisperLink core's factory of a channel that other devices connect through: the
// platform builds a service router on each of its server transports (PlatformCoreManager).
package channel;

import app.channel.Channel;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;

public interface ExternalChannelFactory extends ChannelFactory, Channel {
    /** A server transport for plain connections, or null when the channel has none here. */
    TServerTransport getServerTransport() throws TTransportException;

    /** A server transport for secure connections, or null when the channel has none here. */
    TServerTransport getSecureServerTransport() throws TTransportException;
}
