/*
 * Decodes the registerService arguments from a Thrift protocol into two public fields. read walks
 * the fields until the stop marker, filling service from a struct (type 12) and explorerIds from a
 * list of strings (type 15), and skips anything else.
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
 * The arguments of registerService: the service's description (id 1) and the ids of the explorers
 * to announce it on (id 2, strings); each stays null when absent.
 */
@SuppressWarnings("serial")
public final class RegisterServiceArgs implements Serializable {
    public static final TField SERVICE_FIELD = new TField("service", (byte) 12, (short) 1);
    public static final TField EXPLORER_IDS_FIELD = new TField("explorerIds", (byte) 15, (short) 2);
    public DiscoveryRecord service;
    public List explorerIds;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker. It ends the field sequence and is the loop's only
            // exit.
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                this.service = new DiscoveryRecord();
                this.service.read(iprot);
            } else if (field.id == 2 && field.type == 15) {
                TList list = iprot.readListBegin();
                // Each list field builds a new ArrayList sized from its header, so a repeated
                // field replaces the earlier list instead of extending it.
                this.explorerIds = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++) {
                    this.explorerIds.add(iprot.readString());
                }
                iprot.readListEnd();
            } else {
                // A known id that arrives with an unexpected type also lands here and is skipped,
                // so its field stays null.
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
