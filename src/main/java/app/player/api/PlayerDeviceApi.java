package app.player.api;

/**
 * A player on a device that discovery reports (PlayerDevice is the implementation).
 */
public interface PlayerDeviceApi {
}
