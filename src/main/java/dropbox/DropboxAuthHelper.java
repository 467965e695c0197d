package dropbox;

import android.content.Context;
import android.text.TextUtils;

import com.dropbox.core.android.Auth;

import c3.AppPreferences;

/**
 * Dropbox sign-in for AuthAccountActivity ("dropbox"). authenticate starts Dropbox's OAuth round
 * trip; when the screen comes back, reset ends it: the access token it gave is kept in the
 * preference "dropbox token", which the Dropbox screen's client reads.
 */
public final class DropboxAuthHelper {
    private static DropboxAuthHelper instance;

    private final Context context;

    private DropboxAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DropboxAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DropboxAuthHelper(context);
        }
        return instance;
    }

    public void authenticate() {
        Auth.startOAuth2Authentication(context);
    }

    /** Keeps the token of the finished round trip, if it gave one, and clears it from Auth. */
    public void reset() {
        String token = Auth.getOAuth2Token();
        if (!TextUtils.isEmpty(token)) {
            AppPreferences.preferences.edit().putString("dropbox token", token).apply();
        }
        Auth.clear();
    }
}
