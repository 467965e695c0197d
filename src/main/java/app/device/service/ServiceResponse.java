package app.device.service;

import java.io.Serializable;

import y9.f_2;

/**
 * Wraps one DeviceInfo as field id 0, type 12. It may stay null.
 */
public final class ServiceResponse implements Serializable {
    public static final f_2 SUCCESS_FIELD = new f_2("success", (byte) 12, (short) 0);
    public DeviceInfo success;

    public ServiceResponse() {
    }

    public ServiceResponse(DeviceInfo deviceInfo) {
        this.success = deviceInfo;
    }
}
