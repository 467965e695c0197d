/*
 * Runs one of many unrelated background jobs, picked by kind, on whatever thread or handler
 * executes this Runnable. The constructor stores a target and two arguments, and run casts them to
 * the types that the selected branch expects, so a caller must pair each kind with objects of
 * matching types or the cast throws. A kind with no branch (for example 1) makes run return
 * without doing anything. The only state shared between calls is the object's own fields. Kind 10
 * posts this same instance again on each animation frame until its fling ends.
 */
package app.task;

import analytics.AnalyticsEngine;
import analytics.AnalyticsService;
import analytics.AnalyticsServiceBinder;
import analytics.AnalyticsUtils;
import analytics.AppMetadata;
import analytics.ConditionalProperty;
import analytics.ConfigStore;
import analytics.ConsentType;
import analytics.EventNames;
import analytics.EventParams;
import analytics.EventParcel;
import analytics.ServiceClient;
import analytics.UserAttribute;

import app.device.service.DeviceServices;
import app.device.service.DiscoveryService2;
import app.discovery.JmdnsService;
import app.discovery.JmdnsServiceHolder;
import app.discovery.JmdnsServiceListener;
import app.pool.ResultCallback;
import app.thread.DeviceUtil;
import app.thread.Log2;

import auth.IntentResolver;
import behavior.HeaderScrollBehavior;
import discovery.Context2;
import discovery.DeviceManagerService;
import discovery.DiscoveryStore;
import discovery.PlatformDiscoveryContext;
import jmdns.ServiceEvent;
import jmdnsimpl.JmdnsInstance;
import jsevaluator.ScriptEvaluator;
import jsevaluator.ScriptWebView;
import logging.CrashLog;
import reports.ReportQueue;
import result.ResultSource;
import stats.CallStats;
import text.StringUtil;
import transport.TransportException;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.c0_2;

import at.huber.youtubeExtractor.c_2;

import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.Q0_2;
import com.google.android.gms.common.api.internal.R0_2;
import com.google.android.gms.common.internal.T_2;
import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.sl;
import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.play_billing.U0_2;
import com.google.common.collect.ImmutableList;

