// Stands in for WhisperLink core's "cache" channel, the one the platform's own system services
// (registrar, device manager) are reached through on this device: the same in-process channel as
// memory.MemoryChannelFactory under its own id.
package channel;

import memory.MemoryChannelFactory;

public final class CacheChannelFactory extends MemoryChannelFactory {
    public CacheChannelFactory() {
        super("cache");
    }
}
