// Stands in for WhisperLink core's plug-in type that adds channels; the platform looks such plug-ins
// up by this type (none ships with this app).
package channel;

public interface ChannelPlugin {
}
