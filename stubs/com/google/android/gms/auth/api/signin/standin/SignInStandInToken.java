package com.google.android.gms.auth.api.signin.standin;

import android.accounts.Account;

/**
 * Stand-in for the OAuth access token that Google's sign-in service issues for a signed-in account
 * and a scope (GoogleAuthUtil.getToken, which play-services-auth asks Google Play services for; a
 * sign-in service, not rebuilt). The token is made from the account that SignInStandInActivity
 * answered with; the stand-in Drive server takes any bearer token.
 */
public final class SignInStandInToken {
    private SignInStandInToken() {
    }

    public static String getToken(Account account, String scope) {
        return "standin." + Integer.toHexString((account.name + " " + scope).hashCode());
    }
}
