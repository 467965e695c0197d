/*
 * Defers report submission until call runs, and then only when enabled was true at construction.
 * In that case it builds a ReportTask from the manager and callback and wraps it in a
 * ServiceResultListener with a fresh CompletionSource. That listener is queued on the manager's l
 * executor. The call returns null and does not wait for the report.
 */
package app.cache.core;

import results.ServiceResultListener;

import reports.ReportTask;

import tasks.CompletionSource;

import com.google.android.gms.internal.ads.sM;
import com.google.firebase.crashlytics.internal.common.G_2;
import com.google.firebase.crashlytics.internal.common.s_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DeferredSubmitTask implements Callable {
    public final boolean enabled;
    public final s_2 reportManager;
    public final sM callback;

    public DeferredSubmitTask(boolean enabled, s_2 reportManager, sM callback) {
        this.enabled = enabled;
        this.reportManager = reportManager;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        // When disabled, nothing is scheduled and the method just returns null.
        if (this.enabled) {
            s_2 manager = this.reportManager;
            sM pendingCallback = this.callback;
            ReportTask reportTask = new ReportTask(6, manager, pendingCallback);
            ExecutorService executorService = G_2.a;
            CompletionSource taskCompletionSource = new CompletionSource();
            Executor executor = manager.l;
            // The listener receives the same executor it is queued on. Submission is asynchronous,
            // so call can return before the report task runs.
            executor.execute(new ServiceResultListener(reportTask, 10, executor, taskCompletionSource));
        }
        // The task is Callable only for its side effect, so every path returns null.
        return null;
    }
}
