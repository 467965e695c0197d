package app.device.service;

import app.rpc.ClientEventHandler;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;

/**
 * The reply of registerService: the service's description as the registrar keeps it, as field id 0. A null value is left out.
 */
@SuppressWarnings("serial")
public final class RegisterServiceResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public DiscoveryRecord success;

    public void write(TProtocol oprot) throws TException {
        ClientEventHandler.beginStruct("registerService_result", oprot);
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD);
            this.success.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
