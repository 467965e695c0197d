package platform;

import android.content.Context;

/**
 * What the platform is set up with: the application context.
 */
public class PlatformConfig {
    public final Context context;

    public PlatformConfig(Context context) {
        this.context = context;
    }
}
