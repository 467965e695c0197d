/*
 * Argument bundle for a seek call: a SeekMode and a millisecond position, with public Thrift field
 * descriptors.
 */
package app.player.rpc;

import org.apache.thrift.protocol.TField;

@SuppressWarnings({ "cast" })
public final class SeekArgs implements java.io.Serializable
{
    // seekMode travels as i32 (type 8) in field 1 and the position as i64 (type 10) in field 2.
    public static final TField seekModeField = new TField("seekMode", (byte)8, (short) 1);
    public static final TField positionMillisecondsField = new TField("positionMilliseconds", (byte)10, (short) 2);
    public SeekMode seekMode;
    public long positionMilliseconds;

    public SeekArgs() {
    }

    // Stores both values as given, with no range check on the position.
    public SeekArgs( SeekMode seekMode, long positionMilliseconds )
    {
        this.seekMode = seekMode;
        this.positionMilliseconds = positionMilliseconds;
    }

}
