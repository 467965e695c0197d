/*
 * Writes the empty reply struct for whisperlinkConsumerInit, which returns no value.
 */
package app.device.service;

import org.apache.thrift.TException;
import java.io.Serializable;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public final class WhisperlinkConsumerInitResult implements Serializable {
    public static void write(TProtocol outputProtocol) throws TException {
        TStruct structBegin = new TStruct("whisperlinkConsumerInit_result");
        outputProtocol.writeStructBegin(structBegin);
        // A stop field directly after the struct start leaves the reply with no fields.
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
    }
}
