// Stands in for WhisperLink core's external channel (a way other devices reach this one), written
// from PlatformManager, which starts and stops every channel and hands each the network events.
package app.channel;

import app.thread.NetworkEvent;

public interface Channel {
    void start();

    void stop();

    void onNetworkEvent(NetworkEvent event);
}
