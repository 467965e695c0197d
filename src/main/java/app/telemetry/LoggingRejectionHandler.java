/*
 * Tasks rejected by a thread pool are handled by calling the task's toString and discarding the
 * result, so nothing runs and no exception is thrown.
 */
package app.telemetry;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoggingRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        runnable.toString();
    }
}
