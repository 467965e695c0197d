package discovery;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.device.service.DeviceInfo;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryRecord;
import app.platform.PlatformCoreManager;
import app.thread.HashUtil;
import app.thread.Log2;

import hashdb.HashServicesDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

import platform.PlatformOptions;

/**
 * What discovery knows: the registrar's device records (devices), this device's own services and
 * the snapshot that names them (the hash part of the mDNS service name), and the services of each
 * snapshot seen, kept in the hash services database so that a device advertising a known snapshot
 * needs no new exchange.
 */
public final class DiscoveryStore {
    /** Orders service records by service id, so that lists of them compare as equal. */
    public static final Comparator<DiscoveryRecord> serviceComparator = new Comparator<DiscoveryRecord>() {
        @Override
        public int compare(DiscoveryRecord first, DiscoveryRecord second) {
            String a = first.serviceId == null ? "" : first.serviceId;
            String b = second.serviceId == null ? "" : second.serviceId;
            return a.compareTo(b);
        }
    };

    public final Discovery2 devices;
    public final RegistrarService registrar;
    public final ServiceResultListener serviceResults = new ServiceResultListener(this);

    public DiscoveryStore(Discovery2 devices, RegistrarService registrar) {
        this.devices = devices;
        this.registrar = registrar;
    }

    /** This device's registered services that other devices may see, by service id. */
    public ArrayList getLocalServices() {
        ArrayList<DiscoveryRecord> services = new ArrayList<>(registrar.serviceList.getRecords());
        Collections.sort(services, serviceComparator);
        return services;
    }

    public String getSnapshot() {
        return snapshotOf(getLocalServices());
    }

    /** The first 12 hex digits of a hash over the services' ids and versions. */
    public static String snapshotOf(List<DiscoveryRecord> services) {
        StringBuilder text = new StringBuilder();
        for (DiscoveryRecord record : services) {
            text.append(record.serviceId).append('/').append(record.version).append(';');
        }
        return HashUtil.hash(text.toString()).substring(0, 12);
    }

    /** Records this device's services under their snapshot. */
    public static void updateLocalServices(String uuid, List services) {
        SQLiteDatabase database = database();
        if (database == null) {
            Log2.debug("DiscoveryStore", "No hash database; local services of " + uuid + " not stored", null);
            return;
        }
        try {
            ContentValues row = new ContentValues();
            row.put("hash", snapshotOf(services));
            row.put("services", encode(services));
            database.insertWithOnConflict("hashservices", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Log2.error("DiscoveryStore", "Failed to store the services of " + uuid, e);
        }
    }

    /** The services stored under a snapshot, or null when it is unknown. */
    public static List<DiscoveryRecord> readServices(String hash) {
        SQLiteDatabase database = database();
        if (database == null || hash == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.query("hashservices", HashServicesDbHelper.columns, "hash=?", new String[]{hash}, null, null, null);
            return cursor.moveToFirst() ? decode(cursor.getBlob(1)) : null;
        } catch (Exception e) {
            Log2.error("DiscoveryStore", "Failed to read the services of " + hash, e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static SQLiteDatabase database() {
        PlatformCoreManager platform = PlatformCoreManager.getInstance();
        if (platform == null || !(platform.channelRegistry instanceof PlatformOptions)) {
            return null;
        }
        HashServicesDbHelper helper = ((PlatformOptions) platform.channelRegistry).hashDb;
        return helper == null ? null : helper.database;
    }

    private static byte[] encode(List<DiscoveryRecord> services) throws TException {
        TMemoryBuffer buffer = new TMemoryBuffer(256);
        TProtocol protocol = new TBinaryProtocol(buffer);
        protocol.writeListBegin(new TList((byte) 12, services.size()));
        for (DiscoveryRecord record : services) {
            record.write(protocol);
        }
        protocol.writeListEnd();
        byte[] bytes = new byte[buffer.length()];
        System.arraycopy(buffer.getArray(), 0, bytes, 0, bytes.length);
        return bytes;
    }

    private static List<DiscoveryRecord> decode(byte[] bytes) throws TException {
        TProtocol protocol = new TBinaryProtocol(new TMemoryInputTransport(bytes));
        TList list = protocol.readListBegin();
        ArrayList<DiscoveryRecord> services = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
            DiscoveryRecord record = new DiscoveryRecord();
            record.read(protocol);
            services.add(record);
        }
        protocol.readListEnd();
        return services;
    }

    /** The device as the store knows it: with only its usable routes when filter is set (null when none is). */
    public DeviceInfo findDevice(String uuid, boolean filter) {
        DeviceServicesRecord record = devices.getRecord(uuid);
        return record == null ? null : record.getFilteredRecord(filter);
    }

    /** Each reachable device that offers the service, with that service. */
    public ArrayList getDeviceServices(String serviceId) {
        ArrayList<DeviceServices> found = new ArrayList<>();
        for (DeviceServicesRecord record : devices.getRecords()) {
            DiscoveryRecord service = record.getServiceIfState(serviceId, true);
            DeviceInfo device = record.getFilteredRecord(true);
            if (service != null && device != null) {
                found.add(new DeviceServices(device, new ArrayList<>(Collections.singletonList(service))));
            }
        }
        return found;
    }

    /** The explorers of a transport whose network went down lose what they found. */
    public void onTransportDown(String transport) {
        for (Object explorer : DiscoveryManager.getExplorers()) {
            if (transport.equals(((DiscoveryExplorer) explorer).getTransportIdentifier())) {
                registrar.onExplorerDown((DiscoveryExplorer) explorer);
            }
        }
    }
}
