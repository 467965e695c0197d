// Stands in for WhisperLink core's connection transport (WhisperLink is not served by any
// registry), written from its callers in this tree (ConnectionHandler, ThreadPoolServiceRouter). It
// is a plain TCP socket: the side that connects (open) sends one header line naming the service it
// wants, this device's uuid and name, a connection id and the channel, and waits for the status line
// that the accepting side sends (markConnected sends 200; a failed connection sends its statusCode
// when closed). After that the bytes are the Thrift calls themselves. The header fields that
// ConnectionHandler copies between transports and that this stand-in does not send are kept as
// plain fields.
package whisper;

import app.device.service.DeviceInfo;
import app.device.service.Route;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class WhisperLinkTransport extends TTransport {
    public static final int STATUS_OK = 200;

    /** The service a connection is for. */
    public static final class Descriptor {
        public String serviceName;
    }

    /** The device at the other end, as its header names it. */
    public static final class RemoteDevice {
        public String id;
        public String name;
        public Map<String, Route> routes;
        public List<String> explorers;

        public void setRoutes(Map<String, Route> routes) {
            this.routes = routes;
        }

        public void setExplorers(List<String> explorers) {
            this.explorers = explorers;
        }
    }

    public final Descriptor descriptor = new Descriptor();
    public final RemoteDevice remoteDevice = new RemoteDevice();
    public String channel;
    public String connectionId;
    public String transportName;
    public Map<String, String> headers;
    public Map<String, String> extras;
    public TTransport associatedTransport;
    public int statusCode;
    public boolean authFeature;
    public boolean directConnection;
    public String sessionId;
    public int state;
    public String cachedResponse;
    public int transportFlags;
    public int version = 1;
    public String deviceKey;
    public String route;
    public String protocol;
    public String encoding;
    public String compression;
    public String authToken;
    public String appConnInfo;

    private final String host;
    private final int port;
    private final int timeoutMillis;
    private Socket socket;
    private TIOStreamTransport stream;
    private boolean connected;

    /** The connecting side: a connection to serviceId at host:port, made by open(). */
    public WhisperLinkTransport(String host, int port, String serviceId, DeviceInfo from, String channel, int timeoutMillis) {
        this.host = host;
        this.port = port;
        this.timeoutMillis = timeoutMillis;
        this.descriptor.serviceName = serviceId;
        this.remoteDevice.id = from.uuid;
        this.remoteDevice.name = from.friendlyName;
        this.channel = channel;
        this.connectionId = UUID.randomUUID().toString();
        this.transportName = "tcp:" + host + ":" + port;
    }

    /** The accepting side: reads the header of a connection that came in on socket. */
    WhisperLinkTransport(Socket socket, String channel) throws TTransportException {
        this.host = socket.getInetAddress().getHostAddress();
        this.port = socket.getPort();
        this.timeoutMillis = 0;
        this.channel = channel;
        this.transportName = "tcp:" + host + ":" + port;
        attach(socket);
        String[] header = readLine().split(" ", -1);
        if (header.length < 5 || !"WPL".equals(header[0])) {
            throw new TTransportException(TTransportException.UNKNOWN, "Not a WhisperLink connection header");
        }
        this.descriptor.serviceName = header[1];
        this.remoteDevice.id = header[2];
        this.connectionId = header[3];
        this.remoteDevice.name = decode(header[4]);
        this.deviceKey = header[2];
    }

    private void attach(Socket socket) throws TTransportException {
        try {
            this.socket = socket;
            this.stream = new TIOStreamTransport(socket.getInputStream(), socket.getOutputStream());
        } catch (IOException e) {
            throw new TTransportException(TTransportException.NOT_OPEN, e);
        }
    }

    @Override
    public boolean isOpen() {
        return socket != null && !socket.isClosed();
    }

    @Override
    public void open() throws TTransportException {
        if (isOpen()) {
            throw new TTransportException(TTransportException.ALREADY_OPEN, "Already open");
        }
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), timeoutMillis);
            s.setSoTimeout(timeoutMillis);
        } catch (IOException e) {
            closeQuietly(s);
            throw new TTransportException(TTransportException.NOT_OPEN, "Cannot connect to " + transportName, e);
        }
        attach(s);
        String line = "WPL " + descriptor.serviceName + " " + remoteDevice.id + " " + connectionId + " " + encode(remoteDevice.name) + "\n";
        write(line.getBytes(StandardCharsets.UTF_8));
        flush();
        String status = readLine();
        try {
            statusCode = Integer.parseInt(status.trim());
        } catch (NumberFormatException e) {
            statusCode = 0;
        }
        if (statusCode != STATUS_OK) {
            close();
            throw new TTransportException(TTransportException.NOT_OPEN, "Service " + descriptor.serviceName + " refused the connection: " + status);
        }
        connected = true;
    }

    /** The accepting side: the service is reached; tells the other side so. */
    public void markConnected() throws TTransportException {
        connected = true;
        statusCode = STATUS_OK;
        write((STATUS_OK + "\n").getBytes(StandardCharsets.UTF_8));
        flush();
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo device = new DeviceInfo();
        device.uuid = remoteDevice.id;
        device.friendlyName = remoteDevice.name;
        device.routes = remoteDevice.routes;
        return device;
    }

    @Override
    public void close() {
        if (socket == null) {
            return;
        }
        // A connection that never reached its service tells the other side why.
        if (!connected && statusCode != 0 && stream != null) {
            try {
                write((statusCode + "\n").getBytes(StandardCharsets.UTF_8));
                flush();
            } catch (TTransportException ignored) {
                // the other side is gone already
            }
        }
        closeQuietly(socket);
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        if (stream == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Not open");
        }
        return stream.read(buf, off, len);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        if (stream == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Not open");
        }
        stream.write(buf, off, len);
    }

    @Override
    public void flush() throws TTransportException {
        stream.flush();
    }

    @Override
    public String toString() {
        return "WhisperLinkTransport[" + transportName + ", sid=" + descriptor.serviceName + ", conn=" + connectionId + "]";
    }

    private String readLine() throws TTransportException {
        try {
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1 && b != '\n') {
                line.write(b);
            }
            if (b == -1 && line.size() == 0) {
                throw new TTransportException(TTransportException.END_OF_FILE, "Connection closed before its header");
            }
            return new String(line.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new TTransportException(TTransportException.UNKNOWN, e);
        }
    }

    private static String encode(String s) {
        return s == null ? "" : s.replace("%", "%25").replace(" ", "%20").replace("\n", "%0A");
    }

    private static String decode(String s) {
        return s.replace("%0A", "\n").replace("%20", " ").replace("%25", "%");
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }

}
