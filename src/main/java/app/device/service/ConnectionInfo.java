package app.device.service;

import app.rpc.ClientEventHandler;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * How the registrar reaches a device; it keeps none here (see RegistrarService).
 */
@SuppressWarnings("serial")
public final class ConnectionInfo implements Serializable {
    /** It has no fields: whatever the struct holds is passed over. */
    public void read(TProtocol iprot) throws TException {
        TProtocolUtil.skip(iprot, TType.STRUCT);
    }

    public void write(TProtocol oprot) throws TException {
        ClientEventHandler.beginStruct("ConnectionInfo", oprot);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
