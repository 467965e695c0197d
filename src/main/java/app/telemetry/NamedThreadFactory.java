/*
 * Thread factory whose constructor picks one of two naming modes. The no-argument form builds
 * non-daemon, maximum-priority threads named by a fixed prefix plus a counter. The String form
 * builds default threads whose names embed the given prefix and a counter. Counters are atomic, so
 * concurrent calls get distinct numbers.
 */
package app.telemetry;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 命名线程工厂：type 0 生成名为 &quot;{namePrefix}{num}&quot; 的最高优先级非守护线程，
 * type 1 生成名为 &quot;AdWorker({namePrefix}) #{num}&quot; 的线程。
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int type;
    public final AtomicInteger counter;
    public final String namePrefix;

    public NamedThreadFactory() {
        this.type = 0;
        this.counter = new AtomicInteger(0);
        this.namePrefix = "Flurry #";
    }

    public NamedThreadFactory(String namePrefix) {
        this.type = 1;
        this.namePrefix = namePrefix;
        this.counter = new AtomicInteger(1);
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0: {
                // The counter starts at 0 and is incremented before it is read, so numbering
                // begins at 1.
                String threadName = this.namePrefix + this.counter.incrementAndGet();
                Thread thread = new Thread(runnable, threadName);
                // A new Thread inherits daemon status from the thread creating it, so the flag is
                // cleared explicitly.
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
            default: {
                // The counter starts at 1 and is read before it is incremented, so the first
                // thread is named "AdWorker(x) #1" for prefix x.
                int num = this.counter.getAndIncrement();
                return new Thread(runnable, "AdWorker(" + this.namePrefix + ") #" + num);
            }
        }
    }
}
