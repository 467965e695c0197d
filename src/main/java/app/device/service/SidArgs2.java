/*
 * Holds one string, sid, which Thrift describes as field 1 of string type.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class SidArgs2 implements Serializable {
    public static final TField SID_FIELD = new TField("sid", (byte) 11, (short) 1);
    public String sid;

    public SidArgs2() {
    }

    public SidArgs2(String str) {
        this.sid = str;
    }
}
