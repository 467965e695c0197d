/*
 * Holds the arguments of a refresh call, a string-to-string filter and a DeviceCallback, and fills
 * them from a Thrift protocol. read reads field 1 as a map and field 2 as a struct and skips the
 * rest. ServiceFilterProcessor reads one of these and passes both members to the discovery
 * service's refresh, whose boolean goes back in a RefreshResult.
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

public final class RefreshArgs implements Serializable {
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
            // A type of 0 is the stop marker; only then does the struct end and read return.
            if (field.type != 0) {
                short s = field.id;
                if (s != 1) {
                    if (s != 2) {
                        // An unknown id, or a known id with the wrong wire type, is skipped, which
                        // leaves the matching member null.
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
                    // The capacity is twice the entry count, so 4 entries start at 8 and never
                    // trigger a resize; a duplicate key keeps the later value.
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

    public RefreshArgs() {
    }

    public RefreshArgs(Map<String, String> filter, DeviceCallback callback) {
        this.filter = filter;
        this.callback = callback;
    }
}
