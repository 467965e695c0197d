package app.device.service;

import java.io.Serializable;

import support.ClientEventHandler;
import y9.f_2;
import y9.n_2;

public final class GetConnectionInfoResult implements Serializable {
    public static final f_2 SUCCESS_FIELD = new f_2("success", (byte) 12, (short) 0);
    public ConnectionInfo success;

    public GetConnectionInfoResult() {
    }

    /**
     * beginResult always runs first with the result name. The success field is written only when
     * set, and protocol.y and protocol.K always run last, so a null success writes no field.
     */
    public final void write(n_2 protocol) throws x9.g {
        ClientEventHandler.beginResult("getConnectionInfo_result", protocol);
        if (this.success != null) {
            protocol.w(SUCCESS_FIELD);
            this.success.write(protocol);
            protocol.x();
        }
        protocol.y();
        protocol.K();
    }

    public GetConnectionInfoResult(ConnectionInfo connectionInfo) {
        this.success = connectionInfo;
    }
}
