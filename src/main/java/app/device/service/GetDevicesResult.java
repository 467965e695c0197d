/*
 * Carries the device list returned by a getDevices call and decodes it from a Thrift protocol.
 * read takes field 1 as a list of DeviceInfo structs, reads each element in place, and skips every
 * other field, so devices stays null when the list is absent.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;

public final class GetDevicesResult implements Serializable {
    public static final TField devicesField = new TField("devices", (byte) 15, (short) 1);
    public List devices = null;

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                // Any id other than 1, and field 1 with a non-list type, is skipped whole.
                if (field.id != 1) {
                    TProtocolUtil.skip(iprot, field.type);
                } else if (field.type == 15) {
                    TList _list = iprot.readListBegin();
                    // The list is sized to the announced element count, so an empty list yields an
                    // empty ArrayList, not null.
                    this.devices = new ArrayList(_list.size);
                    for (int _i = 0; _i < _list.size; _i++) {
                        // Each element gets a new DeviceInfo that reads its own struct from the
                        // stream, which leaves the protocol at the next element.
                        DeviceInfo _elem0 = new DeviceInfo();
                        _elem0.read(iprot);
                        this.devices.add(_elem0);
                    }
                    iprot.readListEnd();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                return;
            }
        }
    }

    public GetDevicesResult() {
    }

    public GetDevicesResult(List<DeviceInfo> devices) {
        this.devices = devices;
    }
}
