package app.device.service;

import java.io.Serializable;

import y9.f_2;

/**
 * Holds one dataProvider string as field id 1, type 11. It may be null.
 */
public final class DataProviderArgs implements Serializable {
    public static final f_2 DATA_PROVIDER_FIELD = new f_2("dataProvider", (byte) 11, (short) 1);
    public String dataProvider;

    public DataProviderArgs() {
    }

    public DataProviderArgs(String str) {
        this.dataProvider = str;
    }
}
