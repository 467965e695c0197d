/*
 * Wraps one UserInfo as success, described to Thrift as field 0 of struct type; the empty
 * constructor leaves it null.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class UserInfoResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public UserInfo success;

    public UserInfoResult() {
    }

    public UserInfoResult(UserInfo userInfo) {
        this.success = userInfo;
    }
}
