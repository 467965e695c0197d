/*
 * Holds the explorer id list for a cancelSearch call and fills it from an incoming Thrift struct,
 * which DiscoveryProcessor then passes to the service.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class CancelSearchArgs implements Serializable {
    public List explorerIds;
    /**
     * Describes field 1 as a list, type 15, the same id and type that read accepts.
     */
    public static final TField EXPLORER_IDS_FIELD_DESC = new TField("explorerIds", (byte) 15, (short) 1);

    /**
     * Keeps the given list reference as it is and makes no copy.
     */
    public CancelSearchArgs(List<String> list) {
        this.explorerIds = list;
    }

    public CancelSearchArgs() {

    }

    /**
     * Only field 1 of type 15 is read as the list, and other fields are skipped. explorerIds stays
     * null when the field is absent, and a repeated field replaces the earlier list.
     */
    public void read(TProtocol inputProtocol) throws TException {
        inputProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = inputProtocol.readFieldBegin();
            byte b = readFieldBegin.type;
            if (b == 0) {
                inputProtocol.readStructEnd();
                return;
            }
            if (readFieldBegin.id != 1 || b != 15) {
                TProtocolUtil.skip(inputProtocol, b);
            } else {
                TList readListBegin = inputProtocol.readListBegin();
                // The list is presized from the declared element count, so a count of 0 gives an
                // empty list rather than null.
                this.explorerIds = new ArrayList(readListBegin.size);
                for (int i = 0; i < readListBegin.size; i++) {
                    // Each element is read as a string, so a declared size of 3 means three
                    // readString calls before readListEnd.
                    this.explorerIds.add(inputProtocol.readString());
                }
                inputProtocol.readListEnd();
            }
            inputProtocol.readFieldEnd();
        }
    }
}
