// Stands in for WhisperLink core's registry of the callbacks a service keeps per callback type
// (e.g. the endpoint discovery service's subscribers), written from its callers in this tree:
// built from the service classes it may hold; a adds a callback under its class, b lists the
// classes that have callbacks, d drops a callback by its service id.
package com.amazon.whisperlink.services;

import app.device.service.DeviceCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class d_2 {
    public final Class[] channels;
    private final Map<Class, List<DeviceCallback>> callbacks = new LinkedHashMap<>();

    public d_2(Class[] classes) {
        this.channels = classes;
    }

    public synchronized void a(Class type, DeviceCallback callback) {
        List<DeviceCallback> list = callbacks.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            callbacks.put(type, list);
        }
        list.add(callback);
    }

    public synchronized Set b() {
        return new HashSet(callbacks.keySet());
    }

    public synchronized void d(String serviceId) {
        for (Iterator<List<DeviceCallback>> it = callbacks.values().iterator(); it.hasNext();) {
            List<DeviceCallback> list = it.next();
            for (DeviceCallback callback : list) {
                if (callback.callbackService != null && serviceId.equals(callback.callbackService.serviceId)) {
                    list.remove(callback);
                }
            }
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }
}
