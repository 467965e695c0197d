/*
 * Holds the StatusCode that PropertyClient decodes from a registerProperties reply; success
 * remains null until a valid field 0 is read.
 */
package app.rpc.properties;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class RegisterPropertiesResult implements Serializable {

    public RegisterPropertiesResult() {
    }

    public StatusCode success;

    public RegisterPropertiesResult(StatusCode success) {
        this();

        this.success = success;
    }

    private static final TField SUCCESS_DESC = new TField("success", (byte) 8, (short) 0);

}
