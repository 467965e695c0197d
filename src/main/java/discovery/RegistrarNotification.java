/*
 * Carries one service change, added or removed, to registrar listeners. The registrar builds one
 * instance per change and passes it to the callback cache for each listener; accept then runs
 * against that listener's client, and connectFail only logs the code it is given.
 */
package discovery;

import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import app.device.service.Listener;
import app.thread.ConnectionHandler;
import app.thread.Log2;

import org.apache.thrift.TException;

/**
 * Tells one registrar listener that a service of a device was added or removed.
 */
public final class RegistrarNotification implements ConnectionHandler {
    public final DeviceInfo device;
    public final DiscoveryRecord service;
    public final String explorerId;
    public final boolean added;

    public RegistrarNotification(DeviceInfo device, DiscoveryRecord service, String explorerId, boolean added) {
        this.device = device;
        this.service = service;
        this.explorerId = explorerId;
        this.added = added;
    }

    @Override
    public void accept(Object client) throws TException {
        // added picks the callback: true calls serviceAdded, false calls serviceRemoved. The
        // client is cast to Listener, so a client of any other type throws ClassCastException.
        if (added) {
            ((Listener) client).serviceAdded(device, service, explorerId);
        } else {
            ((Listener) client).serviceRemoved(device, service, explorerId);
        }
    }

    @Override
    public void connectFail(int code) {
        Log2.error("RegistrarService", "Failed to connect to service " + (added ? "added" : "removed") + " callback: " + code, null);
    }
}
