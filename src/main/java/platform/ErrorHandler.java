package platform;

import android.content.Context;

import java.util.HashMap;

/**
 * The platform's own part of its setup: the context and the features it registers itself
 * (PlatformManager looks them up before the delegate's), started and stopped with the platform.
 */
public abstract class ErrorHandler implements DriveViewModel {
    public Context context;
    public HashMap serviceMap;

    public abstract void start();

    public abstract void stop();
}
