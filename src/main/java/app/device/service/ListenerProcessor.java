package app.device.service;

import java.io.IOException;
import x9.c_2;
import x9.g;
import x9.h_2;
import y9.f_2;
import y9.m_2;
import y9.n_2;
import y9.o_2;
import y9.q_2;
import y9.s_2;

/**
 * Receiving side for Listener events. serviceAdded, serviceRemoved and searchComplete write
 * nothing back. Only discoveryComplete and the error paths write to outputProtocol, mirroring
 * ListenerClient, which waits for a reply only on discoveryComplete.
 */
public final class ListenerProcessor implements h_2 {
    public final Listener listener;

    public ListenerProcessor(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean process(n_2 inputProtocol, n_2 outputProtocol) throws IOException, g {
        m_2 readMessageBegin = inputProtocol.o();
        int i = readMessageBegin.c;
        try {
            if (readMessageBegin.a.equals("serviceAdded")) {
                ExplorerDevice explorerDevice = new ExplorerDevice();
                explorerDevice.read(inputProtocol);
                // The message is closed before the listener runs, so a throwing listener leaves
                // the input at a message boundary.
                inputProtocol.p();
                this.listener.serviceAdded(explorerDevice.device, explorerDevice.description, explorerDevice.explorerId);
                return true;
            } else if (readMessageBegin.a.equals("serviceRemoved")) {
                ExplorerDeviceRequest explorerDeviceRequest = new ExplorerDeviceRequest();
                explorerDeviceRequest.read(inputProtocol);
                inputProtocol.p();
                this.listener.serviceRemoved(explorerDeviceRequest.device, explorerDeviceRequest.description, explorerDeviceRequest.explorerId);
                return true;
            } else if (readMessageBegin.a.equals("searchComplete")) {
                SearchCompleteArgs searchCompleteArgs = new SearchCompleteArgs();
                // Only field 1 of type 11 becomes message, which stays null when absent.
                inputProtocol.t();
                while (true) {
                    f_2 readFieldBegin = inputProtocol.f();
                    byte b = readFieldBegin.a;
                    if (b == 0) {
                        break;
                    }
                    if (readFieldBegin.b != 1 || b != 11) {
                        q_2.a(inputProtocol, b);
                    } else {
                        searchCompleteArgs.message = inputProtocol.s();
                    }
                    inputProtocol.g();
                }
                inputProtocol.u();
                inputProtocol.p();
                this.listener.searchComplete(searchCompleteArgs.message);
                return true;
            } else if (readMessageBegin.a.equals("discoveryComplete")) {
                DiscoveryCompleteArgs discoveryCompleteArgs = new DiscoveryCompleteArgs();
                inputProtocol.t();
                while (true) {
                    f_2 readFieldBegin2 = inputProtocol.f();
                    byte b2 = readFieldBegin2.a;
                    if (b2 == 0) {
                        break;
                    }
                    if (readFieldBegin2.b != 1 || b2 != 11) {
                        q_2.a(inputProtocol, b2);
                    } else {
                        discoveryCompleteArgs.message = inputProtocol.s();
                    }
                    inputProtocol.g();
                }
                inputProtocol.u();
                inputProtocol.p();
                DiscoveryCompleteResult discoveryCompleteResult = new DiscoveryCompleteResult();
                // The listener runs before the reply is written, so the sender's discoveryComplete
                // returns only after this listener finishes.
                this.listener.discoveryComplete(discoveryCompleteArgs.message);
                // The reply uses type 2 and the request's sequence id, which ListenerClient
                // compares with its own counter.
                outputProtocol.G(new m_2("discoveryComplete", (byte) 2, i));
                s_2 structBegin = new s_2("discoveryComplete_result");
                outputProtocol.J();
                outputProtocol.y();
                outputProtocol.K();
                outputProtocol.H();
                outputProtocol.a.c();
                return true;
            } else {
                // Unknown names still get an exception reply, even though three valid events get
                // none.
                q_2.a(inputProtocol, (byte) 12);
                inputProtocol.p();
                c_2 protocolException = new c_2(1, "Invalid method name: '" + readMessageBegin.a + "'");
                outputProtocol.G(new m_2(readMessageBegin.a, (byte) 3, readMessageBegin.c));
                protocolException.b(outputProtocol);
                outputProtocol.H();
                outputProtocol.a.c();
                return true;
            }
        } catch (o_2 e) {
            // On an o_2, the input is closed and a code 7 reply goes out under the request's
            // sequence id. False is returned only on this path.
            inputProtocol.p();
            c_2 protocolException2 = new c_2(7, e.getMessage());
            outputProtocol.G(new m_2(readMessageBegin.a, (byte) 3, i));
            protocolException2.b(outputProtocol);
            outputProtocol.H();
            outputProtocol.a.c();
            return false;
        }
    }
}
