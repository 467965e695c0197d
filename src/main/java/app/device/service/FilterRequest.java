package app.device.service;

import java.io.IOException;
import java.io.Serializable;

import y9.f_2;
import y9.n_2;
import y9.q_2;

public final class FilterRequest implements Serializable {
    public static final f_2 FILTER_FIELD = new f_2("filter", (byte) 12, (short) 1);
    public DeviceFilter filter;

    public FilterRequest() {
    }

    /**
     * Only field id 1 of type 12 becomes filter. Other ids or types are passed to q_2.a and
     * dropped.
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
                // The new DeviceFilter is stored before reading, so an exception leaves a partly
                // read filter behind. A duplicate field 1 replaces the earlier one.
                this.filter = deviceFilter;
                deviceFilter.read(protocol);
            }
            protocol.g();
        }
    }

    public FilterRequest(DeviceFilter deviceFilter) {
        this.filter = deviceFilter;
    }
}
