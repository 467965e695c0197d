package platform;

import app.platform.ServiceProvider;

/**
 * A platform whose features are the ones registered with it.
 */
public abstract class AbstractPlatform extends ServiceRegistry implements ServiceProvider {
    @Override
    public DriveViewModel getService(Class type) {
        return getPlugin(type);
    }

    @Override
    public boolean hasService(Class type) {
        return hasPlugin(type);
    }
}
