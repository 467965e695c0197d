// Stands in for the Flurry Analytics SDK's com.flurry.android.FlurryAgent (not served by the
// registry). There is no analytics service: the agent starts once and events are only logged.
package com.flurry.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean initialized;
    private static boolean logEnabled;

    private FlurryAgent() {
    }

    public static synchronized void logEvent(String eventId) {
        if (!initialized) {
            Log.w(TAG, "Flurry is not initialized; event not recorded: " + eventId);
        } else if (logEnabled) {
            Log.i(TAG, "Event: " + eventId);
        }
    }

    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public void build(Context context, String apiKey) {
            if (TextUtils.isEmpty(apiKey)) {
                throw new IllegalArgumentException("API key not specified");
            }
            synchronized (FlurryAgent.class) {
                if (initialized) {
                    Log.w(TAG, "Invalid call to Init. Flurry is already initialized");
                    return;
                }
                FlurryAgent.logEnabled = logEnabled;
                initialized = true;
            }
        }
    }
}
