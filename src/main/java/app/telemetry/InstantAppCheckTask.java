/*
 * Task that asks the Instant Apps library whether the app runs as an instant app, stores the
 * answer on the provider and has the provider publish it.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.instantapps.InstantApps;

import app.util.AndroidCompatUtils;

public final class InstantAppCheckTask extends SafeRunnable {
    public final InstantAppProvider provider;

    public InstantAppCheckTask(final InstantAppProvider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void safeRun() {
        InstantAppProvider provider = this.provider;
        Context context = AndroidCompatUtils.getAppContext();
        // With no app context, nothing is checked or published.
        if (context == null) {
            return;
        }
        try {
            // Only query when the Instant Apps library is present
            Class.forName("com.google.android.instantapps.InstantApps");
            InstantAppProvider.setInstantApp(provider, InstantApps.isInstantApp(context));
            String.valueOf(InstantAppProvider.isInstantApp(provider));
        } catch (ClassNotFoundException ex) {}
        // This also runs when the library is missing, with the flag left at its earlier value.
        InstantAppProvider.publishStatus(provider);
    }
}
