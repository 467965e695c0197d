package app.device.service;

import x9.j_2;
import x9.k_2;
import y9.n_2;

/**
 * The returned ListenerClient uses the same protocol object for both input and output.
 */
public final class DiscoveryClientFactory implements k_2 {
    @Override
    public j_2 getClient(n_2 protocol) {
        return new ListenerClient(protocol, protocol);
    }
}
