/*
 * Holds the device and the activity passed to registerActivity. The descriptors mark both as
 * structs (type 12), with id 1 for the device and id 2 for the activity.
 */
package activity;

import java.io.Serializable;

import app.device.service.DeviceInfo;

import org.apache.thrift.protocol.TField;

@SuppressWarnings("serial")
public final class RegisterActivityArgs implements Serializable {
  public static final TField sourceDeviceField = new TField("sourceDevice", (byte) 12, (short) 1);
  public static final TField activityField = new TField("activity", (byte) 12, (short) 2);

  public DeviceInfo sourceDevice;
  public WPActivity activity;

  public RegisterActivityArgs() {
  }

  public RegisterActivityArgs(DeviceInfo sourceDevice, WPActivity activity) {
    this.sourceDevice = sourceDevice;
    this.activity = activity;
  }
}
