package discovery;

/**
 * How the endpoint discovery service reads the store: under lock, from deviceStore.
 */
public final class ServiceResultListener {
    public final Object lock = new Object();
    public final DiscoveryStore deviceStore;

    public ServiceResultListener(DiscoveryStore deviceStore) {
        this.deviceStore = deviceStore;
    }
}
