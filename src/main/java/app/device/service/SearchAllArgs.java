/*
 * Holds the arguments of a searchAll call, a DiscoveryRecord, a list of explorer id strings and an
 * accountOnly flag, and decodes them from a Thrift protocol. read reads field 1 as a struct, field
 * 2 as a list of strings and field 3 as a boolean, and skips any unknown or mistyped field.
 * Because accountOnly is a primitive, issetFlags tells a false that was received apart from the
 * default false.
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

public final class SearchAllArgs implements Serializable {
    public static final TField sdField = new TField("sd", (byte) 12, (short) 1);
    public static final TField explorerIdsField = new TField("explorerIds", (byte) 15, (short) 2);
    public static final TField accountOnlyField = new TField("accountOnly", (byte) 2, (short) 3);
    /**
     * Slot 0 records whether accountOnly was set, either by read or by the three-argument
     * constructor.
     */
    public final boolean[] issetFlags = new boolean[1];
    public DiscoveryRecord sd = null;
    public List explorerIds = null;
    public boolean accountOnly = false;

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                short s = field.id;
                if (s != 1) {
                    if (s != 2) {
                        if (s != 3) {
                            TProtocolUtil.skip(iprot, field.type);
                        } else if (field.type == 2) {
                            // The flag is raised only when a boolean actually arrives for id 3, so
                            // accountOnly can be false while the flag is still unset.
                            this.accountOnly = iprot.readBool();
                            this.issetFlags[0] = true;
                        } else {
                            TProtocolUtil.skip(iprot, field.type);
                        }
                    } else if (field.type == 15) {
                        TList _list = iprot.readListBegin();
                        // The list is sized to the announced count; a count of zero gives an empty
                        // list, not null.
                        this.explorerIds = new ArrayList(_list.size);
                        for (int _i = 0; _i < _list.size; _i++) {
                            String _elem2 = iprot.readString();
                            this.explorerIds.add(_elem2);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                } else if (field.type == 12) {
                    // The record is stored before it reads itself, so sd is non-null as soon as
                    // field 1 is met.
                    DiscoveryRecord discoveryRecord = new DiscoveryRecord();
                    this.sd = discoveryRecord;
                    discoveryRecord.read(iprot);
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

    public SearchAllArgs() {
    }

    /**
     * This constructor always marks accountOnly as set, even when it is false; sd and explorerIds
     * are stored as given.
     */
    public SearchAllArgs(DiscoveryRecord sd, List<String> explorerIds, boolean accountOnly) {
        this.sd = sd;
        this.explorerIds = explorerIds;
        this.accountOnly = accountOnly;
        this.issetFlags[0] = true;
    }
}
