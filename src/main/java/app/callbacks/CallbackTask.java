package app.callbacks;

import app.player.WhisperPlayController;

/**
 * Work done on the pool once the platform is connected (kind 8, DiscoveryListener.onConnected):
 * the player's callbacks are hosted, the registrar listener is registered and the known players are
 * reported, and then whoever waits for the player side to be ready is woken.
 */
public final class CallbackTask implements Runnable {
    public final int kind;

    public CallbackTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (WhisperPlayController.playerService != null) {
            WhisperPlayController.playerService.s();
        }
        WhisperPlayController.initRegistrar();
        synchronized (WhisperPlayController.readyLock) {
            WhisperPlayController.whisperPlayReady = true;
            WhisperPlayController.readyLock.notifyAll();
        }
    }
}
