package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import common.CallbackPaidEventListener;

import config.ApiKeyManager;

import options.InitOptions;

import runtime.AppContextHolder;

import telemetry.AdListener;
import telemetry.AppListener;
import telemetry.BackgroundSessionTask;
import telemetry.ContextPaidEventListener;
import telemetry.ContextTask;
import telemetry.ContinueSessionTask;
import telemetry.EventType;
import telemetry.FlagTask;
import app.telemetry.FlurryAgentImpl;
import telemetry.LifecycleListener;
import app.telemetry.LocationProvider;
import telemetry.LocationReportTask;
import telemetry.ModuleInitTask;
import telemetry.ProviderListener;
import telemetry.ProviderSet;
import telemetry.PurchaseListener;
import telemetry.RevenueListener;
import telemetry.SdkLog;
import telemetry.SdkSetup;
import telemetry.TelemetryHub;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FlurryAnalytics {

    /**
     * Does nothing unless CallbackPaidEventListener.isEnabled(). An empty or null key throws
     * IllegalArgumentException. A second call only logs and changes nothing.
     */
    public static void init(Context context, String key) {
        LogUtils.logString(FlurryAnalytics.class, "Init Flurry");
        InitOptions options = new InitOptions();
        // Forced on, so the branch further down always sets SdkLog.loggingDisabled to false.
        options.logEnabled = true;
        if (CallbackPaidEventListener.isEnabled()) {
            if (TextUtils.isEmpty(key)) {
                throw new IllegalArgumentException("API key not specified");
            }
            // Only the application context is kept in the static holder, because a static
            // reference to an Activity would keep it alive.
            AppContextHolder.context = context.getApplicationContext();
            ApiKeyManager.getInstance().apiKey = key;
            FlurryAgentImpl agent = FlurryAgentImpl.getInstance();
            boolean logEnabled = options.logEnabled;
            int logLevel = options.logLevel;
            long continueSessionMillis = options.continueSessionMillis;
            boolean captureExceptions = options.captureExceptions;
            boolean backgroundSessions = options.backgroundSessions;
            ArrayList modules = options.modules;
            AtomicBoolean initialized = FlurryAgentImpl.initialized;
            // The flag is set only at the end of this branch, after every task has been posted.
            if (initialized.get()) {
                SdkLog.log(2, "Invalid call to Init. Flurry is already initialized");
            } else {
                SdkLog.log(2, "Initializing Flurry SDK");
                if (initialized.get()) {
                    SdkLog.log(2, "Overridden call to register. Flurry is already initialized");
                }
                SdkSetup.prepare();
                agent.post(new ModuleInitTask(agent, context, modules));
                ProviderSet providers;
                // Lazily creates the shared ProviderSet under a class lock, so concurrent callers
                // end up with one instance.
                synchronized (ProviderSet.class) {
                    if (ProviderSet.instance == null) {
                        ProviderSet.instance = new ProviderSet();
                    }
                    providers = ProviderSet.instance;
                }
                // Gắn từng provider với listener tương ứng
                TelemetryHub hub = TelemetryHub.getInstance();
                // When there is no hub, every listener subscription is skipped.
                if (hub != null) {
                    hub.locationProvider.subscribe((ProviderListener) providers.locationListener);
                    hub.deviceProvider.subscribe((ProviderListener) providers.deviceListener);
                    hub.networkProvider.subscribe((ProviderListener) providers.networkListener);
                    hub.appStateProvider.subscribe((ProviderListener) providers.appStateListener);
                    hub.sessionProvider.subscribe((ProviderListener) providers.sessionListener);
                    hub.crashProvider.subscribe((ProviderListener) providers.crashListener);
                    hub.consentProvider.subscribe((ProviderListener) providers.consentListener);
                    hub.configProvider.subscribe((ProviderListener) providers.configListener);
                    hub.idProvider.subscribe((ProviderListener) providers.idListener);
                    hub.lifecycleProvider.subscribe((LifecycleListener) providers.lifecycleListener);
                    hub.purchaseProvider.subscribe((PurchaseListener) providers.purchaseListener);
                    hub.appProvider.subscribe((AppListener) providers.appListener);
                    hub.revenueProvider.subscribe((RevenueListener) providers.revenueListener);
                    hub.adProvider.subscribe((AdListener) providers.adListener);
                    hub.paidEventProvider.subscribe((ContextPaidEventListener) providers.paidEventListener);
                }
                ApiKeyManager keyManager = ApiKeyManager.getInstance();
                // An active key that is already set is kept. Only an empty one is filled from
                // apiKey.
                if (TextUtils.isEmpty(keyManager.activeApiKey)) {
                    keyManager.activeApiKey = keyManager.apiKey;
                }
                TelemetryHub.getInstance().idProvider.refresh();
                LocationProvider locationProvider = TelemetryHub.getInstance().locationProvider;
                // Location reporting is switched off before the report task is posted, and that
                // task is posted with 0.
                locationProvider.locationReportEnabled = false;
                SdkLog.log(5,
                        "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics.");
                locationProvider.post(new LocationReportTask(locationProvider, 0));
                TelemetryHub.getInstance().crashProvider.captureExceptions = captureExceptions;
                if (logEnabled) {
                    SdkLog.loggingDisabled = false;
                } else {
                    SdkLog.loggingDisabled = true;
                }
                // The level is the InitOptions default, because only logEnabled is changed above.
                SdkLog.logLevel = logLevel;
                agent.post(new ContinueSessionTask(agent, continueSessionMillis, null));
                agent.post(new BackgroundSessionTask(agent, backgroundSessions, false));
                agent.post(new ContextTask(agent, 0, context));
                agent.post(new FlagTask(agent, false));
                initialized.set(true);
            }
        }

    }

    /**
     * The event name is apName + "__" + eName, so "home" and "click" become "home__click". It is
     * sent with no parameters. The local log line runs even when tracking is disabled.
     */
    public static void logEvent(String apName, String eName) {
        LogUtils.logString(FlurryAnalytics.class, "Log Event Flurry - " + apName + "__" + eName);
        String eventName = apName + "__" + eName;
        if (CallbackPaidEventListener.isEnabled()) {
            FlurryAgentImpl agent = FlurryAgentImpl.getInstance();
            Map params = Collections.emptyMap();
            agent.logEvent(eventName, EventType.CUSTOM, params, false, false);
        }

    }


}
