package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Arguments of registerUserListener: the listener struct under id 1 and the returnUserInfo flag
 * under id 2.
 */
@SuppressWarnings("serial")
public final class RegisterCallbackArgs implements Serializable {
    public static final TField LISTENER_FIELD = new TField("listener", (byte) 12, (short) 1);
    public static final TField RETURN_USER_INFO_FIELD = new TField("returnUserInfo", (byte) 2, (short) 2);

    public DeviceCallback listener;
    public boolean returnUserInfo;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                this.listener = new DeviceCallback();
                this.listener.read(iprot);
            } else if (field.id == 2 && field.type == 2) {
                this.returnUserInfo = iprot.readBool();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
