package app.device.service;

import java.io.Serializable;
import java.util.List;

import support.ClientEventHandler;
import y9.f_2;
import y9.k_2;
import y9.n_2;

public final class GetDevicesResult2 implements Serializable {
    public static final f_2 SUCCESS_FIELD = new f_2("success", (byte) 15, (short) 0);
    public List success;

    public GetDevicesResult2() {
    }

    public final void write(n_2 protocol) throws x9.g {
        ClientEventHandler.beginResult("getDevicesAndAllExplorerRoutes_result", protocol);
        if (this.success != null) {
            protocol.w(SUCCESS_FIELD);
            // The count is taken from size() before the loop, so the list must not change while it
            // is being written. A null list writes no field at all.
            protocol.C(new k_2((byte) 12, this.success.size()));
            // Every element must be a DeviceServices, or the loop throws ClassCastException
            // partway through the list.
            for (DeviceServices deviceServices : (List<DeviceServices>) this.success) {
                deviceServices.write(protocol);
            }
            protocol.D();
            protocol.x();
        }
        protocol.y();
        protocol.K();
    }

    public GetDevicesResult2(List<DeviceServices> list) {
        this.success = list;
    }
}
