/*
 * Brings up and runs the Android platform core. setupPlatform must run first: it builds the shared
 * PlatformOptions (persistent device id, local device description, services declared in the app's
 * XML), then registers the internal "cache" and "memory" channel factories and the external
 * channels, then loads the system services, adds the mDNS explorer and finally builds the routers.
 * start and stop then drive the system service hosts and those routers, and start works at most
 * once until stop clears the flag. Network events reshape the discovery filter and report
 * unreachable transports, and getChannelFactory sends locally hosted system services through
 * "cache".
 */
package app.platform;

import auxiliary.AuxiliaryChannelFactory;

import callbacks.TransportCallback;

import channel.CacheChannelFactory;
import channel.ChannelFactory;
import channel.ChannelPlugin;
import channel.ChannelServerTransport;
import channel.ExternalChannelFactory;
import channel.SecureChannelService;

import discovery.DeviceManagerService;
import discovery.DiscoveryExplorer;
import discovery.DiscoveryFilter;
import discovery.DiscoveryManager;
import discovery.PlatformExtension;
import discovery.RegistrarService;
import discovery.ThreadPoolServiceRouter;

import platform.AbstractPlatform;
import platform.LogHandler;
import platform.PlatformManager;
import platform.PlatformOptions;
import platform.PlatformPlugin;
import platform.PluginResolver;
import platform.ServiceDatabaseHolder;
import platform.ServiceRegistry;

import device.DeviceInfoHolder;
import device.DeviceObserver;
import device.NoOpDeviceService;

import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import app.device.service.ExtendedInfo;
import app.device.service.VersionedDictionary;
import app.discovery.JmdnsExplorer;

import provider.PlatformProvider;

import org.apache.thrift.transport.TServerTransport;
import server.SocketServerTransport;

import app.thread.Log2;
import app.thread.NetworkEvent;
import app.thread.TaskExecutor;

import hashdb.HashServicesDbHelper;

import helpers.MapUtils;

import memory.MemoryChannelFactory;

import xml.ServiceXmlParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;


import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;

public final class PlatformCoreManager extends PlatformManager {
    /**
     * Set by setupPlatform, which also casts this same object to ServiceRegistry, PlatformProvider
     * and AbstractPlatform, so the provider passed in must implement each of those types or setup
     * fails with a ClassCastException.
     */
    public ServiceProvider platform;
    /**
     * Filled by loadRouters with up to two routers per external channel; start schedules each one
     * on connectionPool and stop stops each one, so both need setupPlatform to have run first.
     */
    public ArrayList routers;
    public HashMap configuration;
    /**
     * Pool shared by the router-launch tasks in start and by every router built in createRouter.
     */
    public TaskExecutor connectionPool;
    /**
     * Volatile flag that start checks to ignore repeat calls; stop clears it so a later start runs
     * again.
     */
    public volatile boolean started;
    /**
     * Extra service hosts beyond systemServices; start and stop handle each of them before the
     * main host, and getChannelFactory searches their services too.
     */
    public final LinkedList<SystemServiceHost> systemServiceHosts = new LinkedList<>();
    /**
     * Main host built by loadSystemServices, holding the registrar under "amzn.reg" plus its
     * listener notifier and the device manager; getRegistrar, getChannelFactory, start and stop
     * all read it.
     */
    public SystemServiceHost systemServices;
    /**
     * Explorers keyed by explorer identifier; setupPlatform adds the mDNS one.
     */
    public final ConcurrentHashMap explorers = new ConcurrentHashMap();

    /**
     * Returns the shared PlatformManager.instance cast to this class. It returns null if no
     * instance is set and throws ClassCastException if another PlatformManager subclass was
     * installed.
     */
    public static synchronized PlatformCoreManager getInstance() {
        return getInstance2();
    }

    public static synchronized PlatformCoreManager getInstance2() {
        return (PlatformCoreManager) PlatformManager.instance;
    }

    @Override
    public final void ensurePlatform() {
        this.platform.getClass();
    }

