/*
 * Writes the empty reply struct for cancelSearch, whose service method returns nothing.
 */
package app.device.service;

import org.apache.thrift.TException;
import java.io.Serializable;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public final class CancelSearchResult implements Serializable {
    public static void write(TProtocol outputProtocol) throws TException {
        TStruct structBegin = new TStruct("cancelSearch_result");
        outputProtocol.writeStructBegin(structBegin);
        // The stop field comes straight after the struct start, so no fields are sent.
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
    }
}
