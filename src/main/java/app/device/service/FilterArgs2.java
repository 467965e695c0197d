package app.device.service;

import java.io.IOException;
import java.io.Serializable;

import y9.f_2;
import y9.n_2;
import y9.q_2;

public final class FilterArgs2 implements Serializable {
    public static final f_2 FILTER_FIELD = new f_2("filter", (byte) 12, (short) 1);
    public DeviceFilter filter;

    public FilterArgs2() {
    }

    /**
     * Only field id 1 with type 12 fills filter. Other ids or types go to q_2.a and are dropped.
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
            } else if (readFieldBegin.b != 1 || b != 12) {
                q_2.a(protocol, b);
            } else {
                DeviceFilter deviceFilter = new DeviceFilter();
                // filter is assigned before its read, so a read that throws leaves a partly filled
                // DeviceFilter in place. A repeated field 1 replaces it.
                this.filter = deviceFilter;
                deviceFilter.read(protocol);
            }
            protocol.g();
        }
    }

    public FilterArgs2(DeviceFilter deviceFilter) {
        this.filter = deviceFilter;
    }
}
