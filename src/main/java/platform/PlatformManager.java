/*
 * Coordinates a platform's channel factories, channels, event manager and a registry object held
 * in channelRegistry, with a delegate as a second place to find services. initialize creates the
 * static PlatformCoreManager once and throws on any later call. start and stop share a static
 * counter, so only a start that raises it to 1 brings components up, and only a stop that lowers
 * it to 0 tears them down in reverse order. Network events go to every channel first and then to
 * the event manager's listeners.
 */
package platform;

import app.channel.Channel;
import channel.ChannelFactory;
import app.device.service.DiscoveryRecord;
import app.device.service.DiscoveryService2;
import app.event.EventManager;
import app.platform.PlatformCoreManager;
import app.platform.ServiceProvider;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.NetworkEvent;
import app.thread.ObjectUtil;
import app.thread.ServiceSession;

import org.apache.thrift.TException;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Class used to manage things at platform level
 *
 */
public class PlatformManager {
    private static final String LOG_TAG = "PlatformManager";
    public final EventManager eventManager = new EventManager();
    /**
     * Static, so one count is shared by every PlatformManager instance. It tracks how many start
     * calls a stop has not yet matched.
     */
    public static final AtomicInteger startCounter = new AtomicInteger();

    public ErrorHandler channelRegistry;
    public ServiceProvider platformDelegate;

    /**
     * Returns whatever instance holds, which is null before initialize assigns it.
     */
    public static synchronized PlatformManager getInstance() {
        return peekInstance();
    }

    /*
     * Peek platform instance.
     */
    public static synchronized PlatformManager peekInstance() {
        return instance;
    }
    public static PlatformCoreManager instance;

    public ConcurrentHashMap channelFactories = new ConcurrentHashMap();

    public ConcurrentHashMap channels = new ConcurrentHashMap();

    /*
     * Default constructor.
     */
    public PlatformManager() {
    }


    /*
     * Initialize.
     */
    public static synchronized PlatformCoreManager initialize(final ServiceProvider delegate) {
        // A second call throws InvalidParameterException rather than replacing the existing
        // instance.
        if (instance != null) {
            throw new InvalidParameterException("Platform already initialized!!");
        }
        instance = new PlatformCoreManager();
        instance.setupPlatform(delegate);
        return instance;
    }

    /*
     * Convenience to get app package name.
     */
    public final String getAppPackageName() {
        // Falls back to a fixed default name when the registry has no context, so
        // startWhisperLinkConsumer still gets a name to use.
        if (channelRegistry.context != null) {
            String appPackageName = channelRegistry.context.getPackageName();
            return appPackageName;
        }
        return "com.amzn.wp.default";
    }


    public void ensurePlatform() {
        Objects.requireNonNull(this.platformDelegate);
    }


    /*
     * Get channel for specified id.
     */
    public final Channel getChannel(final String channelId) {
        // Null or empty ids are logged and answered with null, since ConcurrentHashMap.get rejects
        // a null key.
        if (ObjectUtil.isNullOrEmpty(channelId)) {
            Log2.warning(LOG_TAG, "Input channel id is null, can't query external channel", null);//NON-NLS
            return null;
        }
        return (Channel) channels.get(channelId);
    }

    /*
     * Get service for type.
     */
    public final synchronized DriveViewModel getService(final Class aClass) {
        // The registry's serviceMap is checked before the delegate, so a type registered in both
        // resolves to the registry's entry. If neither has the type, ServiceNotFoundException is
        // thrown instead of returning null.
        if (this.channelRegistry != null && this.channelRegistry.serviceMap.containsKey(aClass)) {
            return (DriveViewModel) this.channelRegistry.serviceMap.get(aClass);
        }
        if (this.platformDelegate != null && this.platformDelegate.hasService(aClass)) {
            return this.platformDelegate.getService(aClass);
        }
        throw new ServiceNotFoundException();
    }

    /*
     * Get the channel factory for the specified factory name.
     */
    public ChannelFactory getChannelFactory(
            final DiscoveryRecord discoveryRecord,
            final String factoryName) {
        // Returns the factory registered under factoryName, or null when there is none. A null
        // name throws NullPointerException from ConcurrentHashMap.get.
        ChannelFactory factory = (ChannelFactory) channelFactories.get(factoryName);
        return factory;
    }

    /*
     * Gets the known services; false otherwise.
     */
    public final synchronized boolean hasService(final Class aClass) {
        // Checks the same two sources in the same order as getService, so true means getService
        // will find the type unless the maps change in between.
        if (this.channelRegistry != null && this.channelRegistry.serviceMap.containsKey(aClass)) {
            return true;
        } else if (this.platformDelegate != null && this.platformDelegate.hasService(aClass)) {
            return true;
        }
        return false;
    }

