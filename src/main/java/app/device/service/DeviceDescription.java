package app.device.service;

import java.io.IOException;
import java.io.Serializable;

/**
 * Holds one optional discovery record under field id 1.
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public final class DeviceDescription implements Serializable {
  public static final y9.f_2 descriptionField = new y9.f_2("description", (byte) 12, (short) 1);

  public DiscoveryRecord description;

  public DeviceDescription(DiscoveryRecord description) {
    this();
    
    this.description = description;
  }

  public DeviceDescription() {
    super();
  }

  public void read(y9.n_2 iprot) throws IOException, x9.g {
    iprot.t();
    while (true) {
      y9.f_2 schemeField = iprot.f();
      // field type 0 marks the end of the struct
      if (schemeField.a == 0) { 
        break;
      }
      // Only id 1 with type 12 fills description. Any other id or type goes to y9.q_2.a and leaves
      // description unchanged.
      switch (schemeField.b) {
        case 1:
          if (schemeField.a == (byte) 12) {
            this.description = new DiscoveryRecord();
            this.description.read(iprot);
          } else {
            y9.q_2.a(iprot, schemeField.a);
          }
          break;
        default:
          y9.q_2.a(iprot, schemeField.a);
          break;
      }
      iprot.g();
    }
    iprot.u();
  }

}
