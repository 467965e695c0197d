package app.device.service;

import java.io.Serializable;

import y9.f_2;

/**
 * Wraps one DeviceCallback as field id 0, type 12. It may stay null.
 */
public final class SuccessResult implements Serializable {
    public static final f_2 SUCCESS_FIELD = new f_2("success", (byte) 12, (short) 0);
    public DeviceCallback success;

    public SuccessResult() {
    }

    public SuccessResult(DeviceCallback deviceCallback) {
        this.success = deviceCallback;
    }
}