    @Override
    public final void startWhisperLinkConsumer() {
    }

    /**
     * Order matters here. The pool and delegate come first, then options and device identity, then
     * the channel maps, then system services, which createRouter needs through getRegistrar.
     * loadRouters runs last because it reads channels.
     */
    public final synchronized void setupPlatform(ServiceProvider serviceProvider) {
        this.platform = serviceProvider;
        this.connectionPool = new TaskExecutor("ExternalConnectionPool");
        this.platform.getClass();
        this.connectionPool.initializePool(100, true);
        this.platformDelegate = serviceProvider;
        ServiceRegistry serviceRegistry = (ServiceRegistry) serviceProvider;
        serviceRegistry.getClass();
        // Plugins are only null-checked; a null entry throws NullPointerException and aborts
        // setup.
        for (Object platformPlugin : PlatformProvider.plugins.getAll(PlatformPlugin.class)) {
            Objects.requireNonNull(platformPlugin);
        }
        PlatformOptions platformOptions = new PlatformOptions();
        Context context = platformOptions.context = serviceRegistry.contextHolder.context;
        // Installs a new global log handler bound to the app context before the remaining setup
        // steps log anything.
        Log2.debug("WPLOG", "New log handler set is :" + (Log2.handler = new LogHandler(context)), null);
        platformOptions.serviceMap = new HashMap();
        platformOptions.serviceMap.put(ServiceDatabaseHolder.class, new ServiceDatabaseHolder(platformOptions));
        platformOptions.serviceMap.put(NoOpDeviceService.class, new NoOpDeviceService());
        boolean isNew;
        Log2.debug("GenericAndroidPlatform", "Initializing.", null);
        // Mode 0 is the private mode. A stored "uuid" is reused on every later launch, so a new id
        // is generated only when none is stored.
        SharedPreferences sharedPreferences = platformOptions.context.getSharedPreferences("WhisperLinkUUIDFile", 0);
        String uuid = sharedPreferences.getString("uuid", null);
        if (uuid == null) {
            // Derive a persistent device id from a random UUID and the package name.
            String longId = UUID.randomUUID().toString() + platformOptions.context.getPackageName();
            Log2.verbose("DeviceIds", "m_szLongID " + longId, null);
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                Log2.error("DeviceIds", "MessageDigst not found", e);
                messageDigest = null;
            }
            messageDigest.update(longId.getBytes(), 0, longId.length());
            byte[] digest = messageDigest.digest();
            String hex = new String();
            // Each digest byte becomes two lowercase hex digits, with a leading zero when the
            // value is below 16. Byte -1 masks to 255 and gives "ff", and byte 10 gives "0a", so
            // the 16-byte MD5 digest yields 32 characters before upper-casing.
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 0xff;
                if (value <= 15) {
                    hex = hex + "0";
                }
                hex = hex + Integer.toHexString(value);
            }
            uuid = hex.toUpperCase(Locale.US);
            Log2.verbose("DeviceIds", "-------------DeviceID Generated------------:" + uuid, null);
            Log2.verbose("DeviceIds", "DeviceUUID to return :" + uuid, null);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("uuid", uuid);
            // commit writes synchronously, so the id is stored before setup continues; isNew is
            // true only in this branch.
            editor.commit();
            isNew = true;
        } else {
            isNew = false;
        }
        String str = "GenericAndroidPlatform";
        Log2.debug(str, "setupLocalDevice() UUID=" + uuid + " isNew=" + isNew, null);
        platformOptions.localDevice = new DeviceInfo("", uuid, 0);
        platformOptions.localDevice.properties = new HashMap();
        // Describes the local device using the Build values of the running Android device.
        ExtendedInfo extendedInfo = new ExtendedInfo("Computer", "Android", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL);
        extendedInfo.capabilities = new VersionedDictionary();
        extendedInfo.capabilities.version = 1;
        extendedInfo.capabilities.setFlags[0] = true;
        platformOptions.localDevice.extendedInfo = extendedInfo;
        platformOptions.deviceHolder = new DeviceInfoHolder(platformOptions.context, platformOptions.localDevice);
        // One holder is registered both as DeviceInfoHolder and as DeviceObserver, so lookups by
        // either class reach the same object.
        platformOptions.serviceMap.put(DeviceInfoHolder.class, platformOptions.deviceHolder);
        platformOptions.serviceMap.put(DeviceInfoHolder.class, platformOptions.deviceHolder);
        platformOptions.serviceMap.put(DeviceObserver.class, platformOptions.deviceHolder);
        platformOptions.serviceMap.put(PlatformOptions.class, platformOptions);
        // Loads the holder's stored data only after the holder is registered in serviceMap.
        platformOptions.deviceHolder.storage.load();
        platformOptions.hashDb = new HashServicesDbHelper(platformOptions.context);
        // The id filter passed here accepts every service id.
        platformOptions.xmlServices = new ServiceXmlParser(platformOptions.context, serviceId -> true);
        try {
            PackageManager packageManager = platformOptions.context.getPackageManager();
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled;
            // the "whisperplay" entry holds the resource id of the services XML.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(platformOptions.context.getPackageName(), 128);
            if (applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("whisperplay")) {
                Log2.debug("GenericAndroidPlatform", "No Whisperplay XML, will not be hosting any services", null);
            } else {
                platformOptions.xmlServices.parse(packageManager.getResourcesForApplication(applicationInfo).getXml(applicationInfo.metaData.getInt("whisperplay")), applicationInfo.packageName);
                Log2.verbose("GenericAndroidPlatform", "Found " + platformOptions.xmlServices.services.size() + " services, and " + platformOptions.xmlServices.dialServices.size() + " dial services in " + applicationInfo.packageName + " xml", null);
            }
        } catch (Exception e) {
            Log2.error("GenericAndroidPlatform", "Error parsing Application XML file. No services will be hosted", e);
        }
        Log2.debug("GenericAndroidPlatform", "Initialized.", null);
        this.channelRegistry = platformOptions;
        // Internal channels keyed by channel id. "cache" is the id that CacheServiceBase admits
        // and that getChannelFactory picks for local system services.
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        concurrentHashMap.put("cache", new CacheChannelFactory());
        Log2.debug("PlatformOptionsImpl", "Added memory channel as internal channel", null);
        concurrentHashMap.put("memory", new MemoryChannelFactory());
        PluginResolver plugins = PlatformProvider.plugins;
        for (Object channelPlugin : plugins.getAll(ChannelPlugin.class)) {
            Objects.requireNonNull(channelPlugin);
        }
        this.channelFactories = concurrentHashMap;
        ConcurrentHashMap concurrentHashMap2 = new ConcurrentHashMap();
        // External channels are kept apart from the internal ones; each value in this map later
        // gets its own routers in loadRouters.
        PlatformProvider.addChannel(concurrentHashMap2, new com.amazon.whisperlink.port.android.transport.d_2(serviceRegistry.transportContext, new TransportCallback(3)));
        PlatformProvider.addChannel(concurrentHashMap2, new AuxiliaryChannelFactory());
        for (Object channelPlugin : plugins.getAll(ChannelPlugin.class)) {
            Objects.requireNonNull(channelPlugin);
        }
        this.channels = concurrentHashMap2;
        // Must come before loadRouters, because createRouter takes the registrar from
        // systemServices and getRegistrar returns null until this has run.
        loadSystemServices();
        // Read from the provider only after the system services have loaded.
        this.configuration = ((ServiceRegistry) this.platform).getConfiguration();
        // The platform's explorers, by explorer id: mDNS.
        JmdnsExplorer jmdnsExplorer = new JmdnsExplorer(platformOptions.context);
        this.explorers.put(jmdnsExplorer.getExplorerIdentifier(), jmdnsExplorer);
        ((PlatformProvider) this.platform).getClass();
        for (Object platformExtension : PlatformProvider.plugins.getAll(PlatformExtension.class)) {
            Objects.requireNonNull(platformExtension);
        }
        // Runs last, once channels, systemServices and connectionPool all exist.
        loadRouters();
    }

    @Override
    public final void dispatchNetworkEvent(NetworkEvent networkEvent) {
        super.dispatchNetworkEvent(networkEvent);
        RegistrarService registrar = getRegistrar();
        if (registrar != null) {
            DiscoveryManager discoveryManager = registrar.discoveryManager;
            Log2.verbose("DiscoveryManager", "onNetworkEvent " + networkEvent.toString(), null);
            HashSet unavailableTransports = new HashSet();
            // These explorers come from DiscoveryManager, not from this class's explorers map.
            Collection explorers = DiscoveryManager.getExplorers();
            DiscoveryFilter filter = discoveryManager.filter;
            Log2.verbose("DiscoveryManager2", "onNetworkEvent: " + networkEvent, null);
            // Under the filter lock the disabled set is rebuilt from scratch before update applies
            // it. No network disables "inet" and "cloud", network without Wi-Fi disables only
            // "inet", and full connectivity disables nothing.
            synchronized (filter.lock) {
                filter.disabledTransports.clear();
                if (!networkEvent.networkConnected) {
                    filter.disabledTransports.add("inet");
                    filter.disabledTransports.add("cloud");
                } else if (!networkEvent.wifiConnected) {
                    filter.disabledTransports.add("inet");
                }
                filter.update();
            }
            // Collect every explorer transport whose network is not available.
            for (DiscoveryExplorer explorer : (Collection<DiscoveryExplorer>) explorers) {
                explorer.onNetworkEvent(networkEvent);
                String transportIdentifier = explorer.getTransportIdentifier();
                boolean available;
                // Availability per transport id: "cloud" needs any network, "inet" needs Wi-Fi,
                // "bt" needs Bluetooth, and any other id counts as unavailable. For example, with
                // Wi-Fi off but the network on, an "inet" explorer is reported down and a "cloud"
                // explorer is not.
                if ("cloud".equals(transportIdentifier)) {
                    available = networkEvent.networkConnected;
                } else if ("inet".equals(transportIdentifier)) {
                    available = networkEvent.wifiConnected;
                } else if ("bt".equals(transportIdentifier)) {
                    available = networkEvent.bluetoothEnabled;
                } else {
                    available = false;
                }
                if (!available) {
                    unavailableTransports.add(explorer.getTransportIdentifier());
                }
            }
            // The set holds each transport id once, so onTransportDown runs once per transport
            // even when several explorers share it.
            for (String transportId : (HashSet<String>) unavailableTransports) {
                discoveryManager.registry.onTransportDown(transportId);
            }
        } else {
            Log2.warning("PlatformCoreManager", "Explorer onNetworkEvent change ignored since registrar is null", null);
        }
    }

    /**
     * Returns the "amzn.reg" entry of systemServices, or null before loadSystemServices has run or
     * when that entry is absent.
     */
    public final synchronized RegistrarService getRegistrar() {
        RegistrarService registrarService;
        registrarService = null;
        if (this.systemServices != null) {
            DiscoveryRecord discoveryRecord = new DiscoveryRecord();
            discoveryRecord.serviceId = "amzn.reg";
            discoveryRecord.accessLevel = 3;
            discoveryRecord.version = 1;
            registrarService = (RegistrarService) this.systemServices.services.get("amzn.reg");
        }
        return registrarService;
    }

    @Override
    public final ChannelFactory getChannelFactory(DiscoveryRecord discoveryRecord, String str) {
        if (discoveryRecord != null) {
            String serviceId = discoveryRecord.serviceId;
            if (this.systemServices.services.containsKey(serviceId)) {
                str = "cache";
            } else {
                Iterator it = this.systemServiceHosts.iterator();
                while (it.hasNext()) {
                    if (((SystemServiceHost) it.next()).services.containsKey(serviceId)) {
                        str = "cache";
                        break;
                    }
                }
            }
        }
        return super.getChannelFactory(discoveryRecord, str);
    }

    @Override
    public final synchronized void start() throws TException {
        // Repeat calls return early. The flag is set before super.start, so an exception later in
        // start still leaves it set until stop.
        if (this.started) {
            Log2.debug("PlatformCoreManager", "Start request ignored; already started.", null);
            return;
        }
        this.started = true;
        super.start();
        Log2.debug("PlatformCoreManager", "Starting system servers...", null);
        if (this.systemServiceHosts != null) {
            // Extra hosts get s() before the main systemServices host.
            for (SystemServiceHost systemServiceHost : this.systemServiceHosts) {
                systemServiceHost.host.s();
            }
        }
        this.systemServices.host.s();
        Log2.verbose("PlatformCoreManager", "Start listening on external connections", null);
        // Each router is launched as a named task on connectionPool, and start does not wait for
        // those tasks.
        Iterator it = this.routers.iterator();
        while (it.hasNext()) {
            ThreadPoolServiceRouter threadPoolServiceRouter = (ThreadPoolServiceRouter) it.next();
            this.connectionPool.executeNamed(new PlatformTask(8, this, threadPoolServiceRouter), "startRouter");
        }
        Log2.debug("PlatformCoreManager", "Started.", null);
    }

    @Override
    public final synchronized void stop() {
        // Not guarded by started, so it runs even if start never did, but it needs routers and
        // systemServices from setupPlatform. Routers stop first, then discovery, then the
        // superclass, and the service hosts last.
        this.started = false;
        Log2.verbose("PlatformCoreManager", "Stopping routers.", null);
        Iterator it = this.routers.iterator();
        while (it.hasNext()) {
            ((ThreadPoolServiceRouter) it.next()).stop2();
        }
        Log2.verbose("PlatformCoreManager", "Stopping discovery.", null);
        RegistrarService registrar = getRegistrar();
        if (registrar != null) {
            registrar.stopDiscovery();
        }
        super.stop();
        Log2.verbose("PlatformCoreManager", "Stopping system servers.", null);
        if (this.systemServiceHosts != null) {
            for (SystemServiceHost systemServiceHost : this.systemServiceHosts) {
                systemServiceHost.host.u();
            }
        }
        this.systemServices.host.u();
        Log2.verbose("PlatformCoreManager", "Stopped.", null);
    }

    /**
     * Builds a router for one external channel or returns null; every failure, thrown or not, ends
     * in the error log below. The transport comes from createServerTransport with its retries, and
     * the router is bound to the registrar and the shared connectionPool.
     */
    public final ThreadPoolServiceRouter createRouter(ExternalChannelFactory channelFactory, boolean secure) {
        String channelId = channelFactory.getChannelId();
        ThreadPoolServiceRouter threadPoolServiceRouter = null;
        try {
            TServerTransport serverTransport = createServerTransport(channelFactory, secure);
            RegistrarService registrar = getRegistrar();
            if (serverTransport != null) {
                if (secure) {
                    MapUtils.checkNotNull(getService(SecureChannelService.class));
                    throw null;
                }
                ChannelServerTransport channelServerTransport = new ChannelServerTransport(serverTransport, channelId);
                threadPoolServiceRouter = new ThreadPoolServiceRouter(channelServerTransport, registrar, secure, this.connectionPool, channelId);
                Log2.debug("PlatformCoreManager", "Loaded Service router for external transport=" + channelId + ", secure=" + secure, null);
                return threadPoolServiceRouter;
            }
            Log2.error("PlatformCoreManager", "Failed to create ServerTransport", null);
        } catch (Exception e) {
            if (threadPoolServiceRouter != null) {
                threadPoolServiceRouter.stop2();
            }
        }
        Log2.error("PlatformCoreManager", "Failed to start service router for " + channelId + ", secure=" + secure, null);
        return null;
    }

    public final void loadRouters() {
        ThreadPoolServiceRouter secureRouter = null;
        Log2.debug("PlatformCoreManager", "loading routers", null);
        // Sized for up to two routers per external channel, one secure and one plain; secure
        // routers are tried only when a SecureChannelService is available.
        this.routers = new ArrayList(this.channels.size() * 2);
        boolean hasService = hasService(SecureChannelService.class);
        for (ExternalChannelFactory channelFactory : (Collection<ExternalChannelFactory>) this.channels.values()) {
            if (hasService) {
                secureRouter = createRouter(channelFactory, true);
                if (secureRouter != null) {
                    this.routers.add(secureRouter);
                }
            }
            ThreadPoolServiceRouter router = createRouter(channelFactory, false);
            if (router != null) {
                this.routers.add(router);
            }
            if (secureRouter == null && router == null) {
                channelFactory.stop();
            }
        }
    }

    /**
     * Services are keyed by each service's a.serviceId, so a duplicate id keeps only the later
     * one. The main host gets 30 as its thread pool size and the registrar as its discovery
     * service.
     */
    public final void loadSystemServices() {
        Log2.debug("PlatformCoreManager", "Loading system services:", null);
        HashMap hashMap = new HashMap();
        RegistrarService registrarService = new RegistrarService();
        hashMap.put(registrarService.a.serviceId, registrarService);
        Log2.debug("PlatformCoreManager", "Registrar loaded.", null);
        com.amazon.whisperlink.services.c_2 listenerNotifier = registrarService.listenerNotifier;
        hashMap.put(listenerNotifier.a.serviceId, listenerNotifier);
        Log2.debug("PlatformCoreManager", "ServiceDiscovery loaded.", null);
        com.amazon.whisperlink.services.c_2 deviceManagerService = new DeviceManagerService(registrarService.discoveryManager);
        hashMap.put(deviceManagerService.a.serviceId, deviceManagerService);
        Log2.debug("PlatformCoreManager", "DeviceManagerService loaded", null);
        ((AbstractPlatform) this.platform).getClass();
        hashMap.putAll(new HashMap());
        this.systemServices = new SystemServiceHost(hashMap, 30, registrarService);
        Log2.debug("PlatformCoreManager", "Loading factory system services:", null);
        ((PlatformProvider) this.platform).getClass();
        // Factories are only null-checked. A null one throws inside the try, is logged as a
        // warning, and systemServices stays as already built.
        List factories = PlatformProvider.plugins.getAll(SystemServiceFactory.class);
        try {
            for (Object factory : factories) {
                Objects.requireNonNull(factory);
            }
        } catch (Exception e) {
            Log2.warning("PlatformCoreManager", "Failed to load factory services", e);
        }
    }

    /**
     * Tries up to three times and stops at the first non-null transport; an exception or a null
     * result counts as a failed try. For example, failing tries 0 and 1 and succeeding on try 2
     * returns that transport, while three failures return null.
     */
    public static TServerTransport createServerTransport(ExternalChannelFactory channelFactory, boolean secure) {
        TServerTransport serverTransport = null;
        for (int i = 0; serverTransport == null && i < 3; i++) {
            try {
                if (secure) {
                    serverTransport = channelFactory.getSecureServerTransport();
                    Log2.debug("PlatformCoreManager", "Created secure transport:" + serverTransport, null);
                    if (serverTransport instanceof SocketServerTransport) {
                        Log2.verbose("PlatformCoreManager", "  A ServerSocket with non-null content?" + (((SocketServerTransport) serverTransport).serverSocket != null), null);
                    }
                } else {
                    serverTransport = channelFactory.getServerTransport();
                }
            } catch (Exception e) {
                Log2.warning("PlatformCoreManager", "Exception when creating server transport for channel :" + channelFactory.getChannelId() + ": is secure? :" + secure + ", retries=" + i, e);
            }
        }
        return serverTransport;
    }
}
