package app.discovery;

/**
 * Told when the connection to the platform is up and when discovery fails.
 */
public interface DiscoveryCallbacks {
    void onConnected();

    void onDiscoveryFailure();
}
