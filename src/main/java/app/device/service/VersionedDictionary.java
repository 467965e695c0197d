/*
 * Holds an int version and a string-to-string map, with its own equality, hashing and Thrift
 * encoding. The version counts as present only when setFlags[0] is true, and the entries count as
 * present when they are non-null. read, write, equals and hashCode all honour both rules. write
 * emits only the present fields, so reading its output into a fresh instance gives an equal one.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rpc.HashBuilder;

/**
 * A string dictionary with a version number; setFlags[0] marks the version as set.
 */
@SuppressWarnings("serial")
public final class VersionedDictionary implements Serializable {
    public int version;
    public Map<String, String> entries;
    /**
     * setFlags[0] is the presence bit for version. The array reference is final, but read and the
     * copy constructor change its content.
     */
    public final boolean[] setFlags = new boolean[1];

    public VersionedDictionary() {
    }

    // The entries are copied into a map of this dictionary's own.
    public VersionedDictionary(VersionedDictionary other) {
        this.version = other.version;
        this.setFlags[0] = other.setFlags[0];
        // A null map stays null in the copy instead of becoming empty, so the copy stays equal to
        // other.
        if (other.entries != null) {
            this.entries = new HashMap<>(other.entries);
        }
    }

    public boolean equalsDictionary(VersionedDictionary that) {
        // Two dictionaries match only when both have a version or both lack one. Version values
        // are compared only when set, so {flag false, version 7} equals {flag false, version 0} if
        // their entries agree.
        return that != null && this.setFlags[0] == that.setFlags[0] && (!this.setFlags[0] || this.version == that.version)
                && java.util.Objects.equals(this.entries, that.entries);
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof VersionedDictionary && equalsDictionary((VersionedDictionary) that);
    }

    @Override
    public int hashCode() {
        // Mirrors the fields equalsDictionary compares: the presence bit always goes in, the
        // version only when it is set, then the entries.
        HashBuilder builder = new HashBuilder();
        builder.appendPresence(this.setFlags[0]);
        if (this.setFlags[0]) {
            builder.append(this.version);
        }
        builder.append(this.entries);
        return builder.result;
    }

    public static final TField versionField = new TField("version", (byte) 8, (short) 1);
    public static final TField entriesField = new TField("entries", (byte) 13, (short) 2);

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 8) {
                this.version = iprot.readI32();
                // Reading a version also sets its presence bit, so a version of 0 read from the
                // wire still counts as present.
                this.setFlags[0] = true;
            } else if (field.id == 2 && field.type == 13) {
                TMap map = iprot.readMapBegin();
                // The map starts at twice the announced size, which keeps it under HashMap's
                // default 0.75 load factor while filling. For example, 5 entries request capacity
                // 10, which HashMap rounds up to 16.
                this.entries = new HashMap<>(2 * map.size);
                for (int i = 0; i < map.size; i++) {
                    // The key is read before its value, in the same order that write emits them.
                    String key = iprot.readString();
                    this.entries.put(key, iprot.readString());
                }
                iprot.readMapEnd();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("VersionedDictionary"));
        // An unset version is left off the wire entirely instead of being sent as 0.
        if (this.setFlags[0]) {
            oprot.writeFieldBegin(versionField);
            oprot.writeI32(this.version);
            oprot.writeFieldEnd();
        }
        if (this.entries != null) {
            oprot.writeFieldBegin(entriesField);
            // The map header declares string keys and values (type 11) and the entry count.
            // Entries go out in the HashMap's iteration order, which is unspecified.
            oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, this.entries.size()));
            for (Map.Entry<String, String> entry : this.entries.entrySet()) {
                oprot.writeString(entry.getKey());
                oprot.writeString(entry.getValue());
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
