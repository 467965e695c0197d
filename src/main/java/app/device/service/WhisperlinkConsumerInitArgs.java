package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import x9.g;
import y9.f_2;
import y9.n_2;
import y9.q_2;

/**
 * Arguments of whisperlinkConsumerInit: a single string field with id 1.
 */
public final class WhisperlinkConsumerInitArgs implements Serializable {
    public String consumerId;
    public static final f_2 ID_FIELD_DESC = new f_2("id", (byte) 11, (short) 1);

    public WhisperlinkConsumerInitArgs(String consumerId) {
        this.consumerId = consumerId;
    }

    public WhisperlinkConsumerInitArgs() {
    }

    /**
     * Reads fields until a field of type 0. Only id 1 with type 11 is stored, and all others go to
     * q_2.a. consumerId stays null when the field is absent, and a repeated field overwrites the
     * earlier value.
     */
    public void read(n_2 inputProtocol) throws IOException, g {
        inputProtocol.t();
        while (true) {
            f_2 readFieldBegin = inputProtocol.f();
            byte b = readFieldBegin.a;
            if (b == 0) {
                inputProtocol.u();
                return;
            }
            if (readFieldBegin.b != 1 || b != 11) {
                q_2.a(inputProtocol, b);
            } else {
                this.consumerId = inputProtocol.s();
            }
            inputProtocol.g();
        }
    }
}
