/*
 * Writes the empty reply struct for verifyConnectivity. It has no fields, so the reply only
 * confirms the call completed.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;

public final class VerifyConnectivityResult implements Serializable {
    /**
     * A header, a stop marker and the struct end make up the whole reply body.
     */
    public static void write(TProtocol oprot) throws TException {
        TStruct structBegin = new TStruct("verifyConnectivity_result");
        oprot.writeStructBegin(structBegin);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public VerifyConnectivityResult() {
    }
}
