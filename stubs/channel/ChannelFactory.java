// Stands in for WhisperLink core's channel factory (not served by any registry), written from its
// callers in this tree: a channel named by its id that the platform starts and stops.
package channel;

public interface ChannelFactory {
    String getChannelId();

    void start();

    void stop();
}
