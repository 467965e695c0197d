package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import x9.g;
import y9.f_2;
import y9.n_2;
import y9.q_2;

/**
 * Arguments of addRegistrarListener: one struct field with id 1 holding the listener.
 */
public final class AddRegistrarListenerArgs implements Serializable {
    public DeviceCallback listener;
    public static final f_2 LISTENER_FIELD_DESC = new f_2("listener", (byte) 12, (short) 1);

    public AddRegistrarListenerArgs(DeviceCallback deviceCallback) {
        this.listener = deviceCallback;
    }

    public AddRegistrarListenerArgs() {

    }

    /**
     * Only field 1 of type 12 builds a DeviceCallback, which then reads its own fields. Other
     * fields go to q_2.a. listener stays null when absent, and a repeated field replaces the
     * earlier object.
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
            if (readFieldBegin.b != 1 || b != 12) {
                q_2.a(inputProtocol, b);
            } else {
                this.listener = new DeviceCallback();
                this.listener.read(inputProtocol);
            }
            inputProtocol.g();
        }
    }
}
