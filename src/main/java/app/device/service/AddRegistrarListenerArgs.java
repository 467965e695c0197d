package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Arguments of addRegistrarListener: one struct field with id 1 holding the listener.
 */
public final class AddRegistrarListenerArgs implements Serializable {
    public DeviceCallback listener;
    public static final TField LISTENER_FIELD_DESC = new TField("listener", (byte) 12, (short) 1);

    public AddRegistrarListenerArgs(DeviceCallback deviceCallback) {
        this.listener = deviceCallback;
    }

    public AddRegistrarListenerArgs() {

    }

    /**
     * Only field 1 of type 12 builds a DeviceCallback, which then reads its own fields. Other
     * fields are skipped. listener stays null when absent, and a repeated field replaces the
     * earlier object.
     */
    public void read(TProtocol inputProtocol) throws TException {
        inputProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = inputProtocol.readFieldBegin();
            byte b = readFieldBegin.type;
            if (b == 0) {
                inputProtocol.readStructEnd();
                return;
            }
            if (readFieldBegin.id != 1 || b != 12) {
                TProtocolUtil.skip(inputProtocol, b);
            } else {
                this.listener = new DeviceCallback();
                this.listener.read(inputProtocol);
            }
            inputProtocol.readFieldEnd();
        }
    }
}
