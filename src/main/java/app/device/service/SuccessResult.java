/*
 * Wraps one DeviceCallback as success, which Thrift describes as field 0 of struct type; the empty
 * constructor leaves it null.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class SuccessResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public DeviceCallback success;

    public SuccessResult() {
    }

    public SuccessResult(DeviceCallback deviceCallback) {
        this.success = deviceCallback;
    }
}
