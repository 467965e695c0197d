package app.device.service;

public final class DescriptionList implements java.io.Serializable {
	public static final y9.f_2 SERVICES_DESC = new y9.f_2(
	            "services",(byte)15,(short)1);
    
	public java.util.List<DiscoveryRecord> services;
    
    /**
     * validate runs before anything is written. A null list leaves out field 1 entirely, but an
     * empty list is written with size 0. After read, the first comes back null and the second as
     * an empty list.
     */
    public void write(y9.n_2 prot) throws x9.g {
        client.ClientEventHandler.validate("DescriptionList", prot);
        if(services != null) {
        	prot.w(SERVICES_DESC);
        	prot.C(
        			new y9.k_2(
        					(byte)12,services.size()));
        	for (DiscoveryRecord item : services) {
                item.write(prot);
            }
            prot.D();
            prot.x();
        }
        prot.y();        
        prot.K();
    }
    
    public void read(y9.n_2 prot) throws java.io.IOException, x9.g {
        prot.t();
        while (true) {
            y9.f_2 field = prot.f();
            // type 0 ends the struct
            if (field.a == 0) {
                break;
            } 
            switch (field.b) {
                case 1:
                    if (field.a == 15) {
                    	y9.k_2 list = prot.k();
                        // Capacity comes from the count that precedes the elements. Exactly that
                        // many records are read before the list is closed.
                        services = new java.util.ArrayList
                        		<DiscoveryRecord>(list.b);
                        for (int i = 0; i < list.b; i++) {
                        	DiscoveryRecord item;
                            item = new DiscoveryRecord();
                            item.read(prot);
                            services.add(item);
                        }
                        prot.l();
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
    
    public DescriptionList() {
    }
    
    public DescriptionList(
    		java.util.List<DiscoveryRecord> services
    		) {
    	this();
    	this.services = services;
    }

    /**
     * This builds a new list, so changes to one object's list do not show in the other. Elements
     * go through DiscoveryRecord's copy constructor, and a null list stays null.
     */
    public DescriptionList(DescriptionList other) {
        if (other.services != null) {
        	services = new java.util.ArrayList<>();
            for (DiscoveryRecord item : other.services) {
                services.add(new DiscoveryRecord(item));
            }
        }
    }
    
    @Override
    public boolean equals(Object object) {
        // A null list equals only another null list, so null and an empty list differ. Otherwise
        // List.equals compares the elements in order.
        if (object == null) {
            return false;
        }
        if (object instanceof DescriptionList) {
        	DescriptionList that = (DescriptionList) object;
            return 
            		(
            				(
            						(this.services != null) 
            						&& (that.services != null)
            						&& this.services.equals(that.services)
            				) || (
            						(this.services == null)
            						&& (that.services == null)
            				)
            		);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The builder gets a presence flag, then the list when there is one, matching the null and
        // non-null cases that equals tells apart.
        x9.a_2 builder = new x9.a_2();
        if (services != null) {
            builder.c(true);
            builder.b(services);
        } else {
            builder.c(false);
        }
        return builder.b;
    }

    @Override public String toString() {
        StringBuffer buffer;
        buffer = new StringBuffer("DescriptionList(services:");
        if (services == null) {
            buffer.append("null");
        } else {
            buffer.append(services);
        }
        buffer.append(")");
        return buffer.toString();
    }
}
