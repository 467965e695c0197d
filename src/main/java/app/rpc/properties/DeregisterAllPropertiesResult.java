package app.rpc.properties;

import java.io.Serializable;

import app.rpc.protocol.FieldHeader;

/**
 * Holds the status from reply field 0. It stays null until a type 8 field is read.
 */
public final class DeregisterAllPropertiesResult implements Serializable {

    public DeregisterAllPropertiesResult() {
    }

    public StatusCode success;

    public DeregisterAllPropertiesResult(StatusCode success) {
        this();

        this.success = success;
    }

    private static final FieldHeader SUCCESS_DESC = new FieldHeader("success", (byte) 8, (short) 0);

}
