/*
 * Holds one string, dataProvider, and a Thrift descriptor that marks it as field 1 with string
 * type.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class DataProviderArgs implements Serializable {
    public static final TField DATA_PROVIDER_FIELD = new TField("dataProvider", (byte) 11, (short) 1);
    public String dataProvider;

    public DataProviderArgs() {
    }

    public DataProviderArgs(String str) {
        this.dataProvider = str;
    }
}
