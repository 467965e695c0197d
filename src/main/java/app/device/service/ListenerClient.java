package app.device.service;

import support.ClientEventHandler;
import x9.c_2;
import x9.g;
import x9.j_2;
import y9.f_2;
import y9.m_2;
import y9.n_2;
import y9.q_2;

/**
 * Sending side of Listener. Each call writes one message under a fresh sequence id. Only
 * discoveryComplete reads a reply. The other three return once the message is written, so the
 * receiving side must not reply to them.
 */
public final class ListenerClient implements j_2, Listener {
    /**
     * Incremented before each call, so the first call uses 1. It wraps to Integer.MIN_VALUE after
     * Integer.MAX_VALUE calls, and reply matching compares by equality only.
     */
    public int sequenceId;
    public final n_2 inputProtocol;
    public final n_2 outputProtocol;

    public ListenerClient(n_2 inputProtocol, n_2 outputProtocol) {
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    @Override
    public void discoveryComplete(String message) {
        try {
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            this.outputProtocol.G(new m_2("discoveryComplete", (byte) 1, i));
            DiscoveryCompleteArgs discoveryCompleteArgs = new DiscoveryCompleteArgs(message);
            ClientEventHandler.beginArgs("discoveryComplete_args", this.outputProtocol);
            // A null message is left out of the args rather than written, so the receiver sees
            // message as null.
            if ((discoveryCompleteArgs.message != null)) {
                this.outputProtocol.w(DiscoveryCompleteArgs.MESSAGE_FIELD_DESC);
                this.outputProtocol.I(discoveryCompleteArgs.message);
                this.outputProtocol.x();
            }
            ClientEventHandler.endArgs(this.outputProtocol);
            this.outputProtocol.a.c();
            m_2 readMessageBegin = this.inputProtocol.o();
            // Type 3 means the far side answered with an exception. It is read, the message is
            // closed, and it is thrown to the caller.
            if (readMessageBegin.b == 3) {
                c_2 protocolException = c_2.a(this.inputProtocol);
                this.inputProtocol.p();
                throw protocolException;
            } else if (readMessageBegin.c == this.sequenceId) {
                DiscoveryCompleteResult discoveryCompleteResult = new DiscoveryCompleteResult();
                this.inputProtocol.t();
                // None of the reply's fields are used. Every field up to type 0 goes to q_2.a.
                while (true) {
                    f_2 readFieldBegin = this.inputProtocol.f();
                    byte b = readFieldBegin.a;
                    if (b == 0) {
                        break;
                    }
                    q_2.a(this.inputProtocol, b);
                    this.inputProtocol.g();
                }
                this.inputProtocol.u();
                this.inputProtocol.p();
            } else {
                throw new c_2(4, "discoveryComplete failed: out of sequence response");
            }
        } catch (Throwable thrown) {
            // The original exception type survives, so a c_2 or g escapes even though
            // discoveryComplete declares no throws.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void searchComplete(String message) throws g {
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        this.outputProtocol.G(new m_2("searchComplete", (byte) 1, i));
        SearchCompleteArgs searchCompleteArgs = new SearchCompleteArgs(message);
        ClientEventHandler.beginArgs("searchComplete_args", this.outputProtocol);
        if ((searchCompleteArgs.message != null)) {
            this.outputProtocol.w(SearchCompleteArgs.MESSAGE_FIELD_DESC);
            this.outputProtocol.I(searchCompleteArgs.message);
            this.outputProtocol.x();
        }
        ClientEventHandler.endArgs(this.outputProtocol);
        this.outputProtocol.a.c();
    }

    @Override
    public void serviceAdded(DeviceInfo deviceInfo, DiscoveryRecord discoveryRecord, String explorerId) throws g {
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        this.outputProtocol.G(new m_2("serviceAdded", (byte) 1, i));
        ExplorerDevice explorerDevice = new ExplorerDevice(deviceInfo, discoveryRecord, explorerId);
        ClientEventHandler.beginArgs("serviceAdded_args", this.outputProtocol);
        // Each of the three fields is written only when non-null. A null device, description or
        // explorerId arrives unset.
        if ((explorerDevice.device != null)) {
            this.outputProtocol.w(ExplorerDevice.DEVICE_DESC);
            explorerDevice.device.write(this.outputProtocol);
            this.outputProtocol.x();
        }
        if ((explorerDevice.description != null)) {
            this.outputProtocol.w(ExplorerDevice.DESCRIPTION_DESC);
            explorerDevice.description.write(this.outputProtocol);
            this.outputProtocol.x();
        }
        if ((explorerDevice.explorerId != null)) {
            this.outputProtocol.w(ExplorerDevice.EXPLORER_ID_DESC);
            this.outputProtocol.I(explorerDevice.explorerId);
            this.outputProtocol.x();
        }
        ClientEventHandler.endArgs(this.outputProtocol);
        this.outputProtocol.a.c();
    }

    @Override
    public void serviceRemoved(DeviceInfo deviceInfo, DiscoveryRecord discoveryRecord, String explorerId) throws g {
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        this.outputProtocol.G(new m_2("serviceRemoved", (byte) 1, i));
        ExplorerDeviceRequest explorerDeviceRequest = new ExplorerDeviceRequest(deviceInfo, discoveryRecord, explorerId);
        ClientEventHandler.beginArgs("serviceRemoved_args", this.outputProtocol);
        if ((explorerDeviceRequest.device != null)) {
            this.outputProtocol.w(ExplorerDeviceRequest.DEVICE_DESC);
            explorerDeviceRequest.device.write(this.outputProtocol);
            this.outputProtocol.x();
        }
        if ((explorerDeviceRequest.description != null)) {
            this.outputProtocol.w(ExplorerDeviceRequest.DESCRIPTION_DESC);
            explorerDeviceRequest.description.write(this.outputProtocol);
            this.outputProtocol.x();
        }
        if ((explorerDeviceRequest.explorerId != null)) {
            this.outputProtocol.w(ExplorerDeviceRequest.EXPLORER_ID_DESC);
            this.outputProtocol.I(explorerDeviceRequest.explorerId);
            this.outputProtocol.x();
        }
        ClientEventHandler.endArgs(this.outputProtocol);
        this.outputProtocol.a.c();
    }

    // Rethrows checked exceptions from a method whose interface declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
