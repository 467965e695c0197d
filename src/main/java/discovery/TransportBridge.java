/*
 * Copies bytes in one direction between two transports on a pool thread until the input ends, then
 * closes both. ConnectionHandler starts one bridge per direction on the same pair, so whichever
 * bridge finishes first closes the transports the other one is using. Each chunk is timed under a
 * metric key derived from the input transport.
 */
package discovery;

import app.thread.Log2;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class TransportBridge implements Runnable {
    public final TTransport input;
    public final TTransport output;
    public final String name;
    public final String timingKey;

    /**
     * The metric key is computed once, here, from the input side.
     */
    public TransportBridge(TTransport input, TTransport output, String name) {
        this.input = input;
        this.output = output;
        this.name = name;
        this.timingKey = ThreadPoolServiceRouter.timingKeyFor(input, "SERVER_METHOD_CALL_PROCESSING_TIME_");
        Log2.prepareMetrics();
    }

    @Override
    public void run() {
        String timingKey = this.timingKey;
        String name = this.name;
        TTransport input = this.input;
        Log2.debug("TThreadPoolServiceRouter.TransportBridge", "Starting bridge " + name + ", in=" + input + ", out_=" + this.output, null);
        // If either end is null, the bridge returns without reading or closing anything.
        if (input != null) {
            TTransport output = this.output;
            if (output != null) {
                try {
                    // Reads up to 4096 bytes at a time, and writes and flushes each chunk at once,
                    // so data is forwarded without waiting for the buffer to fill.
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = input.read(buffer, 0, 4096);
                        // A read of zero or less is taken as end of stream; the return still runs
                        // the finally block.
                        if (read > 0) {
                            Log2.metric(timingKey, 2, 0.0d);
                            output.write(buffer, 0, read);
                            output.flush();
                            Log2.metric(timingKey, 3, 0.0d);
                        } else {
                            return;
                        }
                    }
                } catch (TTransportException e) {
                    Log2.metric(timingKey, 4, 0.0d);
                    // Types 4 and 1 are logged at debug level as the connection being closed (EOF
                    // or socket not open); any other type is logged as an error.
                    if (e.getType() == 4) {
                        Log2.debug("TThreadPoolServiceRouter.TransportBridge", name + " closed connection. EOF Reached. Message : " + e.getMessage(), null);
                    } else if (e.getType() == 1) {
                        Log2.debug("TThreadPoolServiceRouter.TransportBridge", name + " closed connection. Socket Not Open. Message : " + e.getMessage(), null);
                    } else {
                        Log2.error("TThreadPoolServiceRouter.TransportBridge", "TTransport error on " + name, e);
                    }
                } catch (Exception e2) {
                    Log2.metric(timingKey, 4, 0.0d);
                    Log2.error("TThreadPoolServiceRouter.TransportBridge", "Error occurred during processing of message in " + name + " message:" + e2.getMessage(), e2);
                } finally {
                    output.close();
                    input.close();
                }
            }
        }
    }
}
