/*
 * Relays discovery-service events. A connection hands a callback task to the thread pool. A
 * discovery failure goes to the registered player discovery listener, if one is set, and any
 * exception that listener throws is logged instead of being propagated.
 */
package app.player;

import android.util.Log;

import app.callbacks.CallbackTask;
import app.discovery.DiscoveryCallbacks;
import app.player.api.PlayerDiscoveryListener;
import app.thread.ThreadUtils;

public final class DiscoveryListener implements DiscoveryCallbacks {
    @Override // app.discovery.DiscoveryCallbacks
    public final void onConnected() {
        ThreadUtils.executeOnPool(new CallbackTask(8), "TagUnset");
    }

    @Override // app.discovery.DiscoveryCallbacks
    public final void onDiscoveryFailure() {
        // The static field is read once into a local, so the null check and the call use the same
        // reference.
        PlayerDiscoveryListener playerDiscoveryListener = WhisperPlayController.playerCallback;
        if (playerDiscoveryListener != null) {
            try {
                playerDiscoveryListener.discoveryFailure();
            } catch (Exception e) {
                Log.e("WPControllerAdapter", "Exception in client discovery failure callback", e);
            }
        }
    }
}
