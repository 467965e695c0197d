/*
 * Returns the display metrics of the context's resources; nothing is cached here.
 */
package app.telemetry;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
