/*
 * Holds the four colon-separated parts of an mDNS service name (sid, uuid, hash and sequence)
 * together with a completed flag and an integer state that starts at 1. fromServiceName builds
 * instances from names, and the getters and toString synchronize on the instance.
 */
package app.discovery;

import app.thread.Log2;
import app.thread.ObjectUtil;

import java.util.Random;

import txtrecord.TxtRecordUtil;

public final class AvahiService {

    public final String sid;
    public final String uuid;
    public final int sequence;
    public final String hash;
    public final String serviceName;
    public boolean completed;
    public int state;

    /**
     * Creates a record with only a sid; uuid, hash and service name stay null and the sequence is
     * -1.
     */
    public AvahiService(final String sid) {
        this(sid, null, null, null, -1);
    }

    public AvahiService(final String sid, final String uuid, final String hash, final String serviceName, final int sequence) {
        this.state = 1;
        this.sid = sid;
        this.uuid = uuid;
        this.hash = hash;
        this.sequence = sequence;
        this.serviceName = serviceName;
    }

    /**
     * Parses a service name of the form sid:uuid:hash:sequence.
     */
    public static AvahiService fromServiceName(final String s) {
        if (ObjectUtil.isNullOrEmpty(s)) {
            throw new IllegalArgumentException("Invalid avahi service name=".concat(String.valueOf(s)));
        }
        // Example: "a:b:c:12" splits into sid a, uuid b, hash c and sequence 12; any count of
        // parts other than four returns null.
        final String[] split = s.split(":");
        if (split != null && split.length == 4) {
            final String s2 = split[3];
            int version;
            try {
                version = Integer.parseInt(s2);
            }
            catch (NumberFormatException ex) {
                Log2.error("AndroidMdnsRecord", "Fail to parse version str=".concat(String.valueOf(s2)), null);
                // An unparsable sequence becomes -1, which the range check below rejects, so the
                // method returns null after logging.
                version = -1;
            }
            final String sid = split[0];
            final String uuid = split[1];
            final String hash = split[2];
            if (!ObjectUtil.isNullOrEmpty(sid) && !ObjectUtil.isNullOrEmpty(uuid) && !ObjectUtil.isNullOrEmpty(hash)) {
                final Random random = TxtRecordUtil.random;
                // Only sequences from 0 to 999999 are accepted, and only with non-empty sid, uuid
                // and hash; the whole original name is kept as serviceName.
                if (version < 1000000 && version >= 0) {
                    return new AvahiService(sid, uuid, hash, s, version);
                }
            }
        }
        return null;
    }

    public final synchronized boolean isCompleted() {
        return this.completed;
    }

    public final synchronized String getSid() {
        return this.sid;
    }

    public final synchronized String getUuid() {
        return this.uuid;
    }

    public final synchronized String getHash() {
        return this.hash;
    }

    public final synchronized int getSequence() {
        return this.sequence;
    }

    public final synchronized String getServiceName() {
        return this.serviceName;
    }

    @Override
    public final synchronized String toString() {
        return "avahi service name=" + this.serviceName + " sid=" + this.sid + " uuid=" + this.uuid + " hash=" + this.hash + " sequence=" + this.sequence + " completed=" + this.completed;
    }
}
