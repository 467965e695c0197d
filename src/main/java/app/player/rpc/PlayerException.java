/*
 * Checked exception carrying an ErrorCode and a message string, as Thrift struct fields 1 (i32)
 * and 2 (string). read fills the two fields from a protocol stream, and equals, the copy
 * constructor and toString all work on those same two fields.
 */
package app.player.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

@SuppressWarnings({ "cast" })
public final class PlayerException extends java.lang.Exception implements java.io.Serializable
{
    private static final TField errorField = new TField("error", (byte)8, (short) 1);
    public ErrorCode error;
    private static final TField messageField = new TField("message", (byte)11, (short) 2);
    public java.lang.String message;

    public PlayerException() {
    }

    // Both constructors call the no-argument Exception constructor, so the message field is the
    // only source of this text.
    @Override
    public String getMessage() { return message; }

    // A non-PlayerException or null argument is unequal; error and message each match when both
    // are null or both are non-null and equal.
    public boolean equals( java.lang.Object other )
    {
        if( !( other instanceof PlayerException ) ) return false;
        PlayerException that = (PlayerException)other;
        boolean __code     = this.error!=null;
        boolean __that_code   = that.error!=null;
        // ErrorCode does not override equals, so two codes match only when they are the same
        // instance, such as both being ErrorCode.FAILED from read.
        if( !(__code==false&&__that_code==false)&&!(__code==true&&__that_code==true&&this.error.equals(that.error)) ) return false;
        boolean __message     = this.message!=null;
        boolean __that_message   = that.message!=null;
        if( !(__message==false&&__that_message==false)&&!(__message==true&&__that_message==true&&this.message.equals(that.message)) ) return false;
        return true;
    }

    // Returns the same value for every instance, which stays consistent with equals.
    public int hashCode()
    {
        return 0;
    }

    public PlayerException( ErrorCode error, java.lang.String message )
    {
        this.error = error;
        this.message = message;
    }

    // Reads fields until the stop marker; fields absent from the stream keep whatever values this
    // object already had.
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
                    // Type 8 is Thrift's i32; the integer is mapped to the shared ErrorCode
                    // constants.
                    if( __field.type == 8 ) {
                        int value = iprot.readI32();
                        switch(value) {
                        case 0: error = ErrorCode.OK;
                            break;
                        case 1: error = ErrorCode.FAILED;
                            break;
                        case 2: error = ErrorCode.TIMEOUT;
                            break;
                        // Any code other than 0, 1 or 2, for example 9, leaves error null rather
                        // than failing.
                        default: error = null;
                            break;
                        }
                    } else {
                        // A field with the expected id but the wrong type is skipped so the stream
                        // stays aligned.
                        TProtocolUtil.skip(iprot,__field.type);
                    }
                    break;
                case 2:
                    if( __field.type == 11 ) {
                        message = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot,__field.type);
                    }
                    break;
                // Unknown field ids are skipped, so newer senders with extra fields can still be
                // read.
                default:
                    TProtocolUtil.skip(iprot,__field.type);
            }
            // Runs after each handled field, including skipped ones, before the next field header
            // is read.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    // Copies both references and skips nulls, which leaves them at their default null; a null
    // other throws NullPointerException.
    public PlayerException( PlayerException other ) {
        if( other.error!=null ) this.error = other.error;
        if( other.message!=null ) this.message = other.message;
    }

    public java.lang.String toString()
    {
        java.lang.StringBuffer sb = new java.lang.StringBuffer( "SimplePlayerException(" );
        // ErrorCode has no toString of its own, so a non-null error prints as Object's default
        // class-and-hash text, not its integer.
        sb.append( "error:" ).append( error==null ? "null" : error );
        sb.append( ", " );
        sb.append( "message:" ).append( message==null ? "null" : message );
        sb.append(")");
        return sb.toString();
    }
}
