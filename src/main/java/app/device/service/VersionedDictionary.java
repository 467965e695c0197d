package app.device.service;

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
    public final boolean[] setFlags = new boolean[1];

    public VersionedDictionary() {
    }

    // The entries are copied into a map of this dictionary's own.
    public VersionedDictionary(VersionedDictionary other) {
        this.version = other.version;
        this.setFlags[0] = other.setFlags[0];
        if (other.entries != null) {
            this.entries = new HashMap<>(other.entries);
        }
    }

    public boolean equalsDictionary(VersionedDictionary that) {
        return that != null && this.setFlags[0] == that.setFlags[0] && (!this.setFlags[0] || this.version == that.version)
                && java.util.Objects.equals(this.entries, that.entries);
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof VersionedDictionary && equalsDictionary((VersionedDictionary) that);
    }

    @Override
    public int hashCode() {
        HashBuilder builder = new HashBuilder();
        builder.appendPresence(this.setFlags[0]);
        if (this.setFlags[0]) {
            builder.append(this.version);
        }
        builder.append(this.entries);
        return builder.result;
    }
}
