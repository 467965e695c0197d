// Stands in for Connect SDK's com.connectsdk.device.ConnectableDevice (the TV-casting library, not
// served by the registry): a TV found by DiscoveryManager, with the name and model it reported. It
// connects when the TV accepts (/connect) and its listeners hear of it on the main thread.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final String ipAddress;
    private final String friendlyName;
    private final String modelName;
    private final String serviceId;
    private final DeviceService service;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    /** Read and written on the main thread only. */
    private boolean connected;

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, String serviceId,
                             DeviceService service) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.serviceId = serviceId;
        this.service = service;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceId() {
        return serviceId;
    }

    /** The names of the TV's services: the one service the TV reported. */
    public String getConnectedServiceNames() {
        return serviceId;
    }

    /** MediaPlayer, MediaControl or VolumeControl of this TV, or null for any other class. */
    public <T> T getCapability(Class<T> controllerClass) {
        return controllerClass.isInstance(service) ? controllerClass.cast(service) : null;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void connect() {
        service.connect(new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object answer) {
                connected = true;
                for (ConnectableDeviceListener listener : listeners) {
                    listener.onDeviceReady(ConnectableDevice.this);
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                for (ConnectableDeviceListener listener : listeners) {
                    listener.onConnectionFailed(ConnectableDevice.this, error);
                }
            }
        });
    }

    /** The TV is told; whatever it answers, the phone no longer uses it. */
    public void disconnect() {
        service.disconnect(new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object answer) {
                disconnected();
            }

            @Override
            public void onError(ServiceCommandError error) {
                disconnected();
            }
        });
    }

    /** Called by DiscoveryManager, off the main thread, when the TV has stopped answering. */
    public void lost() {
        Util.runOnUI(() -> {
            if (connected) {
                disconnected();
            }
        });
    }

    private void disconnected() {
        connected = false;
        for (ConnectableDeviceListener listener : listeners) {
            listener.onDeviceDisconnected(this);
        }
    }
}
