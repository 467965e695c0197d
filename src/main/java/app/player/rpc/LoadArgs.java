/*
 * Argument bundle for a load call: a source string, metadata JSON text, two playback flags and an
 * info string, each with a public Thrift field descriptor.
 */
package app.player.rpc;

import org.apache.thrift.protocol.TField;

@SuppressWarnings({ "cast" })
public final class LoadArgs implements java.io.Serializable
{
    // Ids 1 to 5 follow declaration order; type 11 marks the string fields and type 2 the
    // booleans.
    public static final TField sourceField = new TField("source", (byte)11, (short) 1);
    public static final TField metadataJsonField = new TField("metadataJson", (byte)11, (short) 2);
    public static final TField autoPlayField = new TField("autoPlay", (byte)2, (short) 3);
    public static final TField playInBgField = new TField("playInBg", (byte)2, (short) 4);
    public static final TField infoField = new TField("info", (byte)11, (short) 5);
    public java.lang.String source;
    public java.lang.String metadataJson;
    public boolean autoPlay;
    public boolean playInBg;
    public java.lang.String info;

    // Leaves all three strings null and both flags false.
    public LoadArgs() {
    }

    // Stores every argument as given, with no null checks or validation of the JSON text.
    public LoadArgs( java.lang.String source, java.lang.String metadataJson, boolean autoPlay, boolean playInBg, java.lang.String info )
    {
        this.source = source;
        this.metadataJson = metadataJson;
        this.autoPlay = autoPlay;
        this.playInBg = playInBg;
        this.info = info;
    }

}
