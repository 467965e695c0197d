package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Arguments of whisperlinkConsumerInit: a single string field with id 1.
 */
public final class WhisperlinkConsumerInitArgs implements Serializable {
    public String consumerId;
    public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);

    public WhisperlinkConsumerInitArgs(String consumerId) {
        this.consumerId = consumerId;
    }

    public WhisperlinkConsumerInitArgs() {
    }

    /**
     * Reads fields until a field of type 0. Only id 1 with type 11 is stored, and all others go to
     * TProtocolUtil.skip. consumerId stays null when the field is absent, and a repeated field overwrites the
     * earlier value.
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
            if (readFieldBegin.id != 1 || b != 11) {
                TProtocolUtil.skip(inputProtocol, b);
            } else {
                this.consumerId = inputProtocol.readString();
            }
            inputProtocol.readFieldEnd();
        }
    }
}
