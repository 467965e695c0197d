package platform;

import android.content.Context;

/**
 * The configuration a PluginResolver loads the platform's plug-ins with.
 */
public class PluginSource extends PlatformConfig {
    public PluginSource(Context context) {
        super(context);
    }
}
