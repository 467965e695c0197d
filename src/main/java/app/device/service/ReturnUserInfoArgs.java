package app.device.service;

import java.io.Serializable;
import org.apache.thrift.protocol.TField;

/**
 *  Arguments for retrieving the current user info
 *  <br>Attributes:<ul>
 *  
 *  <li>returnUserinfo : whether or not user info is to be returned (true or false)</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class ReturnUserInfoArgs implements Serializable {
  // issetFlags[0] is set by the value constructor, and by the processor when field 1 arrives as a
  // bool. Otherwise it stays false, matching the default false of returnUserinfo.
  public final boolean[] issetFlags = new boolean[1];

  public ReturnUserInfoArgs() {
  }

  public ReturnUserInfoArgs(boolean returnUserinfo) {
    this.returnUserinfo = returnUserinfo;
    this.issetFlags[0] = true;
  }

  // Data field definitions
  public static final TField RETURN_USERINFO_FIELD = new TField("returnUserinfo", (byte) 2, (short)1);

  public boolean returnUserinfo;

}
