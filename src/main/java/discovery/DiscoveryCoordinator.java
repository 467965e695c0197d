package discovery;

import app.thread.ConnectionHandler;

/**
 * Where an explorer reports that its search has stopped (JmdnsActionRunnable): searchListener, the
 * endpoint discovery service, completes the timed searches waiting on that explorer, and runTask
 * runs a task on each of the registrar's listeners.
 */
public final class DiscoveryCoordinator {
    public final EndpointDiscoveryService searchListener;
    public final RegistrarService registrar;

    public DiscoveryCoordinator(RegistrarService registrar) {
        this.searchListener = registrar.listenerNotifier;
        this.registrar = registrar;
    }

    public void runTask(ConnectionHandler task) {
        registrar.invokeCallbacks(task);
    }
}
