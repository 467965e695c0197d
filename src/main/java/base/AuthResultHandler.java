package base;

import android.content.Intent;

import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity;

import androidx.annotation.NonNull;

import app.drive.DriveSession;

import com.cloud.filecloudmanager.R;
import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.standin.SignInStandInToken;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

/**
 * The answer of the Google sign-in that AuthAccountActivity starts for "google drive": a signed-in
 * account becomes the Drive session (DriveSession.instance) and opens the Google Drive screen; a
 * failed sign-in closes the screen with a message.
 */
public final class AuthResultHandler implements OnSuccessListener<GoogleSignInAccount>, OnFailureListener {
    /** The setting (a Java system property) with the Drive service's root URL; unset, Google's. */
    public static final String DRIVE_URL = "castbrowser.drive.url";
    private static final String DRIVE_SCOPE = "oauth2:https://www.googleapis.com/auth/drive";

    public final AuthAccountActivity activity;

    public AuthResultHandler(AuthAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoogleSignInAccount account) {
        // Each request carries the account's OAuth token for the Drive scope.
        Drive.Builder builder = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(),
                request -> request.getHeaders().setAuthorization(
                        "Bearer " + SignInStandInToken.getToken(account.getAccount(), DRIVE_SCOPE)));
        String rootUrl = System.getProperty(DRIVE_URL);
        if (rootUrl != null) {
            builder.setRootUrl(rootUrl);
        }
        DriveSession.instance = new DriveSession(
                builder.setApplicationName(activity.getString(R.string.app_name)).build());
        activity.startActivity(new Intent(activity, GoogleDriverActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        activity.toast(activity.getString(R.string.unknown_response));
        activity.finish();
    }
}
