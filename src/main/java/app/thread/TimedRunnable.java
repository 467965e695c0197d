/*
 * Wraps a Runnable to log, in microseconds, how long it waited between construction and start, and
 * runs it under a temporarily extended thread name.
 */
package app.thread;

public final class TimedRunnable implements Runnable {
  public final long baseline;
  public final String tag;
  public final String threadName;
  public final Runnable task;
  public long startTime;
  public long elapsedBase;

  /**
   * The first long is subtracted from the first delay measurement; the second takes its place
   * after each run.
   */
  public TimedRunnable(
      long paramLong1, String paramString1, String paramString2, Runnable paramRunnable, long paramLong2) {
    this.tag = paramString1;
    this.threadName = paramString2;
    this.task = paramRunnable;
    this.baseline = paramLong2;
    this.startTime = System.nanoTime() / 1000L;
    this.elapsedBase = paramLong1;
  }

  @Override
  public final void run() {
    long l = this.baseline;
    // Time spent waiting before the task started, in microseconds.
    double elapsedMicros = System.nanoTime() / 1000L - this.startTime - elapsedBase;
    Log2.metric(this.tag, 5, elapsedMicros);
    String originalName = this.threadName;
    String previousName = ThreadUtils.renameCurrentThread(originalName);
    try {
      task.run();
      return;
    } finally {
      ThreadUtils.restoreName(originalName, previousName);
      // Resetting the start after each run makes a repeated run measure from the end of the
      // previous one, e.g. ending at 5000 and restarting at 5300 logs 300 with a zero baseline.
      this.startTime = System.nanoTime() / 1000L;
      this.elapsedBase = l;
    }
  }
}
