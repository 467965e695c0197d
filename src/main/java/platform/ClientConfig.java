/*
 * Mutable holder for client settings: a context, several string settings and three lists that
 * start empty. The optional error message and boxed error code both start null.
 */
package platform;

import android.content.Context;

import java.util.ArrayList;

/**
 * Client configuration values.
 */
public final class ClientConfig {
    /**
     * Application context.
     */
    public Context context;
    public String appId;
    public final ArrayList handlers = new ArrayList();
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList observers = new ArrayList();
    public String secret;
    public String apiKey;
    public String region;
    public String errorMessage = null;
    public Short errorCode = null;
}