import io.grpc.d0_2;
import io.grpc.e1_2;
import io.grpc.g1_2;
import io.grpc.internal.N0_2;
import io.grpc.internal.d2_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** Runnable whose work is selected by {@code kind}; target and arguments depend on that kind. */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run and in toString; it is final, so one instance always does the same
     * job.
     */
    public final int kind;
    /**
     * Receiver of the job, such as a detector, binder, client, behavior or activity, depending on
     * kind; arg1 and arg2 are cast per kind in the same way.
     */
    public Object target;
    public Object arg1;
    public Object arg2;

    /**
     * Used for every kind except the default kind 2, and stores the three objects without checking
     * them.
     */
    public DispatchRunnable(Object target, int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Selects kind 2 but leaves target, arg1 and arg2 null, so all three must be assigned before
     * run is called.
     */
    public DispatchRunnable() {
        this.kind = 2;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls through into the next.
        switch (this.kind) {
            case 0: {
                OutlierDetector detector = (OutlierDetector) this.target;
                // Records the start of this detection interval from the ticker; the same value is
                // used below both to eject and to uneject.
                detector.detectionTimerStartNanos = ((d2_2) detector.ticker).a();
                for (EndpointTracker tracker : (Collection<EndpointTracker>) ((OutlierDetector) this.target).trackerMap.trackers.values()) {
                    // Zeroes the idle counters and then swaps them with the active ones, so fresh
                    // zeroed counters collect the new interval while the interval just ended
                    // becomes the inactive set that the algorithms read.
                    CallStats inactive = tracker.inactiveCallStats;
                    ((AtomicLong) inactive.successCount).set(0L);
                    ((AtomicLong) inactive.failureCount).set(0L);
                    CallStats active = tracker.activeCallStats;
                    tracker.activeCallStats = tracker.inactiveCallStats;
                    tracker.inactiveCallStats = active;
                }

                OutlierConfig config = (OutlierConfig) this.arg1;
                io.grpc.m_2 channelLogger = (io.grpc.m_2) this.arg2;
                ImmutableList.Builder builder = ImmutableList.builder();
                // Each configured ejection kind adds one algorithm; flag 1 goes with success-rate
                // settings and flag 0 with failure-percentage settings. If neither is set, the
                // list is empty and nothing is ejected.
                if (config.successRateEjection != null) {
                    builder.add(new RateBasedEjection(config, channelLogger, 1));
                }

                if (config.failurePercentageEjection != null) {
                    builder.add(new RateBasedEjection(config, channelLogger, 0));
                }

                // Algorithms run in build order, success rate first, and each sees ejections
                // already made by the earlier one.
                for (EjectionAlgorithm algorithm : (ImmutableList<EjectionAlgorithm>) builder.build()) {
                    OutlierDetector current = (OutlierDetector) this.target;
                    algorithm.ejectOutliers(current.trackerMap, current.detectionTimerStartNanos);
                }

                OutlierDetector current = (OutlierDetector) this.target;
                EndpointTrackerMap trackerMap = current.trackerMap;
                Long now = current.detectionTimerStartNanos;
                for (EndpointTracker tracker : (Collection<EndpointTracker>) trackerMap.trackers.values()) {
                    // A tracker that stays healthy has its multiplier lowered by one per interval,
                    // stopping at 0, so repeat offenders slowly regain short ejection times.
                    if (!tracker.isEjected()) {
                        int multiplier = tracker.ejectionTimeMultiplier;
                        tracker.ejectionTimeMultiplier = multiplier == 0 ? 0 : multiplier - 1;
                    }

                    if (tracker.isEjected()) {
                        long nowNanos = now;
                        // Takes the larger of base and max as the upper bound, so a max set below
                        // base cannot shorten ejection under the base time.
                        long maxEjection = Math.max(tracker.config.baseEjectionTimeNanos.longValue(), tracker.config.maxEjectionTimeNanos.longValue());
                        long ejectedAt = tracker.ejectionTimeNanos;
                        // An ejected tracker is released once ejection time passes base times
                        // multiplier, capped by that bound. With base 30s, multiplier 2 and max
                        // 300s it is released 60s after ejection; with multiplier 20 the cap holds
                        // it to 300s.
                        if (nowNanos > Math.min(tracker.config.baseEjectionTimeNanos.longValue() * tracker.ejectionTimeMultiplier, maxEjection) + ejectedAt) {
                            tracker.uneject();
                        }
                    }
                }
                return;
            }
            // Runs the Callable on this thread and hands its result to the callback through the
            // handler.
            case 2: {
                Object result = null;

                // Any exception from the Callable is swallowed, and the callback then receives
                // null, so a null result can mean either a failure or a real null.
                try {
                    result = ((Callable) this.arg1).call();
                } catch (Exception ignored) {
                }

                // The delivery object is posted rather than run here, so the callback runs on the
                // handler's thread.
                ResultCallback callback = (ResultCallback) this.arg2;
                ((Handler) this.target).post(new U0_2(5, callback, result));
                return;
            }
            // Applies a conditional property: a null attribute value clears it, any other value
            // stores it.
            case 3: {
                AnalyticsServiceBinder binder = (AnalyticsServiceBinder) this.target;
                binder.engine.ensureReady();
                ConditionalProperty property = (ConditionalProperty) this.arg1;
                Object value = property.userAttribute.getValue();
                AppMetadata metadata = (AppMetadata) this.arg2;
                if (value == null) {
                    binder.engine.clearConditionalProperty(property, metadata);
                } else {
                    binder.engine.setConditionalProperty(property, metadata);
                }
                return;
            }
            case 4: {
                AnalyticsServiceBinder binder = (AnalyticsServiceBinder) this.target;
                binder.getClass();
                EventParcel event = (EventParcel) this.arg1;
                // Campaign events whose source parameter is one of the two referrer values are
                // renamed to the filtered name, keeping params, origin and timestamp, before any
                // other handling.
                boolean isCampaign = "_cmp".equals(event.name);
                AnalyticsEngine engine = binder.engine;
                if (isCampaign) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle bundle = params.bundle;
                        if (bundle.size() != 0) {
                            String campaignSource = bundle.getString("_cis");
                            if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                                engine.logger().verbose.logArg(event.toString(), "Event has been filtered ");
                                String origin = event.origin;
                                long timestamp = event.timestampMillis;
                                EventParams eventParams = event.params;
                                event = new EventParcel("_cmpx", eventParams, origin, timestamp);
                            }
                        }
                    }
                }

                // Keeps the possibly renamed event name; it is used for lookup, translation and
                // logging below.
                String eventName = event.name;
                ConfigStore configStore = engine.configStore;
                AnalyticsUtils utils = engine.utils;
                AnalyticsEngine.ensureInitialized(configStore);
                AppMetadata metadata = (AppMetadata) this.arg2;
                String packageName = metadata.packageName;
                // Without a package name, or without a config for it whose t() is nonzero, the
                // event skips the runtime and is dispatched as-is at the end.
                if (!TextUtils.isEmpty(packageName)) {
                    h1_2 eesConfig = (h1_2) configStore.eesConfigs.get(packageName);
                    if (eesConfig != null && eesConfig.t() != 0) {
                        String configPackage = metadata.packageName;
                        engine.logger().debug.logArg(configPackage, "EES config found for");
                        ConfigStore runtimeStore = engine.configStore;
                        AnalyticsEngine.ensureInitialized(runtimeStore);
                        com.google.android.gms.internal.measurement.y_2 runtime = null;
                        if (!TextUtils.isEmpty(configPackage)) {
                            runtime = (com.google.android.gms.internal.measurement.y_2) runtimeStore.eesRuntimes.lookup(configPackage);
                        }

                        // A config can exist while its runtime is not loaded; that case is logged
                        // and falls through to plain dispatch.
                        if (runtime != null) {
                            boolean applied = false;
                            // The runtime gets the event as a plain map under the translated name,
                            // or the original name when no translation exists. A U_2 thrown here
                            // leaves applied false.
                            try {
                                AnalyticsEngine.ensureInitialized(utils);
                                HashMap paramMap = AnalyticsUtils.bundleToMap(event.params.toBundle(), true);
                                String translatedName = EventNames.translate(eventName, EventNames.sourceNames, EventNames.targetNames);
                                String runtimeName = translatedName == null ? eventName : translatedName;
                                applied = runtime.b(new com.google.android.gms.internal.measurement.e_2(runtimeName, event.timestampMillis, paramMap));
                            } catch (U_2 e) {
                                engine.logger().error.logArgs(metadata.appId, "EES error. appId, eventName", eventName);
                            }

                            // If the runtime did not apply, the original event is dispatched
                            // unchanged and nothing created by the runtime is sent.
                            if (!applied) {
                                engine.logger().debug.logArg(eventName, "EES was not applied to event");
                                binder.dispatchEvent(event, metadata);
                                return;
                            }

                            // The event counts as edited when field b of runtime.c no longer
                            // equals field a, and is then rebuilt from b before dispatch.
                            com.google.android.gms.internal.measurement.d_2 eventState = runtime.c;
                            boolean edited = !eventState.b.equals(eventState.a);
                            com.google.android.gms.internal.measurement.d_2 finalState = runtime.c;
                            if (edited) {
                                engine.logger().debug.logArg(eventName, "EES edited event");
                                AnalyticsEngine.ensureInitialized(utils);
                                event = AnalyticsUtils.toEventParcel(finalState.b);
                            }

                            // The main event goes out first, then every event held in field c of
                            // the final state, each as its own parcel with the same metadata.
                            binder.dispatchEvent(event, metadata);
                            if (!runtime.c.c.isEmpty()) {
                                for (com.google.android.gms.internal.measurement.e_2 createdEvent : (ArrayList<com.google.android.gms.internal.measurement.e_2>) finalState.c) {
                                    engine.logger().debug.logArg(createdEvent.a, "EES logging created event");
                                    AnalyticsEngine.ensureInitialized(utils);
                                    binder.dispatchEvent(AnalyticsUtils.toEventParcel(createdEvent), metadata);
                                }
                            }
                            return;
                        }

                        engine.logger().debug.logArg(configPackage, "EES not loaded for");
                    }
                }

                // Reached when no EES config applies or when its runtime is not loaded.
                binder.dispatchEvent(event, metadata);
                return;
            }
            // Logs the event on behalf of the package name passed in arg2 once the engine is
            // ready.
            case 5: {
                AnalyticsServiceBinder binder = (AnalyticsServiceBinder) this.target;
                binder.engine.ensureReady();
                binder.engine.logEventForPackage((EventParcel) this.arg1, (String) this.arg2);
                return;
            }
            case 6: {
                AnalyticsServiceBinder binder = (AnalyticsServiceBinder) this.target;
                binder.engine.ensureReady();
                UserAttribute attribute = (UserAttribute) this.arg1;
                Object value = attribute.getValue();
                AppMetadata metadata = (AppMetadata) this.arg2;
                // A null value clears the user property by name alone; otherwise the whole
                // attribute is stored.
                if (value == null) {
                    binder.engine.clearUserProperty(attribute.name, metadata);
                } else {
                    binder.engine.setUserProperty(attribute, metadata);
                }
                return;
            }
            // Fetches the app instance id into the AtomicReference in arg1 for a thread that is
            // waiting on that reference.
            case 7:
                // notify is legal only while holding the reference's monitor, so the whole fetch
                // runs inside this block.
                synchronized ((AtomicReference) this.arg1) {
                    try {
                        if (((ServiceClient) this.target).prefs().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            ServiceClient client = (ServiceClient) this.target;
                            AnalyticsService service = client.service;
                            if (service == null) {
                                client.logger().error.logMessage("Failed to get app instance id");
                            } else {
                                T_2.j((AppMetadata) this.arg2);
                                ((AtomicReference) this.arg1).set(service.getAppInstanceId((AppMetadata) this.arg2));
                                // The id is cached and persisted only when the service returned
                                // one; a null answer leaves earlier cached values in place.
                                String appInstanceId = (String) ((AtomicReference) this.arg1).get();
                                if (appInstanceId != null) {
                                    ((ServiceClient) this.target).identity().setCachedAppInstanceId(appInstanceId);
                                    ((ServiceClient) this.target).prefs().appInstanceId.set(appInstanceId);
                                }

                                ((ServiceClient) this.target).resetIdleTimer();
                            }
                        } else {
                            ((ServiceClient) this.target).logger().info.logMessage("Analytics storage consent denied; will not get app instance id");
                            ((ServiceClient) this.target).identity().setCachedAppInstanceId((String) null);
                            ((ServiceClient) this.target).prefs().appInstanceId.set((String) null);
                            ((AtomicReference) this.arg1).set(null);
                        }
                    } catch (RemoteException e) {
                        ((ServiceClient) this.target).logger().error.logArg(e, "Failed to get app instance id");
                    } finally {
                        // Wakes the thread waiting for the app instance id.
                        ((AtomicReference) this.arg1).notify();
                    }
                }
                return;
            // Same lookup as kind 7, but the id is returned through the receiver in arg2 instead
            // of a shared reference.
            case 8: {
                AppMetadata metadata = (AppMetadata) this.arg1;
                j0_2 receiver = (j0_2) this.arg2;
                ServiceClient client = (ServiceClient) this.target;
                String appInstanceId = null;

                try {
                    // Without analytics storage consent, the cached and stored ids are cleared and
                    // the receiver gets null.
                    if (!client.prefs().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        client.logger().info.logMessage("Analytics storage consent denied; will not get app instance id");
                        client.identity().setCachedAppInstanceId((String) null);
                        client.prefs().appInstanceId.set((String) null);
                    } else {
                        AnalyticsService service = client.service;
                        if (service == null) {
                            client.logger().error.logMessage("Failed to get app instance id");
                        } else {
                            T_2.j(metadata);
                            appInstanceId = service.getAppInstanceId(metadata);
                            if (appInstanceId != null) {
                                client.identity().setCachedAppInstanceId(appInstanceId);
                                client.prefs().appInstanceId.set(appInstanceId);
                            }

                            client.resetIdleTimer();
                        }
                    }
                } catch (RemoteException e) {
                    client.logger().error.logArg(e, "Failed to get app instance id");
                } finally {
                    // The finally block ensures the receiver always gets an answer, null on
                    // denial, missing service or RemoteException.
                    client.utils().sendString(appInstanceId, receiver);
                }
                return;
            }
            // Forwards default event parameters to the service; a missing service or a
            // RemoteException is only logged.
            case 9: {
                AppMetadata metadata = (AppMetadata) this.arg1;
                ServiceClient client = (ServiceClient) this.target;
                AnalyticsService service = client.service;
                if (service == null) {
                    client.logger().error.logMessage("Failed to send default event parameters to service");
                } else {
                    try {
                        T_2.j(metadata);
                        service.setDefaultEventParameters(metadata, (Bundle) this.arg2);
                    } catch (RemoteException e) {
                        client.logger().error.logArg(e, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
            // Advances a fling one frame; a null child or scroller ends the animation quietly.
            case 10: {
                View child = (View) this.arg2;
                if (child != null) {
                    HeaderScrollBehavior behavior = (HeaderScrollBehavior) this.target;
                    OverScroller scroller = behavior.scroller;
                    if (scroller != null) {
                        // computeScrollOffset both moves the scroller forward and reports whether
                        // the fling is still running.
                        boolean scrolling = scroller.computeScrollOffset();
                        CoordinatorLayout parent = (CoordinatorLayout) this.arg1;
                        if (scrolling) {
                            behavior.setHeaderOffset(parent, child, behavior.scroller.getCurrY());
                            WeakHashMap ignored = c0_2.a;
                            // Reposts this same instance for the next frame, looping until the
                            // scroller stops.
                            child.postOnAnimation(this);
                        } else {
                            // Reached only on the first frame after the fling ends, so the finish
                            // hook runs once.
                            behavior.onFlingFinished(parent, child);
                        }
                    }
                }
                return;
            }
            // Evaluates the script text in arg2 inside a WebView and delivers the outcome through
            // a callback built from this instance.
            case 11: {
                Context context = (Context) this.arg1;
                ScriptEvaluator evaluator = new ScriptEvaluator(context);
                String script = ((StringBuilder) this.arg2).toString();
                c_2 resultCallback = new c_2(this);
                // Backslashes are escaped first so the ones added for quotes are not doubled. The
                // script a'b\c becomes a\'b\\c, fitting inside the single-quoted eval argument,
                // and an escaped "</" cannot close the surrounding script tag.
                String wrappedScript = StringUtil.concat("evgeniiJsEvaluator.returnResultToJava(eval('try{",
                        script.replace("\\", "\\\\").replace("'", "\\'").replace("</", "<\\/").replace("\n", "\\n")
                        .replace("\r", "\\r"), "}catch(e){\"evgeniiJsEvaluatorException\"+e}'));");
                evaluator.callback.set(resultCallback);
                // The WebView wrapper is created lazily on the first evaluation for this
                // evaluator.
                if (evaluator.webViewWrapper == null) {
                    Context evaluatorContext = evaluator.context;
                    evaluator.webViewWrapper = new ScriptWebView(evaluatorContext, evaluator);
                }

                ScriptWebView webViewWrapper = evaluator.webViewWrapper;
                try {
                    // Base64 with flag 0 (default) lets the page go in as a data URL without
                    // further URL escaping.
                    String encoded = Base64.encodeToString(("<script>" + wrappedScript + "</script>").getBytes("UTF-8"), 0);
                    webViewWrapper.webView.loadUrl("data:text/html;charset=utf-8;base64," + encoded);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Replays callbacks on the callback in arg1 according to the level in the target's
            // field b: above 0 calls e with the bundle stored under key arg2, or null when no
            // saved state exists, then h from 2, f from 3 and i from 4, always in that order.
            case 12: {
                Q0_2 fragment = (Q0_2) this.target;
                LifecycleCallback callback = (LifecycleCallback) this.arg1;
                if (fragment.b > 0) {
                    Bundle savedState = fragment.c;
                    Bundle callbackState = null;
                    if (savedState != null) {
                        callbackState = savedState.getBundle((String) this.arg2);
                    }

                    callback.e(callbackState);
                }

                if (fragment.b >= 2) {
                    callback.h();
                }

                if (fragment.b >= 3) {
                    callback.f();
                }

                if (fragment.b >= 4) {
                    callback.i();
                }

                // At level 5 or more the only action is a getClass call on the callback.
                if (fragment.b >= 5) {
                    callback.getClass();
                }
                return;
            }
            // Same replay as kind 12, applied to an R0_2 target.
            case 13: {
                R0_2 fragment = (R0_2) this.target;
                LifecycleCallback callback = (LifecycleCallback) this.arg1;
                if (fragment.b > 0) {
                    Bundle savedState = fragment.c;
                    Bundle callbackState = null;
                    if (savedState != null) {
                        callbackState = savedState.getBundle((String) this.arg2);
                    }

                    callback.e(callbackState);
                }

                if (fragment.b >= 2) {
                    callback.h();
                }

                if (fragment.b >= 3) {
                    callback.f();
                }

                if (fragment.b >= 4) {
                    callback.i();
                }

                if (fragment.b >= 5) {
                    callback.getClass();
                }
                return;
            }
            case 14: {
                zzby adManager = (zzby) this.arg2;
                AdManagerAdView adView = (AdManagerAdView) this.arg1;
                // The listener hears about the view only when zzb returns true; otherwise only a
                // message is logged.
                if (adView.zzb(adManager)) {
                    ((wd) this.target).a.onAdManagerAdViewLoaded(adView);
                } else {
                    zzo.zzj("Could not bind.");
                }
                return;
            }
            // Reports an error to the listener, if one is set, as key and value pairs: "what" from
            // arg1 and "extra" from arg2.
            case 15: {
                sl listener = ((rl) this.target).p;
                if (listener != null) {
                    ((Al) listener).c("error", "what", (String) this.arg1, "extra", (String) this.arg2);
                }
                return;
            }
            // Starts the intent in arg1 for the auth activity, falling back when no package
            // resolves it.
            case 16: {
                Intent intent = (Intent) this.arg1;
                AuthActivity activity = (AuthActivity) this.target;
                Object unusedTag = AuthActivity.n;
                Log.d("com.dropbox.core.android.AuthActivity", "running startActivity in handler");

                PackageInfo packageInfo;
                // A failed lookup ends the activity right away, so no state is stored.
                try {
                    packageInfo = IntentResolver.resolvePackage(activity, intent);
                } catch (ActivityNotFoundException e) {
                    Object tag = AuthActivity.n;
                    Log.e("com.dropbox.core.android.AuthActivity",
                            "Could not launch intent. User may have restricted profile", e);
                    activity.finish();
                    return;
                }

                String state = (String) this.arg2;
                try {
                    // With a resolved package the intent is started; otherwise the state goes to
                    // the activity's fallback method a.
                    if (packageInfo != null) {
                        activity.startActivity(intent);
                    } else {
                        AuthActivity.a(activity, state);
                    }
                } catch (ActivityNotFoundException e) {
                    Object tag = AuthActivity.n;
                    Log.e("com.dropbox.core.android.AuthActivity",
                            "Could not launch intent. User may have restricted profile", e);
                    activity.finish();
                    return;
                }

                // Stored only after a launch succeeds; both failure paths finish the activity and
                // return first.
                activity.k = state;
                AuthActivity.c(null, null, null, null);
                return;
            }
            // Sends one crash report, resets the request counter, then blocks this thread for a
            // backoff delay.
            case 17: {
                ResultSource resultSource = (ResultSource) this.arg2;
                ReportQueue queue = (ReportQueue) this.target;
                com.google.firebase.crashlytics.internal.common.v_2 report = (com.google.firebase.crashlytics.internal.common.v_2) this.arg1;
                queue.sendReport(report, resultSource);
                queue.requestCounter.count.set(0);
                // Milliseconds per allowed report, for example 6000 ms when ratePerMinute is 10.
                double interval = 60000.0 / queue.ratePerMinute;
                double exponent = queue.backoffExponent();
                // Capped at 3,600,000 ms, one hour. With base 2, exponent 3 and 6000 ms spacing
                // the delay is 48,000 ms, logged as "48.00 s".
                double delay = Math.min(3.6E06, Math.pow(queue.backoffBase, exponent) * interval);
                CrashLog.DEFAULT.debug("Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0))
                        + " s for report: " + report.c(), null);
                long delayMillis = (long) delay;

                // An interrupt only ends the wait early and is swallowed, so the caller never sees
                // it.
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException ignored) {
                }
                return;
            }
            // Executes arg1 on the target; toString for this kind describes arg2 instead.
            case 18:
                ((g1_2) this.target).execute((e1_2) this.arg1);
                return;
            // Applies a new picker and state only if this listener is still stored in the
            // channel's field x, so a listener that was replaced has no effect.
            case 19: {
                N0_2 listener = (N0_2) this.target;
                io.grpc.internal.U0_2 channel = listener.b;
                if (listener == channel.x) {
                    d0_2 picker = (d0_2) this.arg1;
                    channel.C.c(picker);
                    io.grpc.D_2 state = (io.grpc.D_2) this.arg2;
                    // The picker is applied even for SHUTDOWN, but that state is neither logged
                    // nor passed to r.
                    if (state != io.grpc.D_2.SHUTDOWN) {
                        io.grpc.internal.U0_2 currentChannel = listener.b;
                        currentChannel.K.log(io.grpc.l_2.INFO, "Entering {0} state with picker: {1}", state, picker);
                        currentChannel.r.b(state);
                    }
                }
                return;
            }
        }
    }

    /**
     * Only kind 18 has its own description; every other kind uses the default Object string.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 18:
                // Describes the runnable in arg2 with a suffix naming its scheduling context.
                return ((Runnable) this.arg2).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }
}
