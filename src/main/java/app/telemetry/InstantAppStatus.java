/*
 * Immutable pair of the instant-app flag and its value, as sent to observers.
 */
package app.telemetry;

public final class InstantAppStatus {
    public final boolean enabled;
    public final String value;

    public InstantAppStatus(boolean instant, String fireGuid) {
        this.enabled = instant;
        this.value = fireGuid;
    }
}
