/*
 * Holds one string, uuid, and reads it from a Thrift struct. read consumes fields until the stop
 * marker, keeping only field 1 when it has string type and skipping everything else.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class UuidArgs2 implements Serializable {
    public static final TField UUID_FIELD = new TField("uuid", (byte) 11, (short) 1);
    public String uuid;

    public UuidArgs2() {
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
                // If field 1 arrives more than once, the last value wins. If it never arrives,
                // uuid keeps its prior value, which is null on a fresh object.
                this.uuid = protocol.readString();
            }
            protocol.readFieldEnd();
        }
    }

    public UuidArgs2(String str) {
        this.uuid = str;
    }
}
