/*
 * A single Runnable that holds an integer kind and two object slots and, when run, switches on the
 * kind to perform one of fourteen unrelated deferred actions, so one class can be handed to
 * executors in place of many small closures. The constructors only fill the slots, and run() casts
 * payload and target to whatever its branch expects, so a kind paired with the wrong objects fails
 * only as a ClassCastException when it runs. The longest paths are host resolution (kind 5), which
 * reports addresses or an error to a listener and then queues a completion task, and result
 * handling (kind 6), which chooses a service config and hands the addresses to a load balancer.
 * Other kinds forward a value to a listener, decode a line of input, deliver a subscription
 * callback under two locks, or pass a string back to a thread waiting on a condition.
 */
package dispatch;

import bundle.BundleSink;
import codec.BufferHolder;
import codec.Decoder;
import common.Holder;
import app.discovery.JmdnsServiceHolder;
import events.Event;
import app.telemetry.CompositeHandler;
import helpers.Tuple;
import input.InputState;
import app.thread.Log2;
import reactive.DisposableState;
import app.device.service.DiscoveryRecord;
import registry.BindingException;
import registry.Monitor;
import registry.Registry;
import registry.RegistryKey;
import scheduling.Scheduler;
import subscription.Subscriber;
import subscription.Subscription;
import support.CallbackRef;
import app.task.PickerResult;
import tasks.IndexedTask;

import android.os.Bundle;

import com.google.android.gms.internal.ads.mX;
import com.google.common.base.Preconditions;

