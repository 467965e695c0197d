package app.player.rpc;

/**
 * Field ids 1 to 5. source, metadataJson and info are strings (type 11); autoPlay and playInBg are
 * booleans (type 2). With no set flags, false and absent cannot be told apart.
 */
@SuppressWarnings({ "cast" })
public final class LoadArgs implements java.io.Serializable
{
    public static final protocol.FieldHeader sourceField = new protocol.FieldHeader("source", (byte)11, (short) 1);
    public static final protocol.FieldHeader metadataJsonField = new protocol.FieldHeader("metadataJson", (byte)11, (short) 2);
    public static final protocol.FieldHeader autoPlayField = new protocol.FieldHeader("autoPlay", (byte)2, (short) 3);
    public static final protocol.FieldHeader playInBgField = new protocol.FieldHeader("playInBg", (byte)2, (short) 4);
    public static final protocol.FieldHeader infoField = new protocol.FieldHeader("info", (byte)11, (short) 5);
    public java.lang.String source;
    public java.lang.String metadataJson;
    public boolean autoPlay;
    public boolean playInBg;
    public java.lang.String info;

    public LoadArgs() {
    }

    public LoadArgs( java.lang.String source, java.lang.String metadataJson, boolean autoPlay, boolean playInBg, java.lang.String info )
    {
        this.source = source;
        this.metadataJson = metadataJson;
        this.autoPlay = autoPlay;
        this.playInBg = playInBg;
        this.info = info;
    }

}
