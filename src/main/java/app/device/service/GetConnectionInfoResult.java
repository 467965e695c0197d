package app.device.service;

import java.io.Serializable;

import app.rpc.ClientEventHandler;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;

public final class GetConnectionInfoResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public ConnectionInfo success;

    public GetConnectionInfoResult() {
    }

    /**
     * beginStruct always runs first with the result name. The success field is written only when
     * set, and the stop marker and the struct end always run last, so a null success writes no field.
     */
    public final void write(TProtocol protocol) throws TException {
        ClientEventHandler.beginStruct("getConnectionInfo_result", protocol);
        if (this.success != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD);
            this.success.write(protocol);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public GetConnectionInfoResult(ConnectionInfo connectionInfo) {
        this.success = connectionInfo;
    }
}
