package com.dropbox.core.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Dropbox Android SDK's sign-in screen. It answers the round trip at once: the
 * access token is the Java system property castbrowser.dropbox.token; unset, the sign-in counts as
 * cancelled (no token).
 */
public final class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Auth.token = System.getProperty("castbrowser.dropbox.token");
        finish();
    }
}
