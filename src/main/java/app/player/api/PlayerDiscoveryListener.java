package app.player.api;

/**
 * The caller's listener for players that come and go, and for discovery failing.
 */
public interface PlayerDiscoveryListener {
    void playerDiscovered(PlayerDeviceApi player);

    void playerLost(PlayerDeviceApi player);

    void discoveryFailure();
}
