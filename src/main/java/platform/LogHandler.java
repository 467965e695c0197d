package platform;

import android.content.Context;
import android.util.Log;

/**
 * Where the SDK's log lines go once the platform runs: Android's log, tagged with the
 * application's package.
 */
public final class LogHandler {
    public final String packageName;

    public LogHandler(Context context) {
        this.packageName = context.getPackageName();
    }

    public void log(int priority, String tag, String message, Throwable error) {
        Log.println(priority, tag, error == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(error));
    }

    @Override
    public String toString() {
        return "LogHandler[" + packageName + "]";
    }
}
