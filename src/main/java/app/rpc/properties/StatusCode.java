/*
 * Wraps an int status code and implements Thrift's TEnum through getValue; fromValue hands back
 * shared constants, and with no equals override, matches are by identity.
 */
package app.rpc.properties;

import java.io.Serializable;

import org.apache.thrift.TEnum;

public final class StatusCode implements TEnum, Serializable {

    public StatusCode(int v) {
        value = v;
    }

    public final int value;

    @Override
    public int getValue() {
        return value;
    }

    /**
     * e.g. fromValue(2) returns VALUE_2 and fromValue(7) returns null, which callers must handle.
     */
    public static StatusCode fromValue(int value) {
        switch (value) {
            case 0: return VALUE_0;
            case 1: return VALUE_1;
            case 2: return VALUE_2;
            case 3: return VALUE_3;
            case 4: return VALUE_4;
            default: return null;
      }
    }

    public static final StatusCode VALUE_0 = new StatusCode(0);
    public static final StatusCode VALUE_1 = new StatusCode(1);
    public static final StatusCode VALUE_2 = new StatusCode(2);
    public static final StatusCode VALUE_3 = new StatusCode(3);
    public static final StatusCode VALUE_4 = new StatusCode(4);
}
