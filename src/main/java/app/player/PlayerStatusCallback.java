/*
 * Receives status pushes from remote players. The processor built here routes incoming
 * status-changed calls to notifyStatus. notifyStatus looks up the device by id in the shared
 * devices map and gives each of its listeners a converted status and the timestamp.
 */
package app.player;

import android.util.Log;

import app.player.rpc.PlayerStatus;
import app.player.rpc.StatusChangedProcessor;
import app.player.rpc.StatusListener;
import app.player.status.PlayerStatusListener;
import org.apache.thrift.TProcessor;

import java.util.Iterator;

public final class PlayerStatusCallback extends com.amazon.whisperlink.services.a_2 implements StatusListener {
    @Override // com.amazon.whisperlink.services.a_2
    public final TProcessor createProcessor() {
        return new StatusChangedProcessor(this);
    }

    @Override // com.amazon.whisperlink.services.a_2
    public final Object getProcessorImpl() {
        return this;
    }

    public final void notifyStatus(String deviceId, PlayerStatus status, long when) {
        PlayerDevice device = (PlayerDevice) WhisperPlayController.devices.get(deviceId);
        // Statuses for ids not in the map are dropped. A listener that throws is logged, and the
        // remaining listeners still receive the status.
        if (device != null) {
            Iterator it = device.listeners.iterator();
            while (it.hasNext()) {
                try {
                    ((PlayerStatusListener) it.next()).onStatusChange(PlayerDevice.toStatus(status), when);
                } catch (Exception e) {
                    Log.e("PlayerDeviceImpl", "Error calling status listener", e);
                }
            }
        }
    }
}
