package app.device.service;

import java.io.IOException;
import java.io.Serializable;

import y9.f_2;
import y9.n_2;
import y9.q_2;

public final class UuidRequest implements Serializable {
    public static final f_2 UUID_FIELD = new f_2("uuid", (byte) 11, (short) 1);
    public String uuid;

    public UuidRequest() {
    }

    /**
     * Loops until a field of type 0. Only id 1 with type 11, matching UUID_FIELD, fills uuid, and
     * a later duplicate replaces it.
     */
    public final void read(n_2 protocol) throws IOException, x9.g {
        protocol.t();
        while (true) {
            f_2 readFieldBegin = protocol.f();
            byte b = readFieldBegin.a;
            // field type 0 marks the end of the struct
            if (b == 0) {
                protocol.u();
                return;
            } else if (readFieldBegin.b != 1 || b != 11) {
                q_2.a(protocol, b);
            } else {
                this.uuid = protocol.s();
            }
            protocol.g();
        }
    }

    public UuidRequest(String str) {
        this.uuid = str;
    }
}
