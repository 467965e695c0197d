/*
 * Runs the WhisperPlay stack inside the Robolectric app against a fake TV served on a loopback
 * WhisperLinkServerTransport. startPlatform boots the shared platform with its address property
 * pinned to 127.0.0.1. startTv accepts connections and routes each one by its descriptor's service
 * name, either to a DeviceServiceProcessor over a proxy device manager or to a hand-written player
 * processor that records calls. The main case feeds a resolved mDNS event to the platform's
 * listener, drives the discovered PlayerDevice, and pushes a oneway status to the phone's callback
 * service over a fresh transport. The fields hold what the TV side records and are shared across
 * threads; stop releases the transport, the player service and the platform after each case.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.device.service.ClientFactory;
import app.device.service.DeviceCallback;
import app.device.service.DeviceInfo;
import app.device.service.DeviceService2;
import app.device.service.DeviceServiceProcessor;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryRecord;
import app.device.service.DiscoveryService2;
import app.device.service.Route;
import app.device.service.ServiceClientFactory;
import app.discovery.JmdnsExplorer;
import app.discovery.JmdnsServiceListener;
import app.platform.PlatformCoreManager;
import app.player.api.PlayerDeviceApi;
import app.player.api.PlayerDiscoveryListener;
import app.player.status.ErrorCategory;
import app.player.status.PlaybackState;
import app.player.status.PlayerStatus;
import app.thread.DeviceUtil;
import app.thread.ServiceSession;
import com.amazon.whisperlink.android.util.a_2;
import com.amazon.whisperlink.services.h_2;
import com.amazon.whisperlink.services.o_2;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import discovery.CallbackConnectionCache;
import discovery.CallbackConnectionData;
import discovery.DiscoveryCallbackHandler;
import discovery.RegistrarService;
import discovery.ServiceDiscoveryInvoker;
import java.lang.reflect.Proxy;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.ServiceInfoImpl;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import platform.PlatformManager;
import platform.PlatformOptions;
import provider.PlatformProvider;
import whisper.WhisperLinkServerTransport;
import whisper.WhisperLinkTransport;

/**
 * The SDK copy as its caller uses it, with a TV on loopback: the platform boots and starts, the
 * player side connects, the TV's mDNS record resolves, the services it exchanges show its player
 * (also to a client of the registrar, through the registrar's Thrift processor),
 * setMediaSource, play, pause and getStatus reach the player, and the statuses it answers and
 * pushes back come out mapped.
 */
