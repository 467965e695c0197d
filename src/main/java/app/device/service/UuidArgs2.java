package app.device.service;

import java.io.IOException;
import java.io.Serializable;

import y9.f_2;
import y9.n_2;
import y9.q_2;

public final class UuidArgs2 implements Serializable {
    public static final f_2 UUID_FIELD = new f_2("uuid", (byte) 11, (short) 1);
    public String uuid;

    public UuidArgs2() {
    }

    /**
     * Reads fields until type 0. Only field id 1 with type 11, as declared in UUID_FIELD, sets
     * uuid, and a repeated one overwrites the earlier value.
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

    public UuidArgs2(String str) {
        this.uuid = str;
    }
}
