/*
 * Holds the arguments of a search call, a DiscoveryRecord and a list of explorer id strings, and
 * fills them from a Thrift protocol. read reads field 1 as a struct and field 2 as a list and
 * skips everything else, so a member stays null when its field is absent or has the wrong type.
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

public final class SearchArgs implements Serializable {
    public static final TField sdField = new TField("sd", (byte) 12, (short) 1);
    public static final TField explorerIdsField = new TField("explorerIds", (byte) 15, (short) 2);
    public DiscoveryRecord sd = null;
    public List explorerIds = null;

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                short s = field.id;
                if (s != 1) {
                    if (s != 2) {
                        // Ids other than 1 and 2 are skipped, and so is id 2 when it is not a
                        // list.
                        TProtocolUtil.skip(iprot, field.type);
                    } else if (field.type == 15) {
                        TList _list = iprot.readListBegin();
                        // The list is sized to the announced element count; each element is read
                        // as a string in order.
                        this.explorerIds = new ArrayList(_list.size);
                        for (int _i = 0; _i < _list.size; _i++) {
                            String _elem1 = iprot.readString();
                            this.explorerIds.add(_elem1);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                } else if (field.type == 12) {
                    // The record is assigned before it reads its own fields from the stream.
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

    public SearchArgs() {
    }

    public SearchArgs(DiscoveryRecord sd, List<String> explorerIds) {
        this.sd = sd;
        this.explorerIds = explorerIds;
    }
}
