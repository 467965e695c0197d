/*
 * Integer-backed seek modes that implement Thrift's TEnum: ABSOLUTE and RELATIVE.
 */
package app.player.rpc;

import org.apache.thrift.TEnum;

@SuppressWarnings({ "cast", "unused" })
public final class SeekMode implements TEnum, java.io.Serializable
{
    // Values are 0 and 1, and getValue returns these numbers for the wire.
    public static final SeekMode ABSOLUTE =new SeekMode(0);
    public static final SeekMode RELATIVE =new SeekMode(1);

    // Public constructor, so other values can be built alongside the two constants.
    public SeekMode( int value ) {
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
