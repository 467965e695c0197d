package discovery;

import app.thread.Log2;

import java.util.HashSet;

/**
 * The transports discovery may not use while their network is down; update applies a change of
 * the set (the explorers of those transports drop what they found, see DiscoveryStore).
 */
public final class DiscoveryFilter {
    public final Object lock = new Object();
    public final HashSet<String> disabledTransports = new HashSet<>();
    public final HashSet<String> appliedTransports = new HashSet<>();

    public void update() {
        synchronized (lock) {
            appliedTransports.clear();
            appliedTransports.addAll(disabledTransports);
            Log2.debug("DiscoveryFilter", "Disabled transports: " + appliedTransports, null);
        }
    }
}
