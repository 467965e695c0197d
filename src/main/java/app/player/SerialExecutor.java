/*
 * Runs a player device's tasks one at a time. A pool fixed at one thread, with an unbounded queue,
 * executes submissions in arrival order. Every future it creates is a TrackedTask, so callers get
 * a TaskFuture.
 */
package app.player;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor extends ThreadPoolExecutor {
    public final PlayerDevice device;

    public SerialExecutor(PlayerDevice device) {
        // Core and maximum size are both 1, so extra submissions wait in the unbounded queue and
        // are not rejected.
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        this.device = device;
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
        return new TrackedTask(this.device, runnable, value);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Callable callable) {
        return new TrackedTask(this.device, callable);
    }

    @Override
    public final void finalize() {
        shutdown();
    }
}
