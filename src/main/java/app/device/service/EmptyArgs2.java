package app.device.service;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class EmptyArgs2 implements Serializable {
    /**
     * Static, and keeps nothing. Every field the caller sends is skipped and dropped, so
     * any struct content is accepted.
     */
    public static void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            byte b = protocol.readFieldBegin().type;
            // field type 0 marks the end of the struct; every other field is skipped
            if (b == 0) {
                protocol.readStructEnd();
                return;
            } else {
                TProtocolUtil.skip(protocol, b);
                protocol.readFieldEnd();
            }
        }
    }
}
