/*
 * Keeps discovered mDNS service records in a map keyed by service name; every method synchronizes
 * on the cache, so updates from discovery threads do not interleave.
 */
package app.discovery;

import app.thread.ObjectUtil;

import java.util.Collection;
import java.util.HashMap;

/**
 * Used to store mdns services and allow for retrieval by either name or sid and uuid
 */
public final class AvahiRecordCache {

    /**
     * Adding a record whose name is already a key overwrites the earlier entry.
     */
    public final HashMap records = new HashMap();

    public AvahiRecordCache() {
    }

    public final synchronized void addRecord(final AvahiService avahiService) {
        this.records.put(avahiService.getServiceName(), avahiService);
    }

    public final synchronized void clear() {
        this.records.clear();
    }

    public final synchronized AvahiService getRecord(final String s) {
        return (AvahiService)this.records.get(s);
    }

    public final synchronized void replaceRecord(final AvahiService avahiService, final AvahiService avahiService2) {
        this.records.remove(avahiService.getServiceName());
        this.records.put(avahiService2.getServiceName(), avahiService2);
    }

    /**
     * Scans every record and returns the first, in map iteration order, whose uuid and sid both
     * match; null or empty arguments return null at once.
     */
    public final synchronized AvahiService findRecord(final String sid, final String uuid) {
        if (ObjectUtil.isNullOrEmpty(sid) || ObjectUtil.isNullOrEmpty(uuid)) {
            return null;
        }
        for (final AvahiService avahiService : (Collection<AvahiService>)this.records.values()) {
            if (uuid.equals(avahiService.getUuid()) && sid.equals(avahiService.getSid())) {
                return avahiService;
            }
        }
        return null;
    }
}
