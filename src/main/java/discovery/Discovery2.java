package discovery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The registrar's record of every device it knows, this one included, by uuid. Callers that read
 * several things of one record hold this object's lock.
 */
public final class Discovery2 {
    private final HashMap<String, DeviceServicesRecord> records = new HashMap<>();

    public synchronized DeviceServicesRecord getRecord(String uuid) {
        return uuid == null ? null : records.get(uuid);
    }

    public synchronized void putRecord(String uuid, DeviceServicesRecord record) {
        records.put(uuid, record);
    }

    public synchronized List<DeviceServicesRecord> getRecords() {
        return new ArrayList<>(records.values());
    }

    public synchronized void clear() {
        records.clear();
    }
}
