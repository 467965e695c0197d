package app.device.service;

/**
 * Every field is optional. read assigns only the fields it finds, so an absent field keeps its
 * current value, which is null on a fresh instance.
 */
public final class ExplorerDevice implements java.io.Serializable {
    public static final y9.f_2 DEVICE_DESC = new y9.f_2(
            "device",(byte)12,(short)1);
    public static final y9.f_2 DESCRIPTION_DESC = new y9.f_2(
            "descriprion",(byte)12,(short)2);
    /**
     * The type byte and id in each descriptor match what read checks: 12 with ids 1 and 2, and 11
     * with id 3.
     */
    public static final y9.f_2 EXPLORER_ID_DESC = new y9.f_2(
            "explorerId",(byte)11,(short)3);
    
    public DeviceInfo device;
    public DiscoveryRecord description;
    public String explorerId;
    
    public ExplorerDevice() {
    }
    
    public ExplorerDevice(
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
            // A known id with an unexpected type goes through the same call as an unknown id, and
            // the field stays unassigned.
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
