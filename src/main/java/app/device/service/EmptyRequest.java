/*
 * A serializable class with no fields, methods or constructors of its own.
 */
package app.device.service;

import java.io.Serializable;

public final class EmptyRequest implements Serializable {
}
