/*
 * Holds the single string argument of discoveryComplete.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

/**
 * Arguments of discoveryComplete: one message string under field id 1.
 */
@SuppressWarnings("serial")
public final class DiscoveryCompleteArgs implements Serializable {
    /**
     * Wire type 11 is a Thrift string. The no-argument constructor leaves this field null.
     */
    public static final TField MESSAGE_FIELD_DESC = new TField("message", (byte) 11, (short) 1);
    public String message;

    public DiscoveryCompleteArgs() {
    }

    public DiscoveryCompleteArgs(String message) {
        this.message = message;
    }
}
