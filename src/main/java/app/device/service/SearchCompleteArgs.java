/*
 * Holds the one message argument of searchComplete with its Thrift descriptor (string type 11, id
 * 1). The no-arg constructor leaves message null.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

/**
 * Arguments of searchComplete: one message string under field id 1.
 */
@SuppressWarnings("serial")
public final class SearchCompleteArgs implements Serializable {
    public static final TField MESSAGE_FIELD_DESC = new TField("message", (byte) 11, (short) 1);
    public String message;

    public SearchCompleteArgs() {
    }

    public SearchCompleteArgs(String message) {
        this.message = message;
    }
}
