package app.device.service;

import java.io.Serializable;

@SuppressWarnings({ "all", "unchecked", "serial" })
public final class DeregisterDataExporterResult implements Serializable {
  public DeregisterDataExporterResult() {
    super();
  }

  // The result has no fields, so no field is written.
  public static void write(y9.n_2 oprot) throws A9.f_2 {
    new y9.s_2("deregisterDataExporter_result");
    oprot.J();
    oprot.y();
    oprot.K();
  }

}
