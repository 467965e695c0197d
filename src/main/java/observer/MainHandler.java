/*
 * Holds one Handler that posts work to the main thread's Looper.
 */
package observer;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler
{
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
