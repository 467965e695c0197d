/*
 * Holds a single boolean success value plus a flag recording whether it was set; no read or write
 * method is defined.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.thrift.protocol.TField;

/**
 *  Boolean result
 *  <br>Attributes:<ul>
 *  
 *  <li>success : result</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class BoolSuccessResult implements Serializable {
  public final boolean[] issetFlags = new boolean[1];

  public BoolSuccessResult() {
  }

  public BoolSuccessResult(boolean success) {
    this.success = success;
    // A primitive boolean cannot be null, so the flag is what separates an explicit false from the
    // default.
    this.issetFlags[0] = true;
  }

  // Data field definitions
  static {
    new TField("success", (byte) 2, (short)0);
  }

  public boolean success;

}
