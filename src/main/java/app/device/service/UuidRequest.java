/*
 * Carries one string, uuid, filled by read from a Thrift struct. read loops until the stop marker,
 * stores field 1 only when its type is string, and skips all other fields.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class UuidRequest implements Serializable {
    public static final TField UUID_FIELD = new TField("uuid", (byte) 11, (short) 1);
    public String uuid;

    public UuidRequest() {
    }

    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField readFieldBegin = protocol.readFieldBegin();
            byte b = readFieldBegin.type;
            // field type 0 marks the end of the struct
            if (b == 0) {
                protocol.readStructEnd();
                return;
            } else if (readFieldBegin.id != 1 || b != 11) {
                TProtocolUtil.skip(protocol, b);
            } else {
                // A repeated field 1 overwrites the earlier value. A missing field 1 leaves uuid
                // unchanged, so it is null after the empty constructor.
                this.uuid = protocol.readString();
            }
            protocol.readFieldEnd();
        }
    }

    public UuidRequest(String str) {
        this.uuid = str;
    }
}
