/*
 * Empty result of addServiceFilter; the call sends back no fields.
 */
package app.device.service;

import java.io.Serializable;

public final class AddServiceFilterResult implements Serializable {
    public AddServiceFilterResult() {
    }
}
