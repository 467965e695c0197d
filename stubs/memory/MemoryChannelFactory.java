// Stands in for WhisperLink core's in-process "memory" channel (not served by any registry): how the
// services hosted on this device (com.amazon.whisperlink.services.o_2) are reached from inside it.
// Each hosted service listens on a loopback TCP port that is recorded here under its service id;
// getClientTransport gives a new, unopened connection to it.
package memory;

import channel.ChannelFactory;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class MemoryChannelFactory implements ChannelFactory {
    private static final ConcurrentHashMap<String, Integer> ports = new ConcurrentHashMap<>();
    private final String channelId;

    public MemoryChannelFactory() {
        this("memory");
    }

    protected MemoryChannelFactory(String channelId) {
        this.channelId = channelId;
    }

    public static void bind(String serviceId, int port) {
        ports.put(serviceId, port);
    }

    public static void unbind(String serviceId) {
        ports.remove(serviceId);
    }

    /** A connection to the hosted service, or null when no service of that id is hosted. */
    public static TTransport getClientTransport(String serviceId) {
        Integer port = ports.get(serviceId);
        return port == null ? null : new TSocket("127.0.0.1", port);
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
