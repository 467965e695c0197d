package app.device.service;

import app.rpc.ClientEventHandler;

import java.io.Serializable;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;

/**
 * The reply of getLocalRegisteredServices: the services registered on this device, a list of DiscoveryRecord as field id 0. A null list is left out.
 */
@SuppressWarnings("serial")
public final class GetLocalRegisteredServicesResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 15, (short) 0);
    public List success;

    public void write(TProtocol oprot) throws TException {
        ClientEventHandler.beginStruct("getLocalRegisteredServices_result", oprot);
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD);
            oprot.writeListBegin(new TList((byte) 12, this.success.size()));
            for (DiscoveryRecord element : (List<DiscoveryRecord>) this.success) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
