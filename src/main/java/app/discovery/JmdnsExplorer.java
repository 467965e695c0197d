/*
 * Exposes JmDNS-based discovery through the DiscoveryExplorer interface by turning calls into
 * runnables posted to the main thread through ThreadUtils.executeOnMain. Each posted task receives
 * one JmdnsServiceHolder, created lazily on first use and then reused. start records the listener
 * and search callback before starting JmDNS, and network events start JmDNS when wifi is connected
 * and stop it otherwise. startJmdns and stop are skipped with a log message while the enabled flag
 * is false.
 */
package app.discovery;

import android.content.Context;

import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import app.device.service.DiscoveryService2;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.NetworkEvent;
import app.thread.ThreadUtils;

import discovery.Context2;
import discovery.DiscoveryCompleteNotification;
import discovery.DiscoveryExplorer;
import discovery.PlatformDiscoveryContext;
import discovery.RegistrarService;
import discovery.ServiceChanges;

import app.platform.PlatformCoreManager;

import runners.RecordTask;

public final class JmdnsExplorer implements DiscoveryExplorer {

    public final Context context;
    public volatile boolean enabled;
    /**
     * Set by start and read when the start task is built and by stopDiscoverable, which casts it
     * to PlatformDiscoveryContext.
     */
    public volatile Context2 listener;
    public volatile DiscoveryService2 searchCallback;
    public JmdnsServiceHolder jmdnsServiceHolder;

    public JmdnsExplorer(final Context context) {
        this.enabled = true;
        this.context = context;
        PlatformCoreManager.getInstance().configuration.getClass();
        this.enabled = true;
    }

    /**
     * Synchronized so concurrent callers share one holder rather than creating two.
     */
    public final synchronized JmdnsServiceHolder getJmdnsServiceHolder() {
        if (this.jmdnsServiceHolder == null) {
            this.jmdnsServiceHolder = new JmdnsServiceHolder(this.context, this);
        }
        return this.jmdnsServiceHolder;
    }

    public final synchronized void startJmdns() {
        if (this.enabled) {
            final JmdnsServiceHolder holder = this.getJmdnsServiceHolder();
            // The task captures the current listener and callback, so they must be assigned before
            // this call, as start does, to reach JmDNS.
            ThreadUtils.executeOnMain(new JmdnsStartTask(holder, this.listener, this.searchCallback), "JmdnsManager_start");
        } else {
            Log2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start", null);
        }
    }

    @Override
    public final void clearCacheForDiscoveryManager2() {
        ThreadUtils.executeOnMain(new JmdnsActionRunnable(this.getJmdnsServiceHolder(), 4), "JmdnsManager_clrCacheDM2");
    }

    @Override
    public final synchronized void clearDiscoveredCache() {
        ThreadUtils.executeOnMain(new JmdnsActionRunnable(this.getJmdnsServiceHolder(), 3), "JmdnsManager_clrCache");
    }

    @Override
    public final String getExplorerIdentifier() {
        return "mdns";
    }

    @Override
    public final String getTransportIdentifier() {
        return "inet";
    }

    @Override
    public final void makeDiscoverable() {
    }

    @Override
    public final void onNetworkEvent(final NetworkEvent networkEvent) {
        Log2.debug("JmdnsExplorer", "onNetworkEvent " + networkEvent.toString(), null);
        // A network event without wifi stops JmDNS with a false argument instead of starting it.
        if (networkEvent.wifiConnected) {
            this.startJmdns();
            return;
        }
        this.stop(false);
    }

    @Override
    public final void reAnnounceDiscoveryRecords(final ServiceChanges serviceChanges, final boolean b) {
        final JmdnsServiceHolder holder = this.getJmdnsServiceHolder();
        final DeviceInfo deviceInfo = DeviceUtil.getCurrentDevice();
        // Posts two tasks in order: first a PlatformTask with code 7 and the current device, then
        // a RecordTask carrying the default service record; neither argument of this method is
        // used.
        ThreadUtils.executeOnMain(new app.platform.PlatformTask(7, holder, deviceInfo), "JmdnsManager_rstSrch");
        final JmdnsServiceHolder holder2 = this.getJmdnsServiceHolder();
        final DiscoveryRecord discoveryRecord = DeviceUtil.getDefaultServiceInfo();
        ThreadUtils.executeOnMain(new RecordTask(holder2, discoveryRecord), "JmdnsManager_addDR");
    }

    @Override
    public final void search(final boolean b) {
        // The boolean argument is ignored; every search posts the same action.
        ThreadUtils.executeOnMain(new JmdnsActionRunnable(this.getJmdnsServiceHolder(), 1), "JmdnsManager_srch");
    }

    @Override
    public final void start(final Context2 listener, final DiscoveryService2 searchCallback, final ServiceChanges serviceChanges) {
        this.listener = listener;
        this.searchCallback = searchCallback;
        this.startJmdns();
    }

    @Override
    public final synchronized void stop(final boolean b) {
        if (this.enabled) {
            ThreadUtils.executeOnMain(new JmdnsActionRunnable(this.getJmdnsServiceHolder(), 0), "JmdnsManager_stop");
            return;
        }
        Log2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.", null);
    }

    @Override
    public final void stopDiscoverable() {
        // Fails with ClassCastException unless the listener stored by start is a
        // PlatformDiscoveryContext; the registrar's callbacks receive a completion notification
        // naming this explorer.
        final RegistrarService registrar = ((PlatformDiscoveryContext)this.listener).registrar;
        final DiscoveryCompleteNotification notification = new DiscoveryCompleteNotification(this);
        final DiscoveryRecord defaultRecord = RegistrarService.defaultRecord;
        registrar.invokeCallbacks(notification);
    }

    @Override
    public final void stopSearch() {
        ThreadUtils.executeOnMain(new JmdnsActionRunnable(this.getJmdnsServiceHolder(), 2), "JmdnsManager_stopSrch");
    }
}
