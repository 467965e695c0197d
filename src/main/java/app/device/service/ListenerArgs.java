/*
 * Wraps the single DeviceCallback argument of a listener call and fills it from a Thrift protocol.
 * read accepts only field 1 as a struct and skips all others, so listener stays null when that
 * field is missing or has the wrong type.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;

public final class ListenerArgs implements Serializable {
    public static final TField listenerField = new TField("listener", (byte) 12, (short) 1);
    public DeviceCallback listener = null;

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                if (field.id != 1) {
                    TProtocolUtil.skip(iprot, field.type);
                } else if (field.type == 12) {
                    // The new callback is stored before it reads itself, so if its read throws,
                    // listener still refers to the partly filled object.
                    DeviceCallback deviceCallback = new DeviceCallback();
                    this.listener = deviceCallback;
                    deviceCallback.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                return;
            }
        }
    }

    public ListenerArgs() {
    }

    public ListenerArgs(DeviceCallback listener) {
        this.listener = listener;
    }
}
