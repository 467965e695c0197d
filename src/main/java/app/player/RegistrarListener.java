/*
 * Reacts to registrar events for players of the service type held in serviceType. Added services
 * on remote devices, except those reported by the "tcomm" explorer, are matched to or stored as
 * PlayerDevice handles in the shared devices map. They are then reported to the player discovery
 * listener. A removal takes the handle out of the map and reports it as lost, while search and
 * discovery completion are only logged. createProcessor wraps this object so incoming listener
 * calls reach these methods.
 */
package app.player;

import android.util.Log;

import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import app.device.service.Listener;
import app.device.service.ListenerProcessor;
import app.thread.DeviceUtil;
import org.apache.thrift.TProcessor;

public final class RegistrarListener extends com.amazon.whisperlink.services.a_2 implements Listener {
    /**
     * While this is null, String.equals returns false, so every added or removed event is ignored.
     */
    public static String serviceType;

    @Override // app.device.service.Listener
    public final void serviceAdded(DeviceInfo deviceInfo, DiscoveryRecord discoveryRecord, String explorerId) {
        if (!DeviceUtil.isLocalDevice(deviceInfo) && discoveryRecord.serviceId.equals(serviceType) && !explorerId.equals("tcomm")) {
            Log.d("RegistrarListener", "RegistrarCb: service added - " + deviceInfo.uuid + " [" + explorerId + "]");
            // With no discovery listener set, nothing is stored or reported for this event.
            if (WhisperPlayController.playerCallback != null) {
                try {
                    // A device already in the map is reused. A newly built one is put into the
                    // map, so that the statuses it pushes reach its listeners.
                    PlayerDevice pd2impl = (PlayerDevice) WhisperPlayController.devices.get(deviceInfo.uuid);
                    if (pd2impl == null) {
                        pd2impl = new PlayerDevice(deviceInfo);
                        WhisperPlayController.devices.put(deviceInfo.uuid, pd2impl);
                    }
                    WhisperPlayController.playerCallback.playerDiscovered(pd2impl);
                } catch (Exception e) {
                    Log.e("WPControllerAdapter", "Exception in client discovery callback", e);
                }
            }
        }
    }

    @Override // app.device.service.Listener
    public final void serviceRemoved(DeviceInfo deviceInfo, DiscoveryRecord discoveryRecord, String explorerId) {
        // Unlike additions, removals are not filtered by explorer, so a "tcomm" removal still
        // reports the device as lost.
        if (!DeviceUtil.isLocalDevice(deviceInfo) && discoveryRecord.serviceId.equals(serviceType)) {
            Log.d("RegistrarListener", "RegistrarCb: route removed - " + deviceInfo.uuid + " [" + explorerId + "] remain routes" + deviceInfo.routes.toString());
            if (WhisperPlayController.playerCallback != null) {
                try {
                    // Removing the entry stops later statuses for this device from reaching its
                    // listeners. When no entry existed, a fresh handle is built, and it still
                    // equals by UUID any handle the client holds.
                    PlayerDevice pd2impl = (PlayerDevice) WhisperPlayController.devices.remove(deviceInfo.uuid);
                    if (pd2impl == null) {
                        pd2impl = new PlayerDevice(deviceInfo);
                    }
                    WhisperPlayController.playerCallback.playerLost(pd2impl);
                } catch (Exception e) {
                    Log.e("WPControllerAdapter", "Exception in client discovery (removed) callback", e);
                }
            }
        }
    }

    @Override // app.device.service.Listener
    public final void searchComplete(String explorerId) {
        Log.d("RegistrarListener", "RegistrarCb: search complete entered");
    }

    @Override // app.device.service.Listener
    public final void discoveryComplete(String explorerId) {
        Log.d("RegistrarListener", "RegistrarCb: discovery complete");
    }

    @Override // com.amazon.whisperlink.services.a_2
    public final Object getProcessorImpl() {
        return this;
    }

    @Override // com.amazon.whisperlink.services.a_2
    public final TProcessor createProcessor() {
        Log.d("RegistrarListener", "RegistrarCb: create processor");
        return new ListenerProcessor(this);
    }
}
