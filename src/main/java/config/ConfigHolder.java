/*
 * Accepts a ConfigSource when constructed but keeps nothing from it.
 */
package config;

import settings.ConfigSource;

public final class ConfigHolder
{
   public ConfigHolder(final ConfigSource config)
   {
   }
}
