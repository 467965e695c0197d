/*
 * Value type for media info with three nullable strings, source, metadata and extra, as Thrift
 * struct fields 1 to 3 of type 11 (string). Equality compares all three fields null-aware, the
 * copy constructor duplicates them, and toString prints each one, using "null" for an absent
 * field.
 */
package app.player.rpc;

import org.apache.thrift.protocol.TField;

@SuppressWarnings({ "cast" })
public final class MediaInfo2 implements java.io.Serializable
{
    private static final TField sourceField = new TField("source", (byte)11, (short) 1);
    public java.lang.String source;
    private static final TField metadataField = new TField("metadata", (byte)11, (short) 2);
    public java.lang.String metadata;
    private static final TField extraField = new TField("extra", (byte)11, (short) 3);
    public java.lang.String extra;

    public MediaInfo2() {
    }

    // Any non-MediaInfo2 argument, including null, returns false; after that the three fields are
    // compared in order and the first mismatch ends the check.
    public boolean equals( java.lang.Object other )
    {
        if( !( other instanceof MediaInfo2 ) ) return false;
        MediaInfo2 that = (MediaInfo2)other;
        boolean __source     = this.source!=null;
        boolean __that_source   = that.source!=null;
        // A pair matches when both sides are null, or both are non-null and equal by
        // String.equals; for example, null and "" count as different.
        if( !(__source==false&&__that_source==false)&&!(__source==true&&__that_source==true&&this.source.equals(that.source)) ) return false;
        boolean __metadata     = this.metadata!=null;
        boolean __that_metadata   = that.metadata!=null;
        if( !(__metadata==false&&__that_metadata==false)&&!(__metadata==true&&__that_metadata==true&&this.metadata.equals(that.metadata)) ) return false;
        boolean __extra     = this.extra!=null;
        boolean __that_extra   = that.extra!=null;
        if( !(__extra==false&&__that_extra==false)&&!(__extra==true&&__that_extra==true&&this.extra.equals(that.extra)) ) return false;
        return true;
    }

    // Returns the same value for every instance, so any two objects that equals accepts also share
    // a hash code.
    public int hashCode()
    {
        return 0;
    }

    public MediaInfo2( java.lang.String source, java.lang.String metadata, java.lang.String extra )
    {
        this.source = source;
        this.metadata = metadata;
        this.extra = extra;
    }

    // Copies the string references; a null field in other is skipped, leaving this field at its
    // default null, so the outcome matches a plain copy, and a null other throws
    // NullPointerException.
    public MediaInfo2( MediaInfo2 other ) {
        if( other.source!=null ) this.source = other.source;
        if( other.metadata!=null ) this.metadata = other.metadata;
        if( other.extra!=null ) this.extra = other.extra;
    }

    public java.lang.String toString()
    {
        // For example, source "a", metadata null and extra "x" print as
        // SimplePlayerMediaInfo(source:a, metadata:null, extra:x).
        java.lang.StringBuffer sb = new java.lang.StringBuffer( "SimplePlayerMediaInfo(" );
        sb.append( "source:" ).append( source==null ? "null" : source );
        sb.append( ", " );
        sb.append( "metadata:" ).append( metadata==null ? "null" : metadata );
        sb.append( ", " );
        sb.append( "extra:" ).append( extra==null ? "null" : extra );
        sb.append(")");
        return sb.toString();
    }

}
