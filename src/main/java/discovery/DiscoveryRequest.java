/*
 * Immutable holder pairing a discovery record with tags, an active flag and a label, with all
 * fields set once in the constructor.
 */
package discovery;

import app.device.service.DiscoveryRecord;
import java.util.List;

public final class DiscoveryRequest {
    public final DiscoveryRecord settings;
    /**
     * Raw List type, although the constructor takes List<String>; the caller's list is stored
     * directly, not copied.
     */
    public final List tags;
    public final boolean active;
    public final String label;

    public DiscoveryRequest(DiscoveryRecord settings, List<String> tags, boolean active, String label) {
        this.settings = settings;
        this.tags = tags;
        this.active = active;
        this.label = label;
    }
}
