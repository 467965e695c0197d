/*
 * Integer-backed player states that implement Thrift's TEnum, running from IDLE through ERROR.
 */
package app.player.rpc;

import org.apache.thrift.TEnum;

@SuppressWarnings({ "cast", "unused" })
public final class PlayerState implements TEnum, java.io.Serializable
{
    // The eight constants hold 0 through 7 in declaration order; PlayerStatus.read maps exactly
    // these integers back to them, so adding a state needs a matching case there.
    public static final PlayerState IDLE =new PlayerState(0);
    public static final PlayerState LOADING =new PlayerState(1);
    public static final PlayerState READY =new PlayerState(2);
    public static final PlayerState PLAYING =new PlayerState(3);
    public static final PlayerState PAUSED =new PlayerState(4);
    public static final PlayerState BUFFERING =new PlayerState(5);
    public static final PlayerState ENDED =new PlayerState(6);
    public static final PlayerState ERROR =new PlayerState(7);

    // The constructor is public, so other values can be built, but equals stays identity-based and
    // they never match a constant.
    public PlayerState( int value ) {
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
