/*
 * Empty result of registerActivity; the client skips every reply field.
 */
package activity;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class RegisterActivityResult implements Serializable {
}
