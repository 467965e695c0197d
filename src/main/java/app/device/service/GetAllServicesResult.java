package app.device.service;

import app.rpc.ClientEventHandler;

import java.io.Serializable;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;

/**
 * The reply of getAllServices: each known device with its services, a list of DeviceServices as field id 0. A null list is left out.
 */
@SuppressWarnings("serial")
public final class GetAllServicesResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 15, (short) 0);
    public List services;

    public void write(TProtocol oprot) throws TException {
        ClientEventHandler.beginStruct("getAllServices_result", oprot);
        if (this.services != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD);
            oprot.writeListBegin(new TList((byte) 12, this.services.size()));
            for (DeviceServices element : (List<DeviceServices>) this.services) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
