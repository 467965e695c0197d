package auth;

import app.device.service.Listener;
import app.thread.ConnectionHandler;
import app.thread.Log2;

import discovery.DiscoveryExplorer;

import org.apache.thrift.TException;

/**
 * Binds an object of the SDK to one of its actions, chosen by kind (kind 6: the device holder's
 * sender; kind 2: the explorer whose search has stopped, which a registrar listener hears of
 * through accept).
 */
public final class AuthAccountBinding implements ConnectionHandler {
    public final Object target;
    public final int kind;

    public AuthAccountBinding(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object client) throws TException {
        // Kind 6, the device holder's sender, sends nothing in this app (v1.Sender).
        if (kind == 2) {
            ((Listener) client).searchComplete(((DiscoveryExplorer) target).getExplorerIdentifier());
        }
    }

    @Override
    public void connectFail(int code) {
        Log2.error("RegistrarService", "Failed to connect to search complete callback: " + code, null);
    }
}
