/*
 * Checks the Listener Thrift service end to end over loopback. start opens a TServerSocket on a
 * free port, starts a thread that accepts one connection and serves it with a ListenerProcessor
 * wrapping a recording Listener, and connects a client TSocket to it. One case sends serviceAdded
 * and discoveryComplete and checks that the struct fields survive the round trip. The other sends
 * a call the processor does not know, checks the error that comes back, and checks that the
 * connection still serves a later call. stop closes the client first so the serving loop ends
 * before the server socket closes.
 */
package app.device.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.rpc.properties.PropertyClient;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The tree's Listener client calling its ListenerProcessor over a loopback socket. */
public class ListenerThriftTest {
    /**
     * Arguments of the last serviceAdded call, in the order device, record, explorerId; the
     * serving thread writes them and the test reads them once its next synchronous call has
     * returned.
     */
    private final Object[] added = new Object[3];
    /**
     * volatile because the serving thread writes it and the test thread reads it.
     */
    private volatile String completed;
    private TServerSocket server;
    private Thread serving;
    private TSocket socket;
    private TProtocol protocol;

    @Before
    public void start() throws Exception {
        Listener listener = new Listener() {
            @Override public void discoveryComplete(String message) { completed = message; }
            @Override public void searchComplete(String message) { }
            @Override public void serviceAdded(DeviceInfo device, DiscoveryRecord record, String explorerId) {
                added[0] = device;
                added[1] = record;
                added[2] = explorerId;
            }
            @Override public void serviceRemoved(DeviceInfo device, DiscoveryRecord record, String explorerId) { }
        };
        // Port 0 lets the system choose a free port; the client reads the chosen port back from
        // the server socket.
        server = new TServerSocket(new InetSocketAddress("127.0.0.1", 0));
        serving = new Thread(() -> {
            try {
                TProtocol in = new TBinaryProtocol(server.accept());
                ListenerProcessor processor = new ListenerProcessor(listener);
                // process returns true while calls keep arriving; once the client closes, the read
                // fails and the TException ends the thread.
                while (processor.process(in, in)) { }
            } catch (TException closed) {
                // the client hung up
            }
        });
        serving.start();
        socket = new TSocket("127.0.0.1", server.getServerSocket().getLocalPort(), 5000);
        socket.open();
        protocol = new TBinaryProtocol(socket);
    }

    @After
    public void stop() throws Exception {
        // Closing the client makes the server's read fail so the serving thread ends; join then
        // waits up to 5 s for it.
        socket.close();
        serving.join(5000);
        server.close();
    }

    @Test
    public void structArgumentsArriveIntact() throws Exception {
        DeviceInfo device = new DeviceInfo();
        device.uuid = "uuid-1";
        device.friendlyName = "Living room";
        device.deviceType = 4;
        DiscoveryRecord record = new DiscoveryRecord();
        record.serviceId = "amzn.dmgr";
        record.accessLevel = 3;
        // Each value is followed by its isSet flag, so accessLevel and version are the optional
        // fields marked present for sending.
        record.isSet[0] = true;
        record.version = 2;
        record.isSet[3] = true;
        ListenerClient client = (ListenerClient) new DiscoveryClientFactory().getClient(protocol);

        client.serviceAdded(device, record, "mdns");
        // Calls on one connection are handled in order, so when this call returns, serviceAdded
        // has already been recorded.
        client.discoveryComplete("done");

        assertEquals("done", completed);
        // The received objects are rebuilt on the serving side, so this compares them with the
        // sent ones by equals, not by identity.
        assertEquals(Arrays.asList(device, record, "mdns"), Arrays.asList(added));
        DiscoveryRecord received = (DiscoveryRecord) added[1];
        assertEquals(2, received.version);
        // Neither the unflagged isSet[1] nor friendlyName, which was never assigned, may come back
        // filled in.
        assertTrue(!received.isSet[1] && received.friendlyName == null);
    }

    @Test
    public void callTheProcessorDoesNotServeRaisesItsException() throws Exception {
        // Shares the Listener connection, so registerProperties reaches a processor that has no
        // handler for that method name.
        PropertyClient client = new PropertyClient(protocol, protocol);

        TApplicationException error = assertThrows(TApplicationException.class,
                () -> client.registerProperties(new DiscoveryRecord(), new ArrayList(), new DeviceInfo()));

        assertEquals(TApplicationException.UNKNOWN_METHOD, error.getType());
        assertEquals("Invalid method name: 'registerProperties'", error.getMessage());
        // The processor skipped the whole call, so the connection still serves the next one.
        ((ListenerClient) new DiscoveryClientFactory().getClient(protocol)).discoveryComplete("after");
        assertEquals("after", completed);
    }
}
