package platform;

import app.plugin.PluginClassList;
import app.thread.Log2;

import java.util.List;

/**
 * Platform plugin activator: loads the configured plugin classes
 * and answers plugin lookups by type.
 *
 */

public class PluginResolver extends ServiceRegistry {
    public static final int DEFAULT_FLAGS = 0;

    /*
     * Creates the resolver and activates the configured plugins.
     */
    public PluginResolver(final PluginSource config) {
        super();
        this.config = config;
        this.context = config.context;
        Log2.debug("PluginResolver", "ENTER Activate Plugins", null);
        context.getApplicationContext();
        // Each configured name is tried in turn, and a failure on one class is logged before the
        // loop moves on to the next.
        for (String s : (List<String>) PluginClassList.names) {
            try {
                Log2.debug("PluginResolver", "Loading class:" + s, null);//NON-NLS
                Class.forName(s).newInstance();
                // no loaded class is accepted as a plugin; the exception below is logged by the last catch
                Log2.error("PluginResolver", "Not a Plug In:" + s, null);//NON-NLS
                throw new RuntimeException("Not a Plugin:" + s);//NON-NLS
            } catch (ClassNotFoundException cnf) {
                // A class missing from the classpath is expected, so it is logged at info level
                // rather than as an error.
                Log2.info("PluginResolver", "Plugin ClassNotFoundException; ignore; class=" + s, null);
            } catch (InstantiationException e) {
                Log2.error("PluginResolver", "Cannot create plugin.", e);//NON-NLS
            } catch (IllegalAccessException e) {
                Log2.error("PluginResolver", "Exception loading plugin.", e);//NON-NLS
            } catch (Exception ee) {
                Log2.error("PluginResolver", "Exception configuring plugin.", ee);//NON-NLS
            }
        }
        Log2.debug("PluginResolver", "EXIT Activate Plugins", null);
    }

    /*
     * Get the plugin for the specified type.
     */
    @Override
    public final DriveViewModel getPlugin(final Class aClass) {
        // Checked first so that an unknown type raises ServiceNotFoundException instead of
        // reaching the superclass lookup.
        if (!services.containsKey(aClass)) {
            throw new ServiceNotFoundException();
        }
        DriveViewModel plugin = super.getPlugin(aClass);
        return plugin;
    }

    /*
     * Has plugin.
     */
    @Override
    public final boolean hasPlugin(final Class aClass) {
        return services.containsKey(aClass);
    }

    /*
     * Creates the resolver from a PlatformConfig that is a PluginSource.
     */
    public PluginResolver(final PlatformConfig options) {
        // The cast throws ClassCastException when the options object is not a PluginSource.
        this((PluginSource) options);
    }

} // PluginResolver
