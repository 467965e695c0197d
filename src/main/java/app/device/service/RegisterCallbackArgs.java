/*
 * Decodes the arguments of either registerUserListener or the registrar's registerCallback from
 * one Thrift struct. read chooses the target member from the id and wire type together, so each of
 * the seven descriptor pairs lands in its own member. Any member whose field is missing keeps its
 * Java default of null, false or 0.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Arguments of registerUserListener: the listener struct under id 1 and the returnUserInfo flag
 * under id 2. The registrar's registerCallback reads the same name with its own fields, told apart
 * by their types: firstId (id 1) and secondId (id 2) as strings, count (id 3), flags (id 4) and
 * value (id 5).
 */
@SuppressWarnings("serial")
public final class RegisterCallbackArgs implements Serializable {
    public static final TField LISTENER_FIELD = new TField("listener", (byte) 12, (short) 1);
    public static final TField RETURN_USER_INFO_FIELD = new TField("returnUserInfo", (byte) 2, (short) 2);
    public static final TField FIRST_ID_FIELD = new TField("firstId", (byte) 11, (short) 1);
    public static final TField SECOND_ID_FIELD = new TField("secondId", (byte) 11, (short) 2);
    public static final TField COUNT_FIELD = new TField("count", (byte) 8, (short) 3);
    public static final TField FLAGS_FIELD = new TField("flags", (byte) 6, (short) 4);
    public static final TField VALUE_FIELD = new TField("value", (byte) 8, (short) 5);

    public DeviceCallback listener;
    /**
     * Stays false when field 2 is absent or arrives as a string, so an absent flag cannot be told
     * apart from false.
     */
    public boolean returnUserInfo;
    public String firstId;
    public String secondId;
    public int count;
    public short flags;
    public int value;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Ids 1 and 2 each appear twice in this chain. The type test separates the listener
            // struct (12) from firstId (11), and the bool (2) from secondId (11). So the order of
            // the branches does not change the result.
            if (field.id == 1 && field.type == 12) {
                this.listener = new DeviceCallback();
                this.listener.read(iprot);
            } else if (field.id == 2 && field.type == 2) {
                this.returnUserInfo = iprot.readBool();
            } else if (field.id == 1 && field.type == 11) {
                this.firstId = iprot.readString();
            } else if (field.id == 2 && field.type == 11) {
                this.secondId = iprot.readString();
            } else if (field.id == 3 && field.type == 8) {
                this.count = iprot.readI32();
            } else if (field.id == 4 && field.type == 6) {
                this.flags = iprot.readI16();
            } else if (field.id == 5 && field.type == 8) {
                this.value = iprot.readI32();
            } else {
                // Any other id and type pair is skipped. For example, flags sent as i32 (id 4,
                // type 8) leaves flags at 0.
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
