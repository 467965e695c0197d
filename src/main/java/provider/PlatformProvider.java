package provider;

import android.content.Context;

import channel.ExternalChannelFactory;

import java.util.Map;

import platform.AbstractPlatform;
import platform.PlatformConfig;
import platform.PluginResolver;
import platform.PluginSource;

/**
 * The Android platform an application hands PlatformManager.initialize: its context, and the
 * plug-ins loaded for the process (one resolver, made by the first provider).
 */
public class PlatformProvider extends AbstractPlatform {
    public static PluginResolver plugins;

    public PlatformProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.contextHolder = new PlatformConfig(this.context);
        this.transportContext = this.context;
        synchronized (PlatformProvider.class) {
            if (plugins == null) {
                plugins = new PluginResolver(new PluginSource(this.context));
            }
        }
    }

    public static void addChannel(Map channels, ExternalChannelFactory channel) {
        channels.put(channel.getChannelId(), channel);
    }
}
