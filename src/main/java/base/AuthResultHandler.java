package base;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.cloud.filecloudmanager.R;
import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The answer of the Google sign-in that AuthAccountActivity starts for "google drive": a signed-in
 * account opens the Google Drive screen; a failed sign-in closes the screen with a message.
 */
public final class AuthResultHandler implements OnSuccessListener<GoogleSignInAccount>, OnFailureListener {
    public final AuthAccountActivity activity;

    public AuthResultHandler(AuthAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoogleSignInAccount account) {
        activity.startActivity(new Intent().setClassName(activity,
                "com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity"));
        activity.finish();
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        activity.toast(activity.getString(R.string.unknown_response));
        activity.finish();
    }
}