    /*
     * Notify available event.
     */
    public void dispatchNetworkEvent(final NetworkEvent nw) {
        Log2.info(LOG_TAG, "onNetworkEvent " + nw.toString(), null);
        //get all the channels and dispatch network event
        Collection col = channels.values();
        // No try surrounds the channel calls, so a channel that throws ends the dispatch before
        // any listener is reached.
        Iterator it = col.iterator();
        while (it.hasNext()) {
            Channel ch = (Channel) it.next();
            ch.onNetworkEvent(nw);
        }
        // notify the event manager's listeners; failures are logged
        EventManager events = this.eventManager;
        // Holding the listeners lock keeps the list stable while it is iterated. Each listener's
        // exception is caught and logged so the rest still run, but a null entry throws
        // NullPointerException out of the loop.
        synchronized (events.listeners) {
            for (Object listener : events.listeners) {
                Objects.requireNonNull(listener);
                try {
                    ((EventManager.Listener) listener).onNetworkEvent(nw);
                } catch (Exception e) {
                    Log2.error("EventManager", "Exception when calling listener :" + null, null);
                }
            }
        }
    }

    /*
     * Start the platform.
     */
    public void start() throws TException {
        Log2.info(LOG_TAG, "Starting; waiting on platform.waitForStart().", null);//NON-NLS

        synchronized (this) {
            // The counter is raised before any work. For example, a second start sees 2, logs and
            // returns, and the components from the first start keep running. Startup order is
            // registry, factories, WhisperLink consumer, channels, then event manager.
            int i = startCounter.incrementAndGet();
            if (i > 1) {
                Log2.info(LOG_TAG, "Start request ignored; already started, counter=" + i, null);//NON-NLS
                return;
            }

            Log2.info(LOG_TAG, "Starting platform; counter=" + i, null);//NON-NLS
            channelRegistry.start();

            Log2.debug(LOG_TAG, "Starting channel factories.", null);//NON-NLS
            for (ChannelFactory factory : (Collection<ChannelFactory>) channelFactories.values()) {
                factory.start();
            }

            Log2.debug(LOG_TAG, "Start; initializing consumer.", null);
            startWhisperLinkConsumer();

            //start the channels
            for (Channel channel : (Collection<Channel>) channels.values()) {
                channel.start();
            }

            eventManager.start();
            Log2.info(LOG_TAG, "Started.", null);//NON-NLS
        }
    }

    /*
     * Stop the platform.
     */
    public synchronized void stop() {
        Log2.info(LOG_TAG, "Stopping.", null);

        int i = startCounter.decrementAndGet();
        Log2.info(LOG_TAG, "Stopping platform manager, counter=" + i, null);
        // For example, two starts leave the counter at 2. The first stop drops it to 1 and
        // returns, and the second drops it to 0 and tears down. A stop with no start is ignored
        // and the counter is restored.
        if (i >= 1) {
            Log2.info(LOG_TAG, "Stop aborted; other components are using the platform object; counter=" + i, null);
            return;
        } else if (i < 0) {
            startCounter.incrementAndGet();
            Log2.info(LOG_TAG, "Stop request ignored; already stopped.", null);
            return;
        }

        // Teardown reverses start's order: event manager, channels, factories, then the registry.
        eventManager.stop();

        //stop the channels
        for (Channel channel : (Collection<Channel>) channels.values()) {
            channel.stop();
        }

        //stop factories
        for (ChannelFactory factory : (Collection<ChannelFactory>) channelFactories.values()) {
            factory.stop();
        }

        this.channelRegistry.stop();
        Log2.info(LOG_TAG, "Stopped.", null);
    }


    /**
     * Initialize the WhisperLink consumer for this app's package name.
     */
    public void startWhisperLinkConsumer() {
        // Does nothing for a null or empty package name. A TException from opening the session or
        // from the consumer call is logged, not rethrown, and the session is closed in finally
        // whenever it was opened.
        String appPackageName = this.getAppPackageName();
        if (!ObjectUtil.isNullOrEmpty(appPackageName)) {
            ServiceSession whisperLinkSession = null;
            try {
                whisperLinkSession = DeviceUtil.openSession();
                final DiscoveryService2 whisperLinkService = (DiscoveryService2) whisperLinkSession.getService();
                whisperLinkService.whisperlinkConsumerInit(appPackageName);
            } catch (TException te) {
                Log2.error("WhisperLinkUtil", "Exception when initializing whisperlink consumer :" + appPackageName, te);//NON-NLS
            } finally {

                if (whisperLinkSession != null) {
                    whisperLinkSession.close();
                }
            }
        }
    }

}
