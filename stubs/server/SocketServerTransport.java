// Stands in for WhisperLink core's plain server-socket transport; the platform only logs whether a
// secure one holds its server socket.
package server;

import java.net.ServerSocket;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;

public final class SocketServerTransport extends TServerSocket {
    public final ServerSocket serverSocket;

    public SocketServerTransport(ServerSocket serverSocket) throws TTransportException {
        super(serverSocket);
        this.serverSocket = serverSocket;
    }
}
