/*
 * Holds the StatusCode from field 0 of a registerExtendedProperties reply; it stays null when the
 * reply lacks that field or sends an unmapped code.
 */
package app.rpc.properties;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class RegisterExtendedPropertiesResult implements Serializable {

    public RegisterExtendedPropertiesResult() {
    }

    public StatusCode success;

    public RegisterExtendedPropertiesResult(StatusCode success) {
        this();

        this.success = success;
    }

    private static final TField SUCCESS_DESC = new TField("success", (byte) 8, (short) 0);

}
