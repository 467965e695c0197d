/*
 * Supplies the device's last known location, choosing a provider from the location permission held
 * and recording whether any permission was granted. The constructor registers a ProviderCallback
 * with the app state provider. Each observer added through onEvent is registered by the parent and
 * also handed to runAsync in a task with this provider.
 */
package app.telemetry;

import android.location.Location;
import android.location.LocationManager;

import app.util.AndroidCompatUtils;

public final class LocationProvider extends NamedProvider {
    public boolean enabled;
    public boolean loggingActive;
    public boolean permissionGranted;
    public Location location;

    public LocationProvider(AppStateProvider appStateProvider) {
        super("LocationProvider");
        this.enabled = true;
        this.permissionGranted = false;
        this.loggingActive = false;
        appStateProvider.onEvent(new ProviderCallback(this, 2));
    }

    @Override
    public final void onEvent(ProviderObserver observer) {
        super.onEvent(observer);
        runAsync(new DriveViewModel(2, this, (LocationObserver) observer));
    }

    /**
     * Returns null unless both enabled and loggingActive are true. Fine permission selects
     * "passive", coarse-only selects "network", and with neither, permissionGranted is cleared and
     * null is returned.
     */
    public final Location getLastLocation() {
        if (this.enabled && this.loggingActive) {
            String str = "network";
            if (com.bumptech.glide.g.b("android.permission.ACCESS_FINE_LOCATION")) {
                str = "passive";
            } else if (!com.bumptech.glide.g.b("android.permission.ACCESS_COARSE_LOCATION")) {
                this.permissionGranted = false;
                return null;
            }
            this.permissionGranted = true;
            LocationManager locationManager = (LocationManager) AndroidCompatUtils.appContext.getSystemService("location");
            // A missing location service gives null, but permissionGranted stays true.
            if (locationManager != null) {
                return locationManager.getLastKnownLocation(str);
            }
        }
        return null;
    }
}
