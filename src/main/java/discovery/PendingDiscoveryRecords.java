/*
 * Collects pending discovery changes between drains. Every method is synchronized on the instance,
 * so applying and draining never interleave.
 */
package discovery;

import java.util.ArrayList;
import app.device.service.DiscoveryRecord;

public final class PendingDiscoveryRecords {
    public ServiceChanges changes;
    // set when the pending changes were drained since the last apply
    public boolean drained;

    public PendingDiscoveryRecords() {
        reset();
    }

    /**
     * Each record either cancels a pending removal with the same serviceId or is appended to
     * addedServices. For example, removed {A} plus records [A, B] leaves removed empty and adds B.
     * The method returns true only on the first apply after a drain.
     */
    public final synchronized boolean applyDiscoveryChanges(ArrayList<DiscoveryRecord> arrayList) {
        for (DiscoveryRecord discoveryRecord : arrayList) {
            if (this.changes.removedServiceIds.contains(discoveryRecord.serviceId)) {
                this.changes.removedServiceIds.remove(discoveryRecord.serviceId);
                continue;
            }
            this.changes.addedServices.add(discoveryRecord);
        }
        if (this.drained) {
            this.drained = false;
            return true;
        }
        return false;
    }

    public final synchronized void reset() {
        this.changes = new ServiceChanges();
        this.drained = false;
    }

    /**
     * Hands the caller the accumulated changes and starts a fresh set, so later applies never
     * modify the object that was returned.
     */
    public final synchronized ServiceChanges drainRecords() {
        ServiceChanges serviceChanges;
        serviceChanges = this.changes;
        this.changes = new ServiceChanges();
        this.drained = true;
        return serviceChanges;
    }
}
