package activity;

import java.io.Serializable;

import app.device.service.DeviceInfo;

import y9.f_2;

/**
 * Holds the two call arguments by reference. The client leaves out whichever of them is null.
 */
@SuppressWarnings("serial")
public final class RegisterActivityArgs implements Serializable {
  public static final f_2 sourceDeviceField = new f_2("sourceDevice", (byte) 12, (short) 1);
  public static final f_2 activityField = new f_2("activity", (byte) 12, (short) 2);

  public DeviceInfo sourceDevice;
  public WPActivity activity;

  public RegisterActivityArgs() {
  }

  public RegisterActivityArgs(DeviceInfo sourceDevice, WPActivity activity) {
    this.sourceDevice = sourceDevice;
    this.activity = activity;
  }
}
