/*
 * Wraps a Callable so that, when called, it logs the microseconds since construction as a
 * wait-time metric, runs the callable under a thread name extended by threadName, and restores the
 * old name in finally even if the callable throws.
 */
package app.thread;

import java.util.concurrent.Callable;

public final class TimedCallable implements Callable {
  public final String tag = "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_";
  public final long offset = 0L;
  public final String threadName;
  public final Callable callable;
  public final long startTime;

  public TimedCallable(String paramString, Callable paramCallable) {
    this.threadName = paramString;
    this.callable = paramCallable;
    this.startTime = System.nanoTime() / 1000L;
  }

  @Override
  public final Object call() throws Exception {
    double elapsedMicros = System.nanoTime() / 1000L - this.startTime - offset;
    Log2.metric(this.tag, 5, elapsedMicros);
    String originalName = this.threadName;
    String previousName = ThreadUtils.renameCurrentThread(originalName);
    try {
      return callable.call();
    } finally {
      ThreadUtils.restoreName(originalName, previousName);
    }
  }
}
