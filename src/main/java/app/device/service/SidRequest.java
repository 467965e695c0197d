/*
 * Carries a single string, sid, with a Thrift descriptor of field 1 and string type.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class SidRequest implements Serializable {
    public static final TField SID_FIELD = new TField("sid", (byte) 11, (short) 1);
    public String sid;

    public SidRequest() {
    }

    public SidRequest(String str) {
        this.sid = str;
    }
}
