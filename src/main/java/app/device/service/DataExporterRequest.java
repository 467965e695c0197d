package app.device.service;

/**
 * Holds one optional record. read assigns dataExporter only when id 1 arrives with type 12.
 * Otherwise it keeps its current value, which is null on a fresh instance.
 */
public final class DataExporterRequest implements java.io.Serializable {
    public static final y9.f_2 DATA_EXPORTER_DESC = new y9.f_2(
            "dataExporter",(byte)12,(short)1);
    
    public DiscoveryRecord dataExporter;
    
    public DataExporterRequest() {
    }
    
    public DataExporterRequest(
    		DiscoveryRecord dataExporter
			) {
    	this();
    	this.dataExporter = dataExporter;
    }
    
    public void read(y9.n_2 prot) throws java.io.IOException, x9.g {
        prot.t();
        while (true) {
            y9.f_2 field = prot.f();
            // type 0 ends the struct
            if (field.a == 0) {
                break;
            } 
            // Any other id, or id 1 with a different type, reaches the same call and leaves
            // dataExporter untouched.
            switch (field.b) {
                case 1:
                    if (field.a == 12) {
                        this.dataExporter = new DiscoveryRecord();
                        dataExporter.read(prot);
                    } else {
                        y9.q_2.a(prot, field.a);
                    }
                    break;
                default:
                    y9.q_2.a(prot, field.a);
                    break;
            }
            prot.g();
        }
        prot.u();
    }
    
}
