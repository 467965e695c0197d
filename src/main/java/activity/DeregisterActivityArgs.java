package activity;

import java.io.Serializable;

import app.device.service.DeviceInfo;

import y9.f_2;

/**
 * Holds the two call arguments by reference. The client leaves out whichever of them is null.
 */
@SuppressWarnings("serial")
public final class DeregisterActivityArgs implements Serializable {
  public static final f_2 sourceDeviceField = new f_2("sourceDevice", (byte) 12, (short) 1);
  public static final f_2 keyField = new f_2("key", (byte) 12, (short) 2);

  public DeviceInfo sourceDevice;
  public ActivityKey key;

  public DeregisterActivityArgs() {
  }

  public DeregisterActivityArgs(DeviceInfo sourceDevice, ActivityKey key) {
    this.sourceDevice = sourceDevice;
    this.key = key;
  }
}
