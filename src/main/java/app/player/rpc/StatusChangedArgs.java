/*
 * Arguments of a status-changed notification: a device id string, a nested PlayerStatus and a long
 * position. read decodes them from a Thrift stream, handing the nested struct to
 * PlayerStatus.read, and isSet[0] records whether position arrived.
 */
package app.player.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

@SuppressWarnings({ "cast" })
public final class StatusChangedArgs implements java.io.Serializable
{
    // set flag of the position field
    public final boolean[] isSet = new boolean[1];
    private static final TField deviceUuidField = new TField("deviceUuid", (byte)11, (short) 1);
    public java.lang.String deviceUuid;
    private static final TField statusField = new TField("status", (byte)12, (short) 2);
    public PlayerStatus status;
    private static final TField positionField = new TField("position", (byte)10, (short) 3);
    public long position;

    public StatusChangedArgs() {
    }

    // Marks position as set even when it is 0; the no-argument constructor leaves the flag false.
    public StatusChangedArgs( java.lang.String deviceUuid, PlayerStatus status, long position )
    {
        this.deviceUuid = deviceUuid;
        this.status = status;
        this.position = position;
        isSet[0] = true;
    }

    // Reads fields until the stop marker; anything absent keeps its prior value, and position
    // stays unflagged if field 3 is missing.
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
                    if( __field.type == 11 ) {
                        this.deviceUuid = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot,__field.type);
                    }
                    break;
                case 2:
                    // Type 12 is a nested struct; a fresh PlayerStatus reads up to its own stop
                    // marker, then control returns here for the next field.
                    if( __field.type == 12 ) {
                        this.status = new PlayerStatus();
                        this.status.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot,__field.type);
                    }
                    break;
                case 3:
                    if( __field.type == 10 ) {
                        this.position = iprot.readI64();
                        // Set only after a correctly typed i64 read, so a position sent as another
                        // type leaves the flag false.
                        isSet[0] = true;
                    } else {
                        TProtocolUtil.skip(iprot,__field.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped so fields added by newer senders do not break the
                    // read.
                    TProtocolUtil.skip(iprot,__field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
