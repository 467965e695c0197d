/*
 * Holds the boolean outcome of a refresh call together with a flag that records whether that
 * outcome was set.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.thrift.protocol.TField;

public final class RefreshResult implements Serializable {
    public static final TField successField = new TField("success", (byte) 2, (short) 0);
    /**
     * Slot 0 marks success as set; a reply writes the success field only when this flag is true.
     */
    public final boolean[] issetFlags = new boolean[1];
    public boolean success = false;

    public RefreshResult() {
    }

    /**
     * Setting the value through this constructor also sets the flag, so the value is always
     * written.
     */
    public RefreshResult(boolean success) {
        this.success = success;
        this.issetFlags[0] = true;
    }
}
