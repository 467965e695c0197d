/*
 * Player status struct with a required-style state and condition plus optional mute and volume,
 * whose presence is tracked in isSet. read decodes a Thrift stream into these fields and sets a
 * flag only when its optional field arrives with the right type. equals, the copy constructor and
 * toString all consult the flags, so an unset mute or volume is ignored whatever value its
 * primitive holds.
 */
package app.player.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

@SuppressWarnings({ "cast" })
public final class PlayerStatus implements java.io.Serializable
{
    // set flags of the optional fields: [0] mute, [1] volume
    public final boolean[] isSet = new boolean[2];
    // Ids 1 and 2 are i32 (type 8) enums, mute is bool (type 2) and volume is double (type 4).
    private static final TField stateField = new TField("state", (byte)8, (short) 1);
    public PlayerState state;
    private static final TField conditionField = new TField("condition", (byte)8, (short) 2);
    public ConditionCode condition;
    private static final TField muteField = new TField("mute", (byte)2, (short) 3);
    public boolean mute;
    private static final TField volumeField = new TField("volume", (byte)4, (short) 4);
    public double volume;

    public PlayerStatus() {
    }

    // Null or non-PlayerStatus arguments are unequal; state and condition match when both are null
    // or both are the same-valued reference under Object.equals.
    public boolean equals( java.lang.Object other )
    {
        if( !( other instanceof PlayerStatus ) ) return false;
        PlayerStatus that = (PlayerStatus)other;
        boolean __state     = this.state!=null;
        boolean __that_state   = that.state!=null;
        if( !(__state==false&&__that_state==false)&&!(__state==true&&__that_state==true&&this.state.equals(that.state)) ) return false;
        boolean __condition     = this.condition!=null;
        boolean __that_condition   = that.condition!=null;
        if( !(__condition==false&&__that_condition==false)&&!(__condition==true&&__that_condition==true&&this.condition.equals(that.condition)) ) return false;
        // Mute is compared only when both sides have it set; if only one side has it set, the
        // objects are unequal, even when both hold false.
        boolean __mute     = this.isSet[0];
        boolean __that_mute   = that.isSet[0];
        if( !(__mute==false&&__that_mute==false)&&!(__mute==true&&__that_mute==true&&this.mute==that.mute) ) return false;
        boolean __volume     = this.isSet[1];
        boolean __that_volume   = that.isSet[1];
        // Uses ==, so volumes 0.0 and -0.0 compare equal, while a set volume of NaN is never
        // equal, not even to the same object.
        if( !(__volume==false&&__that_volume==false)&&!(__volume==true&&__that_volume==true&&this.volume==that.volume) ) return false;
        return true;
    }

    // Returns the same value for every instance, which stays consistent with equals.
    public int hashCode()
    {
        return 0;
    }

    // Leaves both flags false, so mute and volume count as unset until read or direct field and
    // flag writes set them.
    public PlayerStatus( PlayerState state, ConditionCode condition )
    {
        this.state = state;
        this.condition = condition;
    }

    // Decodes fields until the stop marker; flags and fields from an earlier read on the same
    // object are not cleared.
    public void read( TProtocol iprot ) throws TException
    {
        TField __field = null;
        iprot.readStructBegin();
        while( true )
        {
            __field = iprot.readFieldBegin();
            // type 0 marks the end of the struct
            if( __field.type == 0 ) break;
            switch( __field.id )
            {
                case 1:
                    // The enum arrives as an i32 and is mapped onto the shared PlayerState
                    // constants.
                    if( __field.type == 8 ) {
                        int value = iprot.readI32();
                        switch(value) {
                        case 0: state = PlayerState.IDLE;
                            break;
                        case 1: state = PlayerState.LOADING;
                            break;
                        case 2: state = PlayerState.READY;
                            break;
                        case 3: state = PlayerState.PLAYING;
                            break;
                        case 4: state = PlayerState.PAUSED;
                            break;
                        case 5: state = PlayerState.BUFFERING;
                            break;
                        case 6: state = PlayerState.ENDED;
                            break;
                        case 7: state = PlayerState.ERROR;
                            break;
                        // An unknown state such as 8 becomes null instead of raising an error.
                        default: state = null;
                            break;
                        }
                    } else {
                        TProtocolUtil.skip(iprot,__field.type);
                    }
                    break;
                case 2:
                    if( __field.type == 8 ) {
                        int value = iprot.readI32();
                        switch(value) {
                        case 0: condition = ConditionCode.NORMAL;
                            break;
                        case 1: condition = ConditionCode.BUFFERING;
                            break;
                        case 2: condition = ConditionCode.STALLED;
                            break;
                        case 3: condition = ConditionCode.DEGRADED;
                            break;
                        case 4: condition = ConditionCode.OFFLINE;
                            break;
                        case 5: condition = ConditionCode.UNKNOWN;
                            break;
                        // An unknown condition such as 6 likewise becomes null.
                        default: condition = null;
                            break;
                        }
                    } else {
                        TProtocolUtil.skip(iprot,__field.type);
                    }
                    break;
                case 3:
                    if( __field.type == 2 ) {
                        this.mute = iprot.readBool();
                        // The flag is set only after a correctly typed read, so a mute field sent
                        // with another type stays unset.
                        isSet[0] = true;
                    } else {
                        TProtocolUtil.skip(iprot,__field.type);
                    }
                    break;
                case 4:
                    if( __field.type == 4 ) {
                        this.volume = iprot.readDouble();
                        // For example, a volume field of type 4 carrying 0.5 sets volume to 0.5
                        // and isSet[1] to true.
                        isSet[1] = true;
                    } else {
                        TProtocolUtil.skip(iprot,__field.type);
                    }
                    break;
                // Unknown ids are skipped so the read stays aligned with the next field header.
                default:
                    TProtocolUtil.skip(iprot,__field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    // Copies the flags first, then the fields; mute and volume are copied even when unset, and
    // state and condition references are shared.
    public PlayerStatus( PlayerStatus other ) {
        System.arraycopy( other.isSet, 0, this.isSet, 0, other.isSet.length );
        if( other.state!=null ) this.state = other.state;
        if( other.condition!=null ) this.condition = other.condition;
        this.mute = other.mute;
        this.volume = other.volume;
    }

    // For example, state and condition set with only volume 0.5 flagged prints their texts, then
    // ", volume:0.5", with no mute entry.
    public java.lang.String toString()
    {
        java.lang.StringBuffer sb = new java.lang.StringBuffer( "SimplePlayerStatus(" );
        sb.append( "state:" ).append( state==null ? "null" : state );
        sb.append( ", " );
        sb.append( "condition:" ).append( condition==null ? "null" : condition );
        // Optional parts appear only when flagged, so an unset mute of false is left out rather
        // than printed.
        if(isSet[0]) {
            sb.append( ", " );
            sb.append( "mute:" ).append( mute );
        }
        if(isSet[1]) {
            sb.append( ", " );
            sb.append( "volume:" ).append( volume );
        }
        sb.append(")");
        return sb.toString();
    }
}
