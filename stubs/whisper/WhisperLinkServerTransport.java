// Stands in for WhisperLink core's server transport (not served by any registry): a TCP server
// socket whose accepted connections are WhisperLinkTransports, each with the header its caller sent
// already read. A port of 0 takes a free one (see getPort).
package whisper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;

public class WhisperLinkServerTransport extends TServerTransport {
    public final String host;
    public final String channel;
    private final int requestedPort;
    private ServerSocket serverSocket;

    public WhisperLinkServerTransport(String host, int port, String channel) {
        this.host = host;
        this.requestedPort = port;
        this.channel = channel;
    }

    @Override
    public synchronized void listen() throws TTransportException {
        if (serverSocket != null) {
            return;
        }
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), requestedPort));
        } catch (IOException e) {
            serverSocket = null;
            throw new TTransportException(TTransportException.NOT_OPEN, "Cannot listen on " + host + ":" + requestedPort, e);
        }
    }

    /** The bound port, or -1 before listen. */
    public synchronized int getPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    @Override
    protected WhisperLinkTransport acceptImpl() throws TTransportException {
        ServerSocket server;
        synchronized (this) {
            server = serverSocket;
        }
        if (server == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Not listening");
        }
        Socket socket;
        try {
            socket = server.accept();
        } catch (SocketException closed) {
            // 6: the server socket is gone, which ends a router's accept loop.
            throw new TTransportException(6, "Server socket closed", closed);
        } catch (IOException e) {
            throw new TTransportException(TTransportException.UNKNOWN, e);
        }
        try {
            return new WhisperLinkTransport(socket, channel);
        } catch (TTransportException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // dropping a connection that sent no header
            }
            throw e;
        }
    }

    @Override
    public synchronized void close() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            serverSocket = null;
        }
    }
}
