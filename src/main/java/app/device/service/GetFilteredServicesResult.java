package app.device.service;

import java.io.Serializable;
import java.util.List;

import support.ClientEventHandler;
import y9.f_2;
import y9.k_2;
import y9.n_2;

public final class GetFilteredServicesResult implements Serializable {
    public static final f_2 SUCCESS_FIELD = new f_2("success", (byte) 15, (short) 0);
    public List success;

    public GetFilteredServicesResult() {
    }

    public final void write(n_2 protocol) throws x9.g {
        ClientEventHandler.beginResult("getFilteredServices_result", protocol);
        if (this.success != null) {
            protocol.w(SUCCESS_FIELD);
            // The element count comes from size() before the loop, so the list must stay unchanged
            // while written. A null list writes no field.
            protocol.C(new k_2((byte) 12, this.success.size()));
            // Every element must be a DiscoveryRecord, or the loop throws ClassCastException
            // midway through the list.
            for (DiscoveryRecord discoveryRecord : (List<DiscoveryRecord>) this.success) {
                discoveryRecord.write(protocol);
            }
            protocol.D();
            protocol.x();
        }
        protocol.y();
        protocol.K();
    }

    public GetFilteredServicesResult(List<DiscoveryRecord> list) {
        this.success = list;
    }
}
