package app.device.service;

import java.io.Serializable;

import support.ClientEventHandler;
import y9.f_2;
import y9.n_2;

public final class GetDeviceResult implements Serializable {
    public static final f_2 SUCCESS_FIELD = new f_2("success", (byte) 12, (short) 0);
    public DeviceInfo success;

    public GetDeviceResult() {
    }

    /**
     * beginResult runs first. The success field is written only when success is non-null, and
     * protocol.y and protocol.K run on both paths.
     */
    public final void write(n_2 protocol) throws x9.g {
        ClientEventHandler.beginResult("getDevice_result", protocol);
        if (this.success != null) {
            protocol.w(SUCCESS_FIELD);
            this.success.write(protocol);
            protocol.x();
        }
        protocol.y();
        protocol.K();
    }

    public GetDeviceResult(DeviceInfo deviceInfo) {
        this.success = deviceInfo;
    }
}
