/*
 * Holds the shared thread group, a cached worker pool that grows as needed, and a single-thread
 * scheduler that runs its tasks one at a time in submission order. executeOnMain and executeOnPool
 * wrap work in a TimedRunnable that logs queue delay under a pool-specific tag and renames the
 * running thread while the task runs.
 */
package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ThreadUtils {

  public static final ThreadGroup threadGroup = new ThreadGroup("WPThreadGroup");

  public static final ExecutorService workerPool =
      Executors.newCachedThreadPool(new NamedThreadFactory("WPWorker"));

  public static final ScheduledExecutorService mainScheduler =
      Executors.newScheduledThreadPool(1, new NamedThreadFactory("WhisperPlayMainThread"));

  /**
   * Appends the label in parentheses, so thread T running label load becomes T(load), and returns
   * the old name for restoreName; a null label leaves the name unchanged.
   */
  public static String renameCurrentThread(String paramString) {
    String originalName = Thread.currentThread().getName();
    if (paramString != null) {
      Thread.currentThread().setName(originalName + "(" + paramString + ")");
      Log2.debug("ThreadUtils", "Start " + Thread.currentThread().getName(), null);
    }
    return originalName;
  }

  public static void executeOnMain(Runnable paramRunnable, String paramString) {
    TimedRunnable r =
        new TimedRunnable(
            0L, "WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", paramString, paramRunnable, 0L);
    mainScheduler.execute(r);
  }

  public static void executeOnPool(Runnable paramRunnable, String paramString) {
    TimedRunnable r =
        new TimedRunnable(
            0L, "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_", paramString, paramRunnable, 0L);
    workerPool.execute(r);
  }

  public static void restoreName(String paramString1, String paramString2) {
    Thread t = Thread.currentThread();
    // The first argument only decides whether to log; the name is always reset to the second.
    if (paramString1 != null) {
      Log2.debug("ThreadUtils", "End " + t.getName() + " isInterrupted=" + t.isInterrupted(), null);
    }
    Thread.currentThread().setName(paramString2);
  }
}
