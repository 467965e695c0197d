/*
 * Writes the empty reply struct for removeRegistrarListener. The struct carries no fields.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;

public final class RemoveRegistrarListenerResult implements Serializable {
    /**
     * Writes only the struct header and a stop marker, so the reply says the call finished and
     * returns no value.
     */
    public static void write(TProtocol oprot) throws TException {
        TStruct structBegin = new TStruct("removeRegistrarListener_result");
        oprot.writeStructBegin(structBegin);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public RemoveRegistrarListenerResult() {
    }
}
