package io.reactivex.internal.schedulers;

import app.platform.PlatformCoreManager;
import app.thread.Log2;

import discovery.ThreadPoolServiceRouter;

import org.apache.thrift.TException;

/**
 * Runs a service router on the platform's connection pool (kind 8, PlatformCoreManager.start): it
 * serves until the router stops or its server socket fails.
 */
public final class k_2 implements Runnable {
    public final int kind;
    public final PlatformCoreManager platform;
    public final ThreadPoolServiceRouter router;

    public k_2(int kind, PlatformCoreManager platform, ThreadPoolServiceRouter router) {
        this.kind = kind;
        this.platform = platform;
        this.router = router;
    }

    @Override
    public void run() {
        try {
            router.serve();
        } catch (TException e) {
            if (platform.started) {
                Log2.error("PlatformCoreManager", "Service router stopped serving " + router.channel, e);
            }
        }
    }
}
