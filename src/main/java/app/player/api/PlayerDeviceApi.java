package app.player.api;

import app.player.status.PlayerStatusListener;

/**
 * A player on a device that discovery reports (PlayerDevice is the implementation). Each call is
 * sent to the player in turn; its future gives the result.
 */
public interface PlayerDeviceApi {
    TaskFuture setMediaSource(String source, String metadata);

    TaskFuture play();

    TaskFuture pause();

    TaskFuture stop();

    /** Its result is an app.player.status.PlayerStatus. */
    TaskFuture getStatus();

    /** Its result is the duration, a Long. */
    TaskFuture getDuration();

    /** Its result is a media.MediaInfoData. */
    TaskFuture getMediaInfo();

    TaskFuture addStatusListener(PlayerStatusListener listener);
}
