/*
 * Returns the status bar height by passing the context straight to StatusBarHelper, adding
 * nothing.
 */
package app.telemetry;

import android.content.Context;

import ViewUtils.StatusBarHelper;

public final class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper.getStatusBarHeight(context);
    }
}
