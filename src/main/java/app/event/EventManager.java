package app.event;

import app.thread.NetworkEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of the platform's network events; it runs while the platform runs.
 */
public final class EventManager {
    /** Told of each change of the device's networks. */
    public interface Listener {
        void onNetworkEvent(NetworkEvent event);
    }

    public final List listeners = new ArrayList();
    public volatile boolean started;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
