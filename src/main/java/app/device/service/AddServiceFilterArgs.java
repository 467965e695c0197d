/*
 * Holds the arguments of an addServiceFilter call, a string-to-string filter map and a
 * DeviceCallback, and fills them from an Apache Thrift protocol. read walks the struct one field
 * at a time until the stop marker, decodes field 1 as a map and field 2 as a nested struct, and
 * skips everything else. ServiceFilterProcessor creates an empty instance, calls read, and then
 * passes filter and callback to the discovery service.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;

public final class AddServiceFilterArgs implements Serializable {
    public Map filter = null;
    public DeviceCallback callback = null;

    static {
        new TField("filter", (byte) 13, (short) 1);
        new TField("callback", (byte) 12, (short) 2);
    }

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends the loop; any other type means another
            // field header has just been read.
            if (field.type != 0) {
                short s = field.id;
                if (s != 1) {
                    if (s != 2) {
                        // An unknown id, or a known id with the wrong wire type, is skipped whole,
                        // so the stream stays aligned and that member stays null.
                        TProtocolUtil.skip(iprot, field.type);
                    } else if (field.type == 12) {
                        DeviceCallback deviceCallback = new DeviceCallback();
                        this.callback = deviceCallback;
                        deviceCallback.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                } else if (field.type == 13) {
                    TMap _map = iprot.readMapBegin();
                    // The initial capacity is twice the announced entry count, so 3 entries start
                    // at capacity 6 and the puts never resize the table; a repeated key keeps the
                    // last value read.
                    this.filter = new HashMap(_map.size * 2);
                    for (int _i = 0; _i < _map.size; _i++) {
                        String _key0 = iprot.readString();
                        String _val1 = iprot.readString();
                        this.filter.put(_key0, _val1);
                    }
                    iprot.readMapEnd();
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

    public AddServiceFilterArgs() {
    }

    /**
     * Both arguments are stored as given, and null is accepted for either.
     */
    public AddServiceFilterArgs(Map<String, String> filter, DeviceCallback callback) {
        this.filter = filter;
        this.callback = callback;
    }
}
