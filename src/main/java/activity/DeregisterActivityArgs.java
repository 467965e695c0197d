/*
 * Holds the two arguments of deregisterActivity. The descriptors mark both as structs (type 12),
 * with id 1 for the device and id 2 for the key.
 */
package activity;

import java.io.Serializable;

import app.device.service.DeviceInfo;

import org.apache.thrift.protocol.TField;

@SuppressWarnings("serial")
public final class DeregisterActivityArgs implements Serializable {
  public static final TField sourceDeviceField = new TField("sourceDevice", (byte) 12, (short) 1);
  public static final TField keyField = new TField("key", (byte) 12, (short) 2);

  public DeviceInfo sourceDevice;
  public ActivityKey key;

  public DeregisterActivityArgs() {
  }

  public DeregisterActivityArgs(DeviceInfo sourceDevice, ActivityKey key) {
    this.sourceDevice = sourceDevice;
    this.key = key;
  }
}