@RunWith(AppTestRunner.class)
// The platform is set up once per process and its inet router does not listen again once stopped,
// so the TV case, which needs it, runs first (each case's @After stops the platform).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WhisperPlayTest {
    /**
     * Service id under which the TV offers its player; the controller is pointed at it through
     * RegistrarListener.serviceType.
     */
    private static final String PLAYER = "fling.player";
    private static final String TV_UUID = "TV-0001";
    /**
     * mDNS service type given both to the resolved ServiceInfo and to the event.
     */
    private static final String TYPE = "_amzn-wplay._tcp.local.";

    /**
     * Port 0 lets the system pick a port; getPort reads it back for the TXT record and for the
     * route check.
     */
    private final WhisperLinkServerTransport tv = new WhisperLinkServerTransport("127.0.0.1", 0, "inet");
    /**
     * These holders are written on the TV's serving threads and read on the test thread, hence the
     * atomic and copy-on-write types.
     */
    private final AtomicReference<DeviceServices> phoneServices = new AtomicReference<>();
    private final AtomicReference<String> mediaSource = new AtomicReference<>();
    private final List<String> playerCalls = new CopyOnWriteArrayList<>();
    /**
     * Raw state the fake player returns from getStatus: 3 after play, 4 after pause, 0 before
     * either.
     */
    private final AtomicInteger playerState = new AtomicInteger();
    private DeviceInfo tvDevice;

    @After
    public void stop() {
        System.clearProperty(a_2.ADDRESS_PROPERTY);
        tv.close();
        // The null checks cover cases that never created these.
        if (WhisperPlayController.playerService != null) WhisperPlayController.playerService.u();
        if (PlatformManager.getInstance() != null) PlatformManager.getInstance().stop();
    }

    /** Starts the platform, set up once per process as the app does (initialize may run only once). */
    private static PlatformCoreManager startPlatform() throws TException {
        System.setProperty(a_2.ADDRESS_PROPERTY, "127.0.0.1");
        PlatformCoreManager platform = PlatformCoreManager.getInstance();
        // getInstance is null only before the first initialize in the process; later cases reuse
        // that instance and only start it again.
        if (platform == null) platform = PlatformManager.initialize(new PlatformProvider(RuntimeEnvironment.getApplication()));
        platform.start();
        return platform;
    }

    /** The TV: its device manager is the tree's DeviceServiceProcessor; its player takes setMediaSource. */
    private void startTv() throws Exception {
        tv.listen();
        tvDevice = new DeviceInfo("Living room", TV_UUID, 4);
        // The TV announces the device manager first and the player second; the registrar check
        // later reads the last service and expects the player.
        DeviceServices tvServices = new DeviceServices(tvDevice, new ArrayList<>(Arrays.asList(
                new DiscoveryRecord("amzn.dmgr", "DeviceManager", 3, 0, 0, (short) 2),
                new DiscoveryRecord(PLAYER, "Player", 3, 0, 0, (short) 1))));
        // The dynamic proxy implements only exchangeDeviceServices; any other method on the
        // manager throws UnsupportedOperationException.
        DeviceService2 manager = (DeviceService2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {DeviceService2.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("exchangeDeviceServices")) throw new UnsupportedOperationException();
                    // Keeps the phone's own services for the later check that amzn.dmgr was sent
                    // first.
                    phoneServices.set((DeviceServices) args[0]);
                    return tvServices;
                });
        // Reads any call's argument struct, keeping string field 1 (setMediaSource's URL) and
        // skipping every other field. It then answers with an empty result struct, except for
        // getStatus, whose result carries a PlayerStatus with only its state set.
        TProcessor player = (in, out) -> {
            TMessage call = in.readMessageBegin();
            in.readStructBegin();
            for (TField field = in.readFieldBegin(); field.type != TType.STOP; field = in.readFieldBegin()) {
                if (field.id == 1 && field.type == TType.STRING) mediaSource.set(in.readString()); else TProtocolUtil.skip(in, field.type);
                in.readFieldEnd();
            }
            in.readStructEnd();
            in.readMessageEnd();
            playerCalls.add(call.name);
            // Only play and pause change the state; setMediaSource and getStatus leave it as it
            // was.
            if (call.name.equals("play") || call.name.equals("pause")) playerState.set(call.name.equals("play") ? 3 : 4);
            out.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid));
            out.writeStructBegin(new TStruct(call.name + "_result"));
            if (call.name.equals("getStatus")) {
                // In a Thrift result struct, field 0 named success carries the method's return
                // value.
                out.writeFieldBegin(new TField("success", TType.STRUCT, (short) 0));
                out.writeStructBegin(new TStruct("PlayerStatus"));
                out.writeFieldBegin(new TField("state", TType.I32, (short) 1));
                out.writeI32(playerState.get());
                out.writeFieldEnd();
                out.writeFieldStop();
                out.writeStructEnd();
                out.writeFieldEnd();
            }
            out.writeFieldStop();
            out.writeStructEnd();
            out.writeMessageEnd();
            // Flushed so that the reply leaves at once; the caller blocks until it arrives.
            out.getTransport().flush();
            return true;
        };
        Thread accepting = new Thread(() -> {
            try {
                while (true) {
                    WhisperLinkTransport connection = (WhisperLinkTransport) tv.accept();
                    String service = connection.descriptor.serviceName;
                    // Connections for amzn.dmgr get the processor over the proxy manager; every
                    // other service name gets the hand-written player processor.
                    TProcessor processor = service.equals("amzn.dmgr") ? new DeviceServiceProcessor(manager) : player;
                    connection.markConnected();
                    new Thread(() -> {
                        try {
                            TProtocol protocol = new TBinaryProtocol(connection);
                            // Each connection gets its own thread, so the manager and player
                            // connections are served at the same time; a failed read ends the
                            // thread and closes that connection.
                            while (processor.process(protocol, protocol)) { }
                        } catch (TException hungUp) {
                            connection.close();
                        }
                    }).start();
                }
            } catch (TException closed) {
                // the test is over
            }
        });
        // Daemon, so that the loop blocked in accept cannot keep the JVM alive; closing tv in stop
        // makes accept throw and ends the loop.
        accepting.setDaemon(true);
        accepting.start();
    }

    @Test
    public void tvIsDiscoveredTakesMediaAndPushesItsStatus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlatformCoreManager platform = startPlatform();
        startTv();

        CountDownLatch found = new CountDownLatch(1);
        AtomicReference<PlayerDevice> discovered = new AtomicReference<>();
        // The controller is configured through its static fields before onConnected is called.
        WhisperPlayController.appPackage = context.getPackageName();
        RegistrarListener.serviceType = PLAYER;
        WhisperPlayController.playerService = new o_2(new h_2(Arrays.asList(new RegistrarListener(), new PlayerStatusCallback())));
        WhisperPlayController.playerCallback = new PlayerDiscoveryListener() {
            @Override public void playerDiscovered(PlayerDeviceApi device) { discovered.set((PlayerDevice) device); found.countDown(); }
            @Override public void playerLost(PlayerDeviceApi device) { }
            @Override public void discoveryFailure() { }
        };
        WhisperPlayController.discoveryCallback.onConnected();
        DeviceCallback statusCallback = WhisperPlayController.getRegistrarCallback();
        // The callback describes the phone's own device, and its capabilities carry the SDK
        // version.
        assertEquals("1.4.0", statusCallback.device.extendedInfo.capabilities.entries.get("FlingSDKVersion"));

        // The TV's record as mDNS resolves it: service name sid:uuid:hash:sequence, TXT keys, its address.
        Map<String, String> txt = new HashMap<>();
        // Key and value pairs in turn, which the loop below takes two at a time. sp is the TV's
        // port plus one, while the ServiceInfo itself carries the TV's port, which the route check
        // expects.
        String[] keys = {"tr", "tcp", "dpv", "1", "u", TV_UUID, "n", "Living room", "t", "4", "v", "2", "mv", "1",
                "a", "3", "s", "0", "f", "0", "sn", "DeviceManager", "sp", String.valueOf(tv.getPort() + 1)};
        for (int i = 0; i < keys.length; i += 2) txt.put(keys[i], keys[i + 1]);
        String name = "amzn.dmgr:" + TV_UUID + ":0123456789ab:1";
        Inet4Address loopback = (Inet4Address) InetAddress.getByName("127.0.0.1");
        // getInet4Addresses is overridden so the record resolves to loopback without any network
        // lookup.
        ServiceInfo info = new ServiceInfoImpl(TYPE, name, "", tv.getPort(), 0, 0, false, txt) {
            @Override public Inet4Address[] getInet4Addresses() { return new Inet4Address[] {loopback}; }
        };
        ServiceEvent event = new ServiceEvent(this) {
            // No JmDNS instance runs here, so getDNS returns null.
            @Override public JmDNS getDNS() { return null; }
            @Override public String getType() { return TYPE; }
            @Override public String getName() { return name; }
            @Override public ServiceInfo getInfo() { return info; }
        };
        // The platform's mDNS explorer would start this listener on JmDNS; here it hears the TV's record directly.
        JmdnsExplorer mdns = (JmdnsExplorer) platform.explorers.get("mdns");
        new JmdnsServiceListener(mdns, mdns.getJmdnsServiceHolder(), platform.getRegistrar().discoveryManager)
                .serviceResolved(event);

        // Discovery runs on the platform's threads, so the test waits up to 20 s for the latch
        // that playerDiscovered counts down.
        assertTrue("player discovered", found.await(20, TimeUnit.SECONDS));
        PlayerDevice device = discovered.get();
        assertEquals("Living room", device.info.friendlyName);
        Route route = (Route) device.info.routes.get("inet");
        // The route should carry the resolved record's loopback address and the TV's real port.
        assertEquals("127.0.0.1:" + tv.getPort(), route.ipv4 + ":" + route.unsecurePort);
        // The TV's exchangeDeviceServices handler filled phoneServices, so this also shows that
        // the phone reached the device manager.
        DiscoveryRecord sent = phoneServices.get().services.get(0);
        assertEquals("amzn.dmgr", sent.serviceId);
        // Connecting again reports the known TV as the device the controller keeps (its statuses reach it).
        WhisperPlayController.initRegistrar();
        assertSame(WhisperPlayController.devices.get(TV_UUID), discovered.get());

        // A client of the registrar asks it, through its Thrift processor, for the TV's services.
        ServiceSession registrar = new ServiceSession(DeviceUtil.getCurrentDevice(), "amzn.reg", new ClientFactory());
        List<?> services = ((DiscoveryService2) registrar.getResult(5000)).getServicesByDevice(device.info);
        registrar.close();
        // The player was announced second, after the device manager, so it is expected last in the
        // list.
        assertEquals(PLAYER, ((DiscoveryRecord) services.get(services.size() - 1)).serviceId);

        // Each future resolves with null once the TV's empty reply arrives; the 20 s limit fails
        // the test if no reply comes.
        assertNull(device.setMediaSource("http://127.0.0.1/clip.mp4", "{}").get(20, TimeUnit.SECONDS));
        assertEquals("http://127.0.0.1/clip.mp4", mediaSource.get());
        assertNull(device.play().get(20, TimeUnit.SECONDS));
        assertNull(device.pause().get(20, TimeUnit.SECONDS));
        PlayerStatus paused = (PlayerStatus) device.getStatus().get(20, TimeUnit.SECONDS);
        // The fake player records calls in arrival order, so this also shows that each call was
        // sent only after the one before it returned.
        assertEquals(Arrays.asList("setMediaSource", "play", "pause", "getStatus"), playerCalls);
        // The fake reported raw state 4, set by the last pause, and no condition field; the device
        // maps these to Paused and Good.
        assertEquals(PlaybackState.Paused, paused.state);
        assertEquals(ErrorCategory.Good, paused.condition);

        CountDownLatch pushed = new CountDownLatch(1);
        AtomicReference<PlayerStatus> status = new AtomicReference<>();
        long[] position = new long[1];
        // The listener counts down pushed on the first status it gets, and registration's future
        // has resolved before the push is sent.
        assertNull(device.addStatusListener((playerStatus, at) -> {
            status.set(playerStatus);
            position[0] = at;
            pushed.countDown();
        }).get(20, TimeUnit.SECONDS));
        // The push connects as the TV to the phone's inet route and callback service id, the way
        // the TV itself would call back.
        Route phone = (Route) statusCallback.device.routes.get("inet");
        WhisperLinkTransport push = new WhisperLinkTransport(phone.ipv4, phone.unsecurePort,
                statusCallback.callbackService.serviceId, tvDevice, "inet", 5000);
        push.open();
        TProtocol out = new TBinaryProtocol(push);
        // A oneway message gets no reply, so the listener's latch is the only sign that it
        // arrived.
        out.writeMessageBegin(new TMessage("onStatusChanged", TMessageType.ONEWAY, 1));
        out.writeStructBegin(new TStruct("onStatusChanged_args"));
        out.writeFieldBegin(new TField("deviceUuid", TType.STRING, (short) 1));
        out.writeString(TV_UUID);
        out.writeFieldEnd();
        out.writeFieldBegin(new TField("status", TType.STRUCT, (short) 2));
        out.writeStructBegin(new TStruct("PlayerStatus"));
        out.writeFieldBegin(new TField("state", TType.I32, (short) 1));
        // Raw state 3 and condition 1, which the asserts below expect as Playing and
        // WarningBandwidth.
        out.writeI32(3);
        out.writeFieldEnd();
        out.writeFieldBegin(new TField("condition", TType.I32, (short) 2));
        out.writeI32(1);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeFieldEnd();
        out.writeFieldBegin(new TField("position", TType.I64, (short) 3));
        // Position travels as its own i64 argument, outside the status struct, and is expected in
        // the listener's second parameter.
        out.writeI64(4200);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
        out.getTransport().flush();

        assertTrue("status pushed", pushed.await(20, TimeUnit.SECONDS));
        push.close();
        assertEquals(PlaybackState.Playing, status.get().state);
        assertEquals(ErrorCategory.WarningBandwidth, status.get().condition);
        assertEquals(4200, position[0]);
    }

    @Test
    public void unfinishedDiscoveryCallbackIsTriedThreeTimes() throws Exception {
        startPlatform();
        DeviceCallback callback = new DeviceCallback(DeviceUtil.getCurrentDevice(),
                new DiscoveryRecord("amzn.reg", "Registrar", 3, 0, 0, (short) 1));
        CallbackConnectionCache cache = new CallbackConnectionCache(new Class[0]);
        AtomicInteger invoked = new AtomicInteger();
        // Every invoke returns false, so each try counts as unfinished; the test expects the
        // invoker to stop after exactly three tries.
        DiscoveryCallbackHandler notDone = new DiscoveryCallbackHandler() {
            @Override public boolean invoke(Object client) { invoked.incrementAndGet(); return false; }
            @Override public void connectFail(int code) { }
        };
        Thread delivery = new Thread(new ServiceDiscoveryInvoker(cache, callback, notDone,
                new CallbackConnectionData(cache, callback, new ServiceClientFactory())));
        delivery.setDaemon(true);
        delivery.start();
        // Waits at most 10 s; a thread still alive after that means the invoker kept retrying.
        delivery.join(10000);
        assertFalse("still invoking after " + invoked.get() + " tries", delivery.isAlive());
        assertEquals(3, invoked.get());
    }

    @Test
    public void twiceStoppedPlatformStartsAndTearsDownAgain() throws Exception {
        PlatformCoreManager platform = startPlatform();
        platform.stop();
        platform.stop();
        // Two stops in a row must leave the start counter at zero.
        assertEquals(0, PlatformManager.startCounter.get());
        // After the double stop, the platform must still start and stop again.
        platform.start();
        platform.stop();
        // Tear-down closes the service database that start opened.
        assertNull(((PlatformOptions) platform.channelRegistry).hashDb.database);
    }

    @Test
    public void withdrawnExporterLeavesNoProviderAndAllSearchesCancel() throws Exception {
        PlatformCoreManager platform = startPlatform();
        RegistrarService registrar = platform.getRegistrar();
        DiscoveryRecord exporter = new DiscoveryRecord("exporter.svc", "Exporter", 3, 0, 0, (short) 1);
        // Registers one exporter for two providers and withdraws it at once.
        registrar.registerDataExporter(exporter, Arrays.asList("provider.a", "provider.b"));
        registrar.deregisterDataExporter(exporter);
        DeviceService2 manager = (DeviceService2) platform.systemServices.services.get("amzn.dmgr");
        // Each provider it served must now give an exporter record with no callback service.
        assertNull(manager.getDataExporterFor("provider.a").callbackService);
        assertNull(manager.getDataExporterFor("provider.b").callbackService);

        // Passes as long as cancelSearch with null returns without throwing.
        registrar.cancelSearch(null);
    }
}
