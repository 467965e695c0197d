/*
 * Integer-backed result codes that implement Thrift's TEnum: OK, FAILED and TIMEOUT.
 */
package app.player.rpc;

import org.apache.thrift.TEnum;

@SuppressWarnings({ "cast", "unused" })
public final class ErrorCode implements TEnum, java.io.Serializable
{
    // Values are 0, 1 and 2, and PlayerException.read maps exactly these back to the constants.
    public static final ErrorCode OK =new ErrorCode(0);
    public static final ErrorCode FAILED =new ErrorCode(1);
    public static final ErrorCode TIMEOUT =new ErrorCode(2);

    public ErrorCode( int value ) {
        this.value = value;
    }
    /**
    * Gets the value for this enum
    */
    @Override
    public final int getValue() {
        return value;
    }
    /**
    * store the value
    */
    public final int value;
}
