/*
 * Has no fields; the processor builds one for calls whose replies carry no value.
 */
package app.device.service;

import java.io.Serializable;

/**
 *  Empty result structure.
 */
@SuppressWarnings({
    "all"
})
public final class EmptyArgs implements Serializable {

  public EmptyArgs() {
  }

}
