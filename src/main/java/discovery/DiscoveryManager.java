package discovery;

import app.platform.PlatformCoreManager;

import java.util.Collection;
import java.util.Collections;

/**
 * The registrar's side of discovery: the store its explorers fill and the transports they may use.
 * The explorers themselves are the platform's (PlatformCoreManager.explorers, by explorer id).
 */
public abstract class DiscoveryManager {
    public final DiscoveryStore registry;
    public final DiscoveryFilter filter = new DiscoveryFilter();

    protected DiscoveryManager(DiscoveryStore registry) {
        this.registry = registry;
    }

    public static Collection getExplorers() {
        PlatformCoreManager platform = PlatformCoreManager.getInstance();
        return platform == null ? Collections.emptyList() : platform.explorers.values();
    }
}
