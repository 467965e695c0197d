package app.device.service;

import java.io.Serializable;

import y9.f_2;

/**
 * Wraps a single UserInfo as field id 0, which may stay null.
 */
public final class UserInfoResult implements Serializable {
    public static final f_2 SUCCESS_FIELD = new f_2("success", (byte) 12, (short) 0);
    public UserInfo success;

    public UserInfoResult() {
    }

    public UserInfoResult(UserInfo userInfo) {
        this.success = userInfo;
    }
}
