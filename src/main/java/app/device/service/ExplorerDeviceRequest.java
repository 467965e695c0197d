package app.device.service;

/**
 * Same fields, descriptors and read logic as ExplorerDevice. A field missing from the input keeps
 * its current value, which is null when freshly constructed.
 */
public final class ExplorerDeviceRequest implements java.io.Serializable {
    public static final y9.f_2 DEVICE_DESC = new y9.f_2(
            "device",(byte)12,(short)1);
    public static final y9.f_2 DESCRIPTION_DESC = new y9.f_2(
            "descriprion",(byte)12,(short)2);
    public static final y9.f_2 EXPLORER_ID_DESC = new y9.f_2(
            "explorerId",(byte)11,(short)3);
    
    public DeviceInfo device;
    public DiscoveryRecord description;
    public String explorerId;
    
    public ExplorerDeviceRequest() {
    }
    
    public ExplorerDeviceRequest(
    		DeviceInfo device,
    		DiscoveryRecord description,
			String explorerId
			) {
    	this();
    	this.device = device;
    	this.description = description;
    	this.explorerId = explorerId;
    }
    
    public void read(y9.n_2 prot) throws java.io.IOException, x9.g {
        prot.t();
        while (true) {
            y9.f_2 field = prot.f();
            // type 0 ends the struct
            if (field.a == 0) {
                break;
            } 
            // Each case assigns its field only when the type matches: 12 for ids 1 and 2, 11 for
            // id 3. A mismatch is handled like an unknown id.
            switch (field.b) {
                case 1:
                    if (field.a == 12) {
                        this.device = new DeviceInfo();
                        device.read(prot);
                    } else {
                        y9.q_2.a(prot, field.a);
                    }
                    break;
                case 2:
                    if (field.a == 12) {
                        this.description = new DiscoveryRecord();
                        description.read(prot);
                    } else {
                        y9.q_2.a(prot, field.a);
                    }
                    break;
                case 3:
                    if (field.a == 11) {
                        this.explorerId = prot.s();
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
