// Stands in for Connect SDK's com.connectsdk.discovery.DiscoveryManager (the TV-casting library, not
// served by the registry). Once started, it asks every TV named by the system property
// castbrowser.tv.hosts (comma-separated host:port, empty by default) for its /info each second:
// a TV that answers is reported as added, one that stops answering (or leaves the setting) as
// removed. Listeners are called on the main thread.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DiscoveryManager {
    public static final String HOSTS_PROPERTY = "castbrowser.tv.hosts";
    private static final long SCAN_INTERVAL_MS = 1000;

    private static DiscoveryManager instance;

    /** Keyed by host:port, as named in the setting. Guarded by this. */
    private final Map<String, ConnectableDevice> compatibleDevices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean defaultDeviceTypesRegistered;
    private PairingLevel pairingLevel;
    private ScheduledExecutorService scanner;

    /** A fresh manager: the previous one, if any, stops asking. */
    public static synchronized void init(Context context) {
        if (instance != null) {
            instance.shutdown();
        }
        instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
        return instance;
    }

    /** The one device type this library knows: a TV answering its HTTP requests. Until it is
     * registered, discovery finds nothing. */
    public void registerDefaultDeviceTypes() {
        defaultDeviceTypesRegistered = true;
    }

    /** Kept only: no TV of this library asks for pairing. */
    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    /** A listener added late is told at once of the TVs already found. */
    public void addListener(DiscoveryManagerListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        for (ConnectableDevice device : getCompatibleDevices().values()) {
            Util.runOnUI(() -> listener.onDeviceAdded(this, device));
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (scanner != null) {
            return;
        }
        scanner = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "tv-discovery");
            thread.setDaemon(true);
            return thread;
        });
        scanner.scheduleWithFixedDelay(this::scan, 0, SCAN_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized Map<String, ConnectableDevice> getCompatibleDevices() {
        return new LinkedHashMap<>(compatibleDevices);
    }

    private synchronized void shutdown() {
        if (scanner != null) {
            scanner.shutdownNow();
            scanner = null;
        }
    }

    private void scan() {
        Set<String> answering = new HashSet<>();
        if (defaultDeviceTypesRegistered) {
            for (String host : System.getProperty(HOSTS_PROPERTY, "").split(",")) {
                host = host.trim();
                int colon = host.lastIndexOf(':');
                int port;
                try {
                    port = Integer.parseInt(host.substring(colon + 1));
                } catch (NumberFormatException e) {
                    continue;
                }
                String address = host.substring(0, Math.max(colon, 0));
                DeviceService service = new DeviceService(address, port);
                JSONObject info;
                try {
                    info = service.send("/info");
                } catch (ServiceCommandError notAnswering) {
                    continue;
                }
                answering.add(host);
                ConnectableDevice device;
                synchronized (this) {
                    if (compatibleDevices.containsKey(host)) {
                        continue;
                    }
                    device = new ConnectableDevice(address, info.optString("name", null),
                            info.optString("model", null), info.optString("service", null), service);
                    compatibleDevices.put(host, device);
                }
                for (DiscoveryManagerListener listener : listeners) {
                    Util.runOnUI(() -> listener.onDeviceAdded(this, device));
                }
            }
        }
        List<ConnectableDevice> lost = new ArrayList<>();
        synchronized (this) {
            Iterator<Map.Entry<String, ConnectableDevice>> entries = compatibleDevices.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, ConnectableDevice> entry = entries.next();
                if (!answering.contains(entry.getKey())) {
                    lost.add(entry.getValue());
                    entries.remove();
                }
            }
        }
        for (ConnectableDevice device : lost) {
            device.lost();
            for (DiscoveryManagerListener listener : listeners) {
                Util.runOnUI(() -> listener.onDeviceRemoved(this, device));
            }
        }
    }

    public enum PairingLevel {
        ON
    }
}
