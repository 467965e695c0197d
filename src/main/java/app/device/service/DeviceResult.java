package app.device.service;

import java.io.Serializable;

import y9.f_2;

/**
 * Wraps one DeviceServices as field id 0, type 12. It may stay null.
 */
public final class DeviceResult implements Serializable {
    public static final f_2 SUCCESS_FIELD = new f_2("success", (byte) 12, (short) 0);
    public DeviceServices success;

    public DeviceResult() {
    }

    public DeviceResult(DeviceServices deviceServices) {
        this.success = deviceServices;
    }
}
