/*
 * Carries a list of DiscoveryRecord entries, converts it to and from a Thrift protocol stream, and
 * gives it value semantics for comparison, hashing and printing. write emits field 1 as a list of
 * structs and read rebuilds it with a new DiscoveryRecord for each element. The copy constructor
 * deep-copies the entries, and equals, hashCode and toString all treat a null list as distinct
 * from an empty one.
 */
package app.device.service;

import app.rpc.ClientEventHandler;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import rpc.HashBuilder;

public final class DescriptionList implements java.io.Serializable {
	public static final TField SERVICES_DESC = new TField(
	            "services",(byte)15,(short)1);
    
	public java.util.List<DiscoveryRecord> services;
    
    /**
     * beginStruct runs before anything is written. A null list leaves out field 1 entirely, but an
     * empty list is written with size 0. After read, the first comes back null and the second as
     * an empty list.
     */
    public void write(TProtocol prot) throws TException {
        ClientEventHandler.beginStruct("DescriptionList", prot);
        if(services != null) {
        	prot.writeFieldBegin(SERVICES_DESC);
        	// Element type 12 is the Thrift struct code that read checks for, and the count
        	// written here tells read how many elements to expect.
        	prot.writeListBegin(
        			new TList(
        					(byte)12,services.size()));
        	for (DiscoveryRecord item : services) {
                item.write(prot);
            }
            prot.writeListEnd();
            prot.writeFieldEnd();
        }
        prot.writeFieldStop();        
        prot.writeStructEnd();
    }
    
    public void read(TProtocol prot) throws TException {
        prot.readStructBegin();
        while (true) {
            TField field = prot.readFieldBegin();
            // type 0 ends the struct
            if (field.type == 0) {
                break;
            } 
            switch (field.id) {
                case 1:
                    // 15 is the Thrift list type; a field 1 of any other type is skipped and
                    // services keeps its previous value.
                    if (field.type == 15) {
                    	TList list = prot.readListBegin();
                        // The declared size both sizes the ArrayList and bounds the loop, so a
                        // list written with 3 elements reads back exactly 3 records in the same
                        // order.
                        services = new java.util.ArrayList
                        		<DiscoveryRecord>(list.size);
                        for (int i = 0; i < list.size; i++) {
                        	DiscoveryRecord item;
                            item = new DiscoveryRecord();
                            item.read(prot);
                            services.add(item);
                        }
                        prot.readListEnd();
                    } else {
                        TProtocolUtil.skip(prot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(prot, field.type);
                    break;
            }
            prot.readFieldEnd();
        }
        prot.readStructEnd();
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
     * Each element is copied through the DiscoveryRecord copy constructor, so changing an entry in
     * the copy leaves the original untouched; a null source list stays null.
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
        if (object == null) {
            return false;
        }
        if (object instanceof DescriptionList) {
        	DescriptionList that = (DescriptionList) object;
            // List equality compares elements pairwise in order, so the same records in a
            // different order are not equal; two null lists are equal, but null and empty are not.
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
        HashBuilder builder = new HashBuilder();
        // A presence marker is appended first, so the null case feeds the builder differently from
        // a set list, in step with equals.
        if (services != null) {
            builder.appendPresence(true);
            builder.append(services);
        } else {
            builder.appendPresence(false);
        }
        return builder.result;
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
