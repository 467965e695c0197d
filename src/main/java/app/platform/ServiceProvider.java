package app.platform;

import platform.PlatformService;

public interface ServiceProvider {
    PlatformService getService(Class cls);

    boolean hasService(Class cls);
}
