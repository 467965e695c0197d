/*
 * Pairs a lifecycle event type with the Bundle of extras that came with it.
 */
package app.telemetry;

import android.os.Bundle;

public final class LifecycleEventData {
    public final LifecycleEvent type;
    public final Bundle extras;

    public LifecycleEventData(LifecycleEvent type, Bundle bundle)
    {
        this.type = type;
        extras = bundle;
    }
}
