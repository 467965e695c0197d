/*
 * Holds the instant-app flag and reports it to observers; the constructor subscribes a callback on
 * the event bus, and InstantAppCheckTask sets the flag before calling publishStatus().
 */
package app.telemetry;

import android.text.TextUtils;

public final class InstantAppProvider extends NamedProvider {
    public final EventBus bus;
    public boolean instantApp;
    public final ProviderCallback listener;
    public String pendingValue;

    public InstantAppProvider(final EventBus bus) {
        super("InstantAppProvider");
        this.listener = new ProviderCallback(this, 1);
        this.bus = bus;
        bus.subscribe(this.listener);
    }

    public static void setInstantApp(InstantAppProvider provider, boolean instantApp) {
        provider.instantApp = instantApp;
    }

    public static void publishStatus(InstantAppProvider provider) {
        final boolean instant = provider.instantApp;
        String value = null;
        // TextUtils.isEmpty(null) is true, so an instant app takes pendingValue, and an instant
        // app with no pendingValue publishes nothing.
        if (instant && TextUtils.isEmpty(null)) {
            value = provider.pendingValue;
        }
        if (!instant || value != null) {
            provider.notifyObservers(new InstantAppStatus(provider.instantApp, value));
        }
    }

    public static boolean isInstantApp(InstantAppProvider provider) {
        return provider.instantApp;
    }
}
