/*
 * Carries a list of DiscoveryRecord values as success and writes them as a Thrift result struct.
 * beginStruct runs first with the result name, field 0 holds the list only when success is
 * non-null, and the stop marker and struct end always follow.
 */
package app.device.service;

import java.io.Serializable;
import java.util.List;

import app.rpc.ClientEventHandler;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;

public final class GetFilteredServicesResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 15, (short) 0);
    public List success;

    public GetFilteredServicesResult() {
    }

    public final void write(TProtocol protocol) throws TException {
        ClientEventHandler.beginStruct("getFilteredServices_result", protocol);
        if (this.success != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD);
            protocol.writeListBegin(new TList((byte) 12, this.success.size()));
            // Each element is cast to DiscoveryRecord, so any other type in the raw list throws
            // ClassCastException partway through the write.
            for (DiscoveryRecord discoveryRecord : (List<DiscoveryRecord>) this.success) {
                discoveryRecord.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public GetFilteredServicesResult(List<DiscoveryRecord> list) {
        this.success = list;
    }
}
