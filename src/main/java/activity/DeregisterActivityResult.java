/*
 * Empty result of deregisterActivity; the client skips every reply field.
 */
package activity;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class DeregisterActivityResult implements Serializable {
}
