package app.thread;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import platform.LogHandler;

/**
 * The SDK's log: every line goes to handler (set when the platform boots), or to android.util.Log
 * before that. metric keeps simple per-thread measurements: kind 1 counts, 2 starts a timer, 3
 * stops it and records the elapsed milliseconds, 4 drops it, 5 records the value given; each
 * measurement is logged at verbose level.
 */
public final class Log2 {
    public static volatile LogHandler handler;

    private static final ThreadLocal<Map<String, Long>> timers = new ThreadLocal<Map<String, Long>>() {
        @Override
        protected Map<String, Long> initialValue() {
            return new HashMap<>();
        }
    };

    private Log2() {
    }

    public static void verbose(String tag, String message, Throwable error) {
        log(Log.VERBOSE, tag, message, error);
    }

    public static void debug(String tag, String message, Throwable error) {
        log(Log.DEBUG, tag, message, error);
    }

    public static void info(String tag, String message, Throwable error) {
        log(Log.INFO, tag, message, error);
    }

    public static void warning(String tag, String message, Throwable error) {
        log(Log.WARN, tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        log(Log.ERROR, tag, message, error);
    }

    private static void log(int priority, String tag, String message, Throwable error) {
        LogHandler current = handler;
        if (current != null) {
            current.log(priority, tag, message, error);
        } else {
            Log.println(priority, tag, error == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(error));
        }
    }

    /** Starts the calling thread's measurements afresh. */
    public static void prepareMetrics() {
        timers.get().clear();
    }

    public static void metric(String id, int kind, double value) {
        if (id == null) {
            return;
        }
        Map<String, Long> running = timers.get();
        switch (kind) {
            case 2:
                running.put(id, System.currentTimeMillis());
                return;
            case 3: {
                Long started = running.remove(id);
                if (started != null) {
                    verbose("Metrics", id + " took " + (System.currentTimeMillis() - started) + " ms", null);
                }
                return;
            }
            case 4:
                running.remove(id);
                return;
            default:
                verbose("Metrics", id + (kind == 1 ? " count +" : " = ") + value, null);
        }
    }
}