import io.grpc.B0_2;
import io.grpc.C0_2;
import io.grpc.I0_2;
import io.grpc.InternalConfigSelector;
import io.grpc.Y_2;
import io.grpc.a1_2;
import io.grpc.b0_2;
import io.grpc.f0_2;
import io.grpc.g1_2;
import io.grpc.h0_2;
import io.grpc.internal.E1_2;
import io.grpc.internal.G1_2;
import io.grpc.internal.N0_2;
import io.grpc.internal.O0_2;
import io.grpc.internal.P0_2;
import io.grpc.internal.P_2;
import io.grpc.internal.S0_2;
import io.grpc.internal.T1_2;
import io.grpc.internal.U0_2;
import io.grpc.internal.U_2;
import io.grpc.internal.b2_2;
import io.grpc.internal.e1_2;
import io.grpc.z0_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values outside 0 to 13 make run() do nothing, because the
     * switch has no default.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Stores the slots in argument order: kind, then payload, then target.
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Builds a kind 5 resolution task; a null listener is rejected with a NullPointerException
     * carrying the message "savedListener".
     */
    public DispatchRunnable(U_2 resolver, B0_2 listener) {
        this.kind = 5;
        this.target = resolver;
        this.payload = Preconditions.checkNotNull(listener, "savedListener");
    }

    /**
     * The argument order differs from the first constructor: target comes first and payload third,
     * and the boolean is not used.
     */
    public DispatchRunnable(Object obj, int i, Object obj2, boolean flag) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TaskBase) this.payload).dispatchEvent((Event) this.target);
                return;
            case 1:
                ((io.grpc.internal.K_2) this.target).h.transportShutdown((a1_2) this.payload);
                return;
            case 2:
                ((P_2) this.target).c.setDecompressorRegistry((io.grpc.O_2) this.payload);
                return;
            case 3:
                ((P_2) this.target).c.writeMessage((InputStream) this.payload);
                return;
            case 4:
                ((io.grpc.internal.O_2) this.target).a.messagesAvailable((b2_2) this.payload);
                return;
            case 5: {
                B0_2 listener = (B0_2) this.payload;
                Logger logger = U_2.s;
                Level level = Level.FINER;
                boolean loggable = logger.isLoggable(level);
                U_2 resolver = (U_2) this.target;
                if (loggable) {
                    // The string is built only when FINER logging is enabled.
                    logger.finer("Attempting DNS resolution of " + resolver.f);
                }
                Tuple resolution = null;
                try {
                    // An unresolved address performs no lookup; it only lets the resolver's
                    // detector decide whether a proxy applies to this host and port.
                    InetSocketAddress address = InetSocketAddress.createUnresolved(resolver.f, resolver.g);
                    I0_2 proxiedAddress = resolver.a.a(address);
                    io.grpc.P_2 proxyGroup;
                    // When a proxy address comes back, it becomes the only address in the result
                    // and the resolver's own lookup is skipped entirely.
                    if (proxiedAddress != null) {
                        proxyGroup = new io.grpc.P_2(proxiedAddress);
                    } else {
                        proxyGroup = null;
                    }
                    mX resultBuilder = C0_2.a();
                    if (proxyGroup != null) {
                        if (logger.isLoggable(level)) {
                            logger.finer("Using proxy address " + proxyGroup);
                        }
                        resultBuilder.b = Collections.singletonList(proxyGroup);
                    } else {
                        // The returned tuple carries an error status first, the address list
                        // second and the service config third; any of them may be null.
                        resolution = resolver.f();
                        a1_2 error = (a1_2) resolution.first;
                        // An error is reported to the listener and the method returns, but the
                        // finally block below still queues the completion task.
                        if (error != null) {
                            listener.a(error);
                            return;
                        }
                        List resolvedAddresses = (List) resolution.second;
                        if (resolvedAddresses != null) {
                            resultBuilder.b = resolvedAddresses;
                        }
                        z0_2 serviceConfig = (z0_2) resolution.third;
                        if (serviceConfig != null) {
                            resultBuilder.d = serviceConfig;
                        }
                    }
                    listener.b(new C0_2((List) resultBuilder.b, (io.grpc.b_2) resultBuilder.c, (z0_2) resultBuilder.d));
                } catch (IOException e) {
                    // I/O failures become a status whose message names the host, with the
                    // exception attached as the cause.
                    listener.a(a1_2.l.f("Unable to resolve host " + resolver.f).e(e));
                } finally {
                    // Completion is reported on every path, including failures.
                    boolean succeeded = resolution != null && resolution.first == null;
                    // Example: a lookup with no error gives true; the proxy path never sets
                    // resolution, so it gives false even though the listener received a result, as
                    // do the error and exception paths.
                    resolver.j.execute(new IndexedTask(4, this, succeeded));
                }
                return;
            }
            case 6: {
                O0_2 listener = (O0_2) this.target;
                U0_2 channel = listener.c;
                // The listener's b must still be the channel's current v; otherwise the result
                // belongs to a superseded resolver and is dropped.
                if (channel.v != listener.b) {
                    return;
                }
                C0_2 result = (C0_2) this.payload;
                List addresses = result.a;
                io.grpc.l_2 debugLevel = io.grpc.l_2.DEBUG;
                io.grpc.b_2 attributes = result.b;
                Object[] logArgs = {addresses, attributes};
                channel.K.log(debugLevel, "Resolved address: {0}, config={1}", logArgs);
                U0_2 resolvedChannel = listener.c;
                int resolutionState = resolvedChannel.U;
                io.grpc.l_2 infoLevel = io.grpc.l_2.INFO;
                // The INFO "Address resolved" line is logged only on the first change into state
                // 2; later results skip it.
                if (resolutionState != 2) {
                    Object[] addressArgs = {addresses};
                    resolvedChannel.K.log(infoLevel, "Address resolved: {0}", addressArgs);
                    resolvedChannel.U = 2;
                }
                E1_2 hook = (E1_2) attributes.a.get(G1_2.d);
                io.grpc.a_2 selectorKey = InternalConfigSelector.KEY;
                InternalConfigSelector selector = (InternalConfigSelector) attributes.a.get(selectorKey);
                z0_2 configOrError = result.c;
                e1_2 config;
                Object parsedConfig;
                // A config is used only when a value is present and parsed; a value holding only
                // an error leaves config null and keeps the error in configError.
                if (configOrError != null && (parsedConfig = configOrError.b) != null) {
                    config = (e1_2) parsedConfig;
                } else {
                    config = null;
                }
                a1_2 configError = configOrError != null ? configOrError.a : null;
                // When the channel's Q flag is off, configs and selectors from the resolver are
                // ignored: the default config O is used, or the constant Z if no default exists.
                if (!resolvedChannel.Q) {
                    if (config != null) {
                        resolvedChannel.K.log(infoLevel, "Service config from name resolver discarded by channel settings");
                    }
                    config = resolvedChannel.O;
                    if (config == null) {
                        config = U0_2.Z;
                    }
                    if (selector != null) {
                        resolvedChannel.K.log(infoLevel, "Config selector from name resolver discarded by channel settings");
                    }
                    resolvedChannel.M.b(config.b());
                } else {
                    P0_2 configSelectorHolder = resolvedChannel.M;
                    if (config != null) {
                        // A selector from the resolver takes precedence over the method configs of
                        // the service config, which are then discarded.
                        if (selector != null) {
                            configSelectorHolder.b(selector);
                            if (config.b() != null) {
                                resolvedChannel.K.log(debugLevel, "Method configs in service config will be discarded due to presence ofconfig-selector");
                            }
                        } else {
                            configSelectorHolder.b(config.b());
                        }
                    } else {
                        config = resolvedChannel.O;
                        if (config != null) {
                            configSelectorHolder.b(config.b());
                            resolvedChannel.K.log(infoLevel, "Received no service config, using default service config");
                        } else if (configError != null) {
                            if (!resolvedChannel.P) {
                                resolvedChannel.K.log(infoLevel, "Fallback to error due to invalid first service config without default config");
                                listener.a(configOrError.a);
                                // On this failure path the hook, if present, is handed an S0_2
                                // task and no balancer update happens.
                                if (hook != null) {
                                    G1_2 fallbackTarget = hook.a;
                                    ((io.grpc.internal.p_2) fallbackTarget.b).a(new S0_2(fallbackTarget, 5));
                                }
                                return;
                            }
                            config = resolvedChannel.N;
                        } else {
                            config = U0_2.Z;
                            configSelectorHolder.b(null);
                        }
                    }
                    // N is replaced and the change logged only when the chosen config differs by
                    // equals, so identical results repeat no log line.
                    if (!config.equals(resolvedChannel.N)) {
                        resolvedChannel.K.log(infoLevel, "Service config changed{0}", config == U0_2.Z ? " to empty" : "");
                        resolvedChannel.N = config;
                        resolvedChannel.S.getClass();
                    }
                    try {
                        // P records that a config has been accepted, which later switches
                        // invalid-config handling from failing to keeping the old config.
                        resolvedChannel.P = true;
                    } catch (RuntimeException e) {
                        U0_2.V.log(Level.WARNING, "[" + resolvedChannel.a + "] Unexpected exception from parsing service config", e);
                    }
                }
                N0_2 activeHelper = resolvedChannel.x;
                N0_2 helper = listener.a;
                // Results arriving for a helper that is no longer the channel's active one are
                // dropped here, after the config bookkeeping above has already run.
                if (helper != activeHelper) {
                    return;
                }
                attributes.getClass();
                CompositeHandler compositeHandler = new CompositeHandler(attributes);
                // The config selector is removed from the attributes so it does not reach the load
                // balancer.
                compositeHandler.removeAttribute(InternalConfigSelector.KEY);
                Map healthCheckingConfig = config.f;
                // The health-checking map is added to the attributes only when the config carries
                // one.
                if (healthCheckingConfig != null) {
                    compositeHandler.putAttribute(f0_2.b, healthCheckingConfig);
                    compositeHandler.getAttributes();
                }
                io.grpc.b_2 effectiveAttributes = compositeHandler.getAttributes();
                com.google.firebase.messaging.s_2 balancer = helper.a;
                io.grpc.b_2 emptyAttributes = io.grpc.b_2.b;
                // The addresses are copied into an unmodifiable list; a null list or attributes
                // fails with a NullPointerException naming it.
                List addressList = Collections.unmodifiableList(new ArrayList<>(Preconditions.checkNotNull(addresses, "addresses")));
                io.grpc.b_2 checkedAttributes = Preconditions.checkNotNull(effectiveAttributes, "attributes");
                balancer.getClass();
                T1_2 policySelection = (T1_2) config.e;
                Y_2 balancerHelper = (Y_2) balancer.b;
                boolean accepted;
                select: {
                    // With no policy in the config, a default provider is looked up; if that
                    // lookup throws, the helper is set to TRANSIENT_FAILURE, the current balancer
                    // is shut down and replaced, and the result counts as accepted.
                    if (policySelection == null) {
                        h0_2 defaultProvider;
                        try {
                            io.grpc.internal.m_2 providerRegistry = (io.grpc.internal.m_2) balancer.e;
                            defaultProvider = io.grpc.internal.m_2.a(providerRegistry, providerRegistry.b);
                        } catch (io.grpc.internal.l_2 e) {
                            a1_2 status = a1_2.k.f(e.getMessage());
                            balancerHelper.f(io.grpc.D_2.TRANSIENT_FAILURE, new PickerResult(status, 1));
                            ((f0_2) balancer.c).e();
                            balancer.d = null;
                            balancer.c = new io.grpc.internal.k_2();
                            accepted = true;
                            break select;
                        }
                        policySelection = new T1_2(defaultProvider, null);
                    }
                    h0_2 currentProvider = (h0_2) balancer.d;
                    h0_2 newProvider = policySelection.a;
                    // The balancer is rebuilt when none exists yet or the provider's b() value
                    // differs from the current one; the helper first reports CONNECTING and the
                    // old balancer is shut down before the new one is created.
                    if (currentProvider == null || !newProvider.b().equals(((h0_2) balancer.d).b())) {
                        balancerHelper.f(io.grpc.D_2.CONNECTING, new io.grpc.internal.j_2());
                        ((f0_2) balancer.c).e();
                        balancer.d = newProvider;
                        f0_2 previousBalancer = (f0_2) balancer.c;
                        balancer.c = newProvider.a(balancerHelper);
                        balancerHelper.b().log(infoLevel, "Load balancer changed from {0} to {1}",
                                previousBalancer.getClass().getSimpleName(), ((f0_2) balancer.c).getClass().getSimpleName());
                    }
                    Object balancingConfig = policySelection.b;
                    if (balancingConfig != null) {
                        balancerHelper.b().log(debugLevel, "Load-balancing config: {0}", balancingConfig);
                    }
                    // Whether the result was accepted comes from the balancer's own a() method.
                    accepted = ((f0_2) balancer.c).a(new b0_2(addressList, checkedAttributes, balancingConfig));
                }
                if (hook == null) {
                    return;
                }
                G1_2 hookTarget = hook.a;
                // Accepted results run a task on the sync context of hookTarget.b; rejected ones
                // hand that object an S0_2 task instead.
                if (accepted) {
                    io.grpc.internal.p_2 retryScheduler = (io.grpc.internal.p_2) hookTarget.b;
                    g1_2 syncContext = retryScheduler.b;
                    syncContext.d();
                    syncContext.execute(new com.google.android.material.textfield.t_2(retryScheduler, 9));
                    return;
                }
                ((io.grpc.internal.p_2) hookTarget.b).a(new S0_2(hookTarget, 5));
                return;
            }
            case 7: {
                DisposableState disposed = DisposableState.DISPOSED;
                io.reactivex.rxjava3.core.c_2 observer = (io.reactivex.rxjava3.core.c_2) this.payload;
                // The observer is marked disposed in a finally block, so it is disposed even when
                // the wrapped runnable throws.
                try {
                    ((Runnable) this.target).run();
                } finally {
                    ((io.reactivex.rxjava3.internal.observers.e_2) observer).lazySet(disposed);
                }
                return;
            }
            case 8:
                // Rethrows on the executing thread, with the payload as the message and the target
                // as the cause.
                throw new RuntimeException((String) this.payload, (Throwable) this.target);
            case 9: {
                InputState inputState = (InputState) ((Holder) this.target).state;
                // Nothing happens once the input state is done; otherwise prepare() runs before
                // the input is examined.
                if (inputState.done) {
                    return;
                }
                inputState.prepare();
                Decoder decoder = inputState.decoder;
                String str = (String) this.payload;
                // With a decoder present, the whole string goes to handleText and no number
                // parsing is tried.
                if (decoder != null) {
                    inputState.handleText(str);
                    return;
                }
                String string = null;
                parse: {
                    // Example: "42" calls handleNumber(42) only, while "0" or "-5" parse but call
                    // nothing. "abc" and "1234567", which is too long to try, both call
                    // handleNumber(1) and then handleText with the original string.
                    if (str.length() <= 6) {
                        try {
                            int parseInt = Integer.parseInt(str);
                            if (parseInt > 0) {
                                inputState.handleNumber(parseInt);
                            }
                            break parse;
                        } catch (NumberFormatException unused) {
                        }
                    }
                    inputState.handleNumber(1);
                    string = str;
                }
                if (string != null) {
                    inputState.handleText(string);
                }
                return;
            }
            case 10:
                ((BufferHolder) this.target).pending = null;
                ((Runnable) this.payload).run();
                return;
            case 11: {
                Subscription subscription = (Subscription) this.payload;
                Subscriber subscriber = (Subscriber) subscription;
                // Verification comes first, then the subscriber's lock and then the monitor,
                // always taken in that order.
                subscriber.verifier.verify();
                synchronized (subscriber.lock) {
                    synchronized ((Monitor) this.target) {
                        Registry callbacks = ((Monitor) this.target).registry;
                        Subscription subscription2 = (Subscription) this.payload;
                        callbacks.getClass();
                        RegistryKey key = new RegistryKey(subscription2, Scheduler.DEFAULT);
                        // Delivery happens only while the subscription is still registered under
                        // the default scheduler; a throwing callback is wrapped in a
                        // BindingException.
                        if (callbacks.entries.contains(key)) {
                            Monitor monitor = (Monitor) this.target;
                            Subscription subscription3 = (Subscription) this.payload;
                            monitor.getClass();
                            try {
                                ((Subscriber) subscription3).deliver(monitor.resource, 5);
                            } catch (Throwable th2) {
                                throw new BindingException(th2);
                            }
                        }
                        ((Monitor) this.target).release();
                    }
                }
                return;
            }
            case 12:
                ((BundleSink) this.target).receiver.onBundle((Bundle) this.payload);
                return;
            case 13: {
                at.huber.youtubeExtractor.c_2 signatureCallback = (at.huber.youtubeExtractor.c_2) this.target;
                String str2 = (String) this.payload;
                // A string starting with the marker is an error: its 27 leading characters are
                // dropped and the rest is passed to the error callback; a null string takes the
                // success path.
                if (str2 != null && str2.startsWith("evgeniiJsEvaluatorException")) {
                    signatureCallback.a(str2.substring(27));
                } else {
                    CallbackRef callbackRef = signatureCallback.a;
                    at.huber.youtubeExtractor.d_2 extractor = (at.huber.youtubeExtractor.d_2) callbackRef.owner;
                    at.huber.youtubeExtractor.d_2 extractor2 = (at.huber.youtubeExtractor.d_2) callbackRef.owner;
                    // The result is stored and the condition signalled under the same lock, so the
                    // waiting thread wakes with the string already set; the lock is released in
                    // finally.
                    extractor.lock.lock();
                    try {
                        extractor2.decipheredSignature = str2;
                        extractor2.jsExecuting.signal();
                    } finally {
                        extractor2.lock.unlock();
                    }
                }
                return;
            }
        }
    }
}
