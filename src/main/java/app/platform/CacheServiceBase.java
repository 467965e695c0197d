/*
 * Base for services reached over the internal "cache" channel. The constructor stores the
 * subclass's service record in the inherited field a. allowTransport grants ALLOW only to the
 * "cache" channel and DEFAULT to every other one, and connections get a fixed 10,000 ms timeout.
 */
package app.platform;

import channel.ChannelFactory;

import app.device.service.DiscoveryRecord;

import java.util.concurrent.TimeUnit;

public abstract class CacheServiceBase extends com.amazon.whisperlink.services.c_2 {
    public static final int connectionTimeout = (int) TimeUnit.SECONDS.toMillis(10);

    public abstract DiscoveryRecord getServiceInfo();

    public CacheServiceBase() {
        a = null;
        Class[] supportedChannels = J();
        new com.amazon.whisperlink.services.d_2(supportedChannels);
        // getServiceInfo runs here, before any subclass field initializers, so overrides must not
        // depend on subclass fields.
        a = getServiceInfo();
    }

    @Override
    public final com.amazon.whisperlink.services.f_2 allowTransport(ChannelFactory channelFactory) {
        if (channelFactory.getChannelId().equals("cache")) {
            return com.amazon.whisperlink.services.f_2.ALLOW;
        }
        return com.amazon.whisperlink.services.f_2.DEFAULT;
    }

    @Override
    public final int getConnectionTimeout() {
        return connectionTimeout;
    }
}
