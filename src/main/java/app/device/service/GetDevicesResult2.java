/*
 * Carries a list of DeviceServices as success and writes it as a Thrift result struct. beginStruct
 * opens it with the result name, the list goes out as field 0 only when non-null, and the stop
 * marker and struct end always close it.
 */
package app.device.service;

import java.io.Serializable;
import java.util.List;

import app.rpc.ClientEventHandler;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;

public final class GetDevicesResult2 implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 15, (short) 0);
    public List success;

    public GetDevicesResult2() {
    }

    public final void write(TProtocol protocol) throws TException {
        ClientEventHandler.beginStruct("getDevicesAndAllExplorerRoutes_result", protocol);
        if (this.success != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD);
            // The size header is taken from size() before any element is written, so the list must
            // not change during write. An empty list still writes the field, with zero elements.
            protocol.writeListBegin(new TList((byte) 12, this.success.size()));
            for (DeviceServices deviceServices : (List<DeviceServices>) this.success) {
                deviceServices.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public GetDevicesResult2(List<DeviceServices> list) {
        this.success = list;
    }
}
