/*
 * Holds the arguments of a setDiscoverable call, a discoverable flag, an integer timeout and a
 * list of explorer id strings, and decodes them from a Thrift protocol. read reads field 1 as a
 * boolean, field 2 as a 32-bit integer and field 3 as a list of strings, and skips any other or
 * mistyped field. issetFlags records which of the two primitive fields actually arrived, since
 * their defaults look like real values.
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

public final class SetDiscoverableArgs implements Serializable {
    public static final TField isDiscoverableField = new TField("isDiscoverable", (byte) 2, (short) 1);
    public static final TField timeoutField = new TField("timeout", (byte) 8, (short) 2);
    public static final TField explorerIdsField = new TField("explorerIds", (byte) 15, (short) 3);
    /**
     * Slot 0 tracks isDiscoverable and slot 1 tracks timeout; explorerIds needs no flag because
     * null marks it absent.
     */
    public final boolean[] issetFlags = new boolean[2];
    public boolean isDiscoverable = false;
    public int timeout = 0;
    public List explorerIds = null;

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                short s = field.id;
                // This local refers to the same array as issetFlags, so setting flags[1] marks
                // timeout on this object.
                boolean[] flags = this.issetFlags;
                if (s != 1) {
                    if (s != 2) {
                        if (s != 3) {
                            TProtocolUtil.skip(iprot, field.type);
                        } else if (field.type == 15) {
                            TList _list = iprot.readListBegin();
                            this.explorerIds = new ArrayList(_list.size);
                            for (int _i = 0; _i < _list.size; _i++) {
                                String _elem2 = iprot.readString();
                                this.explorerIds.add(_elem2);
                            }
                            iprot.readListEnd();
                        } else {
                            TProtocolUtil.skip(iprot, field.type);
                        }
                    } else if (field.type == 8) {
                        // Type 8 is a 32-bit integer; the value is taken exactly as sent, so zero
                        // or negative timeouts are accepted unchanged.
                        this.timeout = iprot.readI32();
                        flags[1] = true;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                } else if (field.type == 2) {
                    // Only a boolean-typed field 1 sets isDiscoverable and its flag; a field 1 of
                    // any other type is skipped and leaves both at their defaults.
                    this.isDiscoverable = iprot.readBool();
                    this.issetFlags[0] = true;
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

    public SetDiscoverableArgs() {
    }

    /**
     * Marks both primitives as set, even when they equal their defaults of false and 0; the list
     * is stored as given.
     */
    public SetDiscoverableArgs(boolean _isDiscoverable, int _timeout, List<String> _explorerIds) {
        this.isDiscoverable = _isDiscoverable;
        this.issetFlags[0] = true;
        this.timeout = _timeout;
        this.issetFlags[1] = true;
        this.explorerIds = _explorerIds;
    }
}
