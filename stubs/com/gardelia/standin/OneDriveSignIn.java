package com.gardelia.standin;

/**
 * Stands in for the Microsoft account sign-in that OneDrive needs (a sign-in service, not rebuilt;
 * the app has no OneDrive sign-in code): the signed-in account's access token is the Java system
 * property castbrowser.onedrive.token; unset, no account is signed in (null).
 */
public final class OneDriveSignIn {
    private OneDriveSignIn() {
    }

    public static String getAccessToken() {
        return System.getProperty("castbrowser.onedrive.token");
    }
}
