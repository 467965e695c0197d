package com.dropbox.core.android;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Dropbox Android SDK's OAuth entry point (com.dropbox.core.android.Auth), whose
 * round trip signs in on Dropbox's web site: that sign-in service is not rebuilt. The round trip
 * is AuthActivity, which answers at once with the token of a setting; only the members the app
 * calls are here.
 */
public final class Auth {
    static String token;

    private Auth() {
    }

    /** Opens AuthActivity over the calling screen, which resumes once it has answered. */
    public static void startOAuth2Authentication(Context context) {
        context.startActivity(new Intent(context, AuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The access token of the last round trip, or null when it was cancelled or none ran. */
    public static String getOAuth2Token() {
        return token;
    }

    public static void clear() {
        token = null;
    }
}
