/*
 * Writes the empty reply struct for addRegistrarListener, which returns no value.
 */
package app.device.service;

import org.apache.thrift.TException;
import java.io.Serializable;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public final class AddRegistrarListenerResult implements Serializable {

    public static void write(TProtocol outputProtocol) throws TException {
        TStruct structBegin = new TStruct("addRegistrarListener_result");
        outputProtocol.writeStructBegin(structBegin);
        // A stop field right after the struct start means the reply carries no fields.
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
    }
}
