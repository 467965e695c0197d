package com.google.android.gms.auth.api.signin.standin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Google's sign-in screen (Google Play services' account picker, which
 * play-services-auth opens as SignInHubActivity; the manifest points that name here). The sign-in
 * service is not rebuilt: this screen answers at once with the account named by the Java system
 * property castbrowser.google.account (an e-mail address), in the result that
 * GoogleSignIn.getSignedInAccountFromIntent reads; unset, the sign-in is cancelled.
 */
public final class SignInStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("castbrowser.google.account");
        if (email == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount",
                    GoogleSignInAccount.fromAccount(new Account(email, "com.google"))));
        }
        finish();
    }
}
