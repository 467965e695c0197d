// Stands in for WhisperLink core's connection failure (a transport exception that carries
// WhisperLink's own error code, e.g. 1001 when no thread is free for a connection's bridges).
package connection;

import org.apache.thrift.transport.TTransportException;

@SuppressWarnings("serial")
public class ConnectionException extends TTransportException {
    public final int errorCode;

    public ConnectionException(int errorCode) {
        super(TTransportException.UNKNOWN, "WhisperLink connection error " + errorCode);
        this.errorCode = errorCode;
    }
}
