/*
 * Bundles a main-looper Handler and a poster with an executor adapter and a coroutine scope that
 * d_2.D builds from that adapter. execute hands runnables to the adapter that wraps the supplied
 * executor, not to the main-thread handler.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import app.executor.ExecutorAdapter;
import app.posting.MainThreadPoster;

import com.bumptech.glide.d_2;

import java.util.concurrent.Executor;

import kotlinx.coroutines.z_2;

public final class MainThreadExecutor implements ThreadHandoff {
    public final Handler mainHandler;
    public final z_2 coroutineScope;
    public final ExecutorAdapter executorAdapter;
    public final MainThreadPoster mainThreadPoster;

    public MainThreadExecutor(Executor executor) {
        // A Handler on the main looper posts to the main thread, whichever thread constructs this
        // object.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.mainHandler = mainHandler;
        this.mainThreadPoster = new MainThreadPoster(this, 2);
        ExecutorAdapter executorAdapter = new ExecutorAdapter(executor);
        this.executorAdapter = executorAdapter;
        this.coroutineScope = d_2.D(executorAdapter);
    }

    public final void execute(Runnable runnable) {
        ExecutorAdapter executor = this.executorAdapter;
        executor.execute(runnable);
    }
}
