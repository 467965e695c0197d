/*
 * Integer-backed player condition codes that implement Thrift's TEnum, so each constant reports
 * its wire value through getValue.
 */
package app.player.rpc;

import org.apache.thrift.TEnum;

@SuppressWarnings({ "cast", "unused" })
public final class ConditionCode implements TEnum, java.io.Serializable
{
    // The six constants hold 0 through 5 in declaration order, and PlayerStatus.read maps exactly
    // these integers back to these instances.
    public static final ConditionCode NORMAL =new ConditionCode(0);
    public static final ConditionCode BUFFERING =new ConditionCode(1);
    public static final ConditionCode STALLED =new ConditionCode(2);
    public static final ConditionCode DEGRADED =new ConditionCode(3);
    public static final ConditionCode OFFLINE =new ConditionCode(4);
    public static final ConditionCode UNKNOWN =new ConditionCode(5);

    // The constructor is public, so values outside 0 to 5 can be built, but they match no
    // constant.
    public ConditionCode( int value ) {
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
