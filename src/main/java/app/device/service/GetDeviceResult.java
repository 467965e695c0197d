package app.device.service;

import java.io.Serializable;

import app.rpc.ClientEventHandler;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;

public final class GetDeviceResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public DeviceInfo success;

    public GetDeviceResult() {
    }

    /**
     * beginStruct runs first. The success field is written only when success is non-null, and
     * the stop marker and the struct end run on both paths.
     */
    public final void write(TProtocol protocol) throws TException {
        ClientEventHandler.beginStruct("getDevice_result", protocol);
        if (this.success != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD);
            this.success.write(protocol);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public GetDeviceResult(DeviceInfo deviceInfo) {
        this.success = deviceInfo;
    }
}
