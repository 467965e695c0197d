/*
 * Creates threads in the ThreadUtils thread group, named from a global pool number, the given name
 * and a per-factory counter, e.g. the third factory built with X names its threads WP_3_X_0,
 * WP_3_X_1 and so on.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
  public static final AtomicInteger poolCounter = new AtomicInteger(0);
  public final String namePrefix;
  public final AtomicInteger threadCounter;

  public NamedThreadFactory(String paramString) {
    this.threadCounter = new AtomicInteger(0);
    this.namePrefix = "WP_" + poolCounter.incrementAndGet() + "_" + paramString + "_";
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(
        ThreadUtils.threadGroup, runnable, this.namePrefix + this.threadCounter.getAndIncrement());
  }
}
