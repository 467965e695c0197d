package app.player.status;

/**
 * What a player is doing.
 */
public enum PlaybackState {
    NoSource,
    PreparingMedia,
    ReadyToPlay,
    Playing,
    Paused,
    Seeking,
    Finished,
    Error
}
