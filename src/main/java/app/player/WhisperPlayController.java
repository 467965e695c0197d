/*
 * Holds the shared player-discovery state in static fields, plus two entry points into it.
 * initRegistrar opens a discovery-service session and registers the registrar callback. It then
 * searches every available explorer except "tcomm" and reports each already-known device with a
 * non-cloud route. Handles go into the devices map, which the status and registrar callbacks also
 * read. getRegistrarCallback blocks until whisperPlayReady is true, then returns the status
 * callback with this device's manufacturer, model and SDK version added.
 */
package app.player;

import android.os.Build;
import android.util.Log;

import app.device.service.DeviceCallback;
import app.device.service.DeviceFilter;
import app.device.service.DeviceInfo;
import app.device.service.DiscoveryService2;
import app.device.service.ExtendedInfo;
import app.device.service.VersionedDictionary;
import app.player.api.PlayerDiscoveryListener;
import app.thread.DeviceUtil;
import app.thread.ServiceSession;

import com.amazon.whisperlink.services.o_2;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WhisperPlayController {
    public static String appPackage;
    public static final DiscoveryListener discoveryCallback = new DiscoveryListener();
    /**
     * Maps a device UUID to its PlayerDevice. initRegistrar and serviceAdded fill it,
     * serviceRemoved empties it, and status pushes read it.
     */
    public static final HashMap devices = new HashMap();
    public static String deviceId;
    public static PlayerDiscoveryListener playerCallback;
    public static DeviceFilter serviceHandle;
    /**
     * getRegistrarCallback waits on readyLock while this is false. Setting it to true therefore
     * needs a notify on readyLock to wake any waiter.
     */
    public static volatile boolean whisperPlayReady = false;
    public static final Object registrarLock = new Object();
    public static final Object readyLock = new Object();
    public static o_2 playerService;

    public static void initRegistrar() {
        ServiceSession session = null;
        try {
            try {
                session = DeviceUtil.openSession();
                DiscoveryService2 service = (DiscoveryService2) session.getService();
                // With playerService null, nothing is registered or searched; only an error is
                // logged.
                if (playerService != null) {
                    synchronized (registrarLock) {
                        com.amazon.whisperlink.services.a_2 callbackHandler = (com.amazon.whisperlink.services.a_2) playerService.k(RegistrarListener.class);
                        service.addRegistrarListener(callbackHandler.getRegisteredCallback());
                        Log.i("WPControllerAdapter", "initRegistrarListener - searchAll");
                        List<String> availExps = service.getAvailableExplorers();
                        if (availExps != null) {
                            // The "tcomm" explorer is taken out of the search list, and a null
                            // list becomes an empty one.
                            availExps.remove("tcomm");
                        } else {
                            availExps = new ArrayList<>();
                        }
                        service.searchAll(null, availExps, false);
                        ArrayList filteredDevices = filterDevices(service, serviceHandle);
                        Iterator it = filteredDevices.iterator();
                        while (it.hasNext()) {
                            DeviceInfo info = (DeviceInfo) it.next();
                            // A callback that throws for one device is logged, and the loop goes
                            // on with the next device.
                            try {
                                // Devices reported here are taken from the devices map, or
                                // built and added to it when not yet present.
                                PlayerDevice pd2impl = (PlayerDevice) devices.get(info.uuid);
                                if (pd2impl == null) {
                                    pd2impl = new PlayerDevice(info);
                                    devices.put(info.uuid, pd2impl);
                                }
                                playerCallback.playerDiscovered(pd2impl);
                            } catch (Exception e) {
                                Log.e("WPControllerAdapter", "Exception in client discovery callback", e);
                            }
                        }
                        Log.i("WPControllerAdapter", "Number of initial devices supporting:" + filteredDevices.size());
                    }
                } else {
                    Log.e("WPControllerAdapter", "initRegistrar - CallbackHandler was null");
                }
            } catch (TException e2) {
                Log.e("WPControllerAdapter", "TException connecting to registrar", e2);
            }
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Returns the known devices matching the filter that have a route other than only "cloud". For
     * example, routes {cloud} are dropped, {cloud, inet} are kept, and empty or null routes are
     * dropped.
     */
    public static ArrayList filterDevices(DiscoveryService2 service, DeviceFilter serviceHandle) {
        List<DeviceInfo> devices2 = service.getKnownDevices(serviceHandle);
        ArrayList filteredDevices = new ArrayList();
        for (DeviceInfo dinfo : devices2) {
            Map<String, String> routes = dinfo.routes;
            if (routes != null) {
                Log.d("WPControllerAdapter", "device=" + dinfo.uuid + " routes=" + routes.keySet().toString());
                // Skip devices whose only route is the cloud
                if (routes.size() > 0 && (!routes.containsKey("cloud") || routes.size() != 1)) {
                    filteredDevices.add(dinfo);
                }
            }
        }
        return filteredDevices;
    }

    public static final DeviceCallback getRegistrarCallback() {
        synchronized (readyLock) {
            // The loop returns only once whisperPlayReady is true. An interrupt is logged and the
            // wait resumes, so an interrupt does not end the wait early.
            while (!whisperPlayReady) {
                try {
                    Log.d("WPControllerAdapter", "getHandler - wait for WhisperPlayAvailable");
                    readyLock.wait();
                } catch (InterruptedException e) {
                    Log.e("WPControllerAdapter", "InterruptedException msg=" + e);
                }
            }
        }
        // Read once into a local, so the null check and the use see the same instance.
        o_2 localPlayerService = playerService;
        if (localPlayerService != null) {
            com.amazon.whisperlink.services.a_2 callbackHandler = (com.amazon.whisperlink.services.a_2) localPlayerService.k(PlayerStatusCallback.class);
            DeviceCallback dcb = callbackHandler.getRegisteredCallback();
            // Creates extendedInfo when absent, so manufacturer and model can be set on it.
            if (dcb.device.extendedInfo == null) {
                dcb.device.extendedInfo = new ExtendedInfo();
            }
            ExtendedInfo extendedInfo = dcb.device.extendedInfo;
            extendedInfo.manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            extendedInfo.model = model;
            ExtendedInfo extendedInfo2 = dcb.device.extendedInfo;
            VersionedDictionary features = new VersionedDictionary();
            Map map = new HashMap();
            // Existing capabilities and entries are reused and updated in place, keeping their
            // other keys; when absent, new ones are made. For example, existing entries {a=1}
            // become {a=1, FlingSDKVersion=1.4.0}.
            VersionedDictionary capabilities = extendedInfo2.capabilities;
            if (capabilities != null) {
                Map entries = capabilities.entries;
                if (entries != null) {
                    map = entries;
                }
                features = capabilities;
            }
            map.put("FlingSDKVersion", "1.4.0");
            features.entries = map;
            extendedInfo2.capabilities = features;
            return dcb;
        }
        // Reached only if playerService is null after readiness, in which case null goes back to
        // the caller.
        Log.e("WPControllerAdapter", "getHandler - mCallbackHandler was null");
        return null;
    }
}
