/*
 * Decodes the three arguments of a remote-services notification from a Thrift protocol into public
 * fields. There is no write side, so only the receiving end uses it. read walks the struct field
 * by field and fills each member whose id and wire type both match. It hands any other field to
 * TProtocolUtil.skip, so unknown or mistyped input does not stop decoding.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Arguments of remoteServicesFound and remoteServicesLost: the remote device (id 1), its service
 * descriptions (id 2) and the explorer that found them (id 3).
 */
@SuppressWarnings("serial")
public final class DeviceRegistration implements Serializable {
    /**
     * Each descriptor pairs a name with a Thrift wire type (12 struct, 15 list, 11 string) and an
     * id; read tests the same id and type pairs.
     */
    public static final TField REMOTE_DEVICE_FIELD = new TField("remoteDevice", (byte) 12, (short) 1);
    public static final TField SERVICE_DESCRIPTIONS_FIELD = new TField("serviceDescriptions", (byte) 15, (short) 2);
    public static final TField EXPLORER_ID_FIELD = new TField("explorerId", (byte) 11, (short) 3);

    public DeviceInfo remoteDevice;
    public List<DiscoveryRecord> serviceDescriptions;
    public String explorerId;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends this struct's field list. Members whose
            // fields never arrived stay null.
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                this.remoteDevice = new DeviceInfo();
                this.remoteDevice.read(iprot);
            } else if (field.id == 2 && field.type == 15) {
                TList list = iprot.readListBegin();
                // The list is sized from its declared count, and each element is read in place as
                // a full DiscoveryRecord. A repeated field id 2 replaces the earlier list.
                this.serviceDescriptions = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; i++) {
                    DiscoveryRecord record = new DiscoveryRecord();
                    record.read(iprot);
                    this.serviceDescriptions.add(record);
                }
                iprot.readListEnd();
            } else if (field.id == 3 && field.type == 11) {
                this.explorerId = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
