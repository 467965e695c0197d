/*
 * Gives DiscoveryExplorer implementations a base in which every method does nothing, so a subclass
 * overrides only the calls it handles.
 */
package discovery;

import app.device.service.DiscoveryRecord;
import app.thread.NetworkEvent;

public abstract class AbstractDiscoveryProvider implements DiscoveryExplorer {
    public void addDiscoveryRecord(DiscoveryRecord discoveryRecord) {
    }

    public void announceDiscoveryRecords(ServiceChanges serviceChanges) {
    }

    @Override
    public void clearCacheForDiscoveryManager2() {
    }

    @Override
    public void clearDiscoveredCache() {
    }

    /**
     * This returns false, and so does isEnabled, so a subclass that overrides neither reports
     * itself as neither discoverable nor enabled.
     */
    public boolean isDiscoverable() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    @Override
    public void makeDiscoverable() {
    }

    @Override
    public void onNetworkEvent(NetworkEvent networkEvent) {
    }

    @Override
    public void reAnnounceDiscoveryRecords(ServiceChanges serviceChanges, boolean flag) {
    }

    public void removeDiscoveryRecord(DiscoveryRecord discoveryRecord) {
    }

    @Override
    public void search(boolean flag) {
    }

    @Override
    public void stopDiscoverable() {
    }

    @Override
    public void stopSearch() {
    }

    public void uuidLost(String uuid) {
    }
}
