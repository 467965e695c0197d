/*
 * Keeps the cache strategy and store the service uses, filling in default ones when only a
 * connectivity monitor is given. Construction ends by registering a callback bound to this
 * instance with that monitor.
 */
package app.cache.core;

import store.CacheStore;
import store.DefaultCacheStore;
import strategy.CacheStrategy;
import strategy.DefaultCacheStrategy;

import events.EventSource;
import registry.ListenerRegistry;

import java.util.ArrayList;

public final class CacheService {
    public volatile CacheStrategy cacheStrategy;
    /**
     * Starts empty. Nothing in this class adds to it.
     */
    public final ArrayList listeners;
    public volatile CacheStore store;

    public CacheService(EventSource connectivityMonitor) {
        // Delegates so both constructors end in the same registration step.
        this(connectivityMonitor, new DefaultCacheStrategy(), new DefaultCacheStore());
    }

    public CacheService(
            EventSource connectivityMonitor, CacheStrategy cacheStrategy, CacheStore cacheStore) {
        this.cacheStrategy = cacheStrategy;
        this.listeners = new ArrayList();
        this.store = cacheStore;
        // Registration comes after every field is set, so the callback sees the chosen strategy
        // and store. The monitor must also be a ListenerRegistry, or the cast throws
        // ClassCastException.
        CacheServiceCallback listener = new CacheServiceCallback(this);
        ((ListenerRegistry) connectivityMonitor).addListener(listener);
    }
}
