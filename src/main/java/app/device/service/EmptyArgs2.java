package app.device.service;

import java.io.IOException;
import java.io.Serializable;

import y9.n_2;
import y9.q_2;

public final class EmptyArgs2 implements Serializable {
    /**
     * Static, and keeps nothing. Every field the caller sends is passed to q_2.a and dropped, so
     * any struct content is accepted.
     */
    public static void read(n_2 protocol) throws A9.f_2, IOException, y9.o_2 {
        protocol.t();
        while (true) {
            byte b = protocol.f().a;
            // field type 0 marks the end of the struct; every other field is skipped
            if (b == 0) {
                protocol.u();
                return;
            } else {
                q_2.a(protocol, b);
                protocol.g();
            }
        }
    }
}
