package rpc;

/**
 * Builds the hash code of a Thrift struct from its fields, each field's presence flag first, then
 * its value when present.
 */
public final class HashBuilder {
    public int result = 17;

    public void appendPresence(boolean present) {
        result = result * 37 + (present ? 0 : 1);
    }

    public void append(Object value) {
        result = result * 37 + (value == null ? 0 : value.hashCode());
    }
}
