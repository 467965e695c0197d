package com.cloud.filecloudmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.dropbox.core.android.AuthActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.google.android.gms.auth.api.signin.standin.SignInStandInActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import c3.AppPreferences;

/** The cloud sign-in screen, answered by the sign-in stand-ins. */
@RunWith(AppTestRunner.class)
public class AuthAccountActivityTest {

    @After
    public void clearSettings() {
        System.clearProperty("castbrowser.dropbox.token");
        System.clearProperty("castbrowser.google.account");
    }

    @Test
    public void withoutNetworkTheScreenSaysSoAndOpensNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the screen sees itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AuthAccountActivity activity = Robolectric.buildActivity(AuthAccountActivity.class,
                new Intent("dropbox")).setup().get();
        // Runs the work posted to the main thread, so the toast has been shown before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.check_connect), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Nothing was started: the screen gives up before opening any sign-in.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dropboxTokenIsStoredAndTheDropboxScreenOpens() {
        // The token the Dropbox sign-in is expected to produce; it is checked in AppPreferences
        // below.
        System.setProperty("castbrowser.dropbox.token", "token-21");
        ActivityController<AuthAccountActivity> controller = Robolectric.buildActivity(AuthAccountActivity.class,
                new Intent("dropbox")).setup();
        ShadowActivity screen = shadowOf(controller.get());

        Intent signIn = screen.getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());
        // Running AuthActivity with the intent the screen sent plays out the sign-in; the test
        // expects the token to be stored once the screen has paused and resumed.
        Robolectric.buildActivity(AuthActivity.class, signIn).setup();
        controller.pause().resume();

        // The empty default makes a missing token fail the comparison instead of returning null.
        assertEquals("token-21", AppPreferences.preferences.getString("dropbox token", ""));
        assertEquals("com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity",
                screen.getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void googleAccountOpensTheDriveScreen() {
        System.setProperty("castbrowser.google.account", "user@example.com");
        AuthAccountActivity activity = Robolectric.buildActivity(AuthAccountActivity.class,
                new Intent("google drive")).setup().get();

        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The screen has to ask for sign-in with request code 111.
        assertEquals(111, signIn.requestCode);
        ShadowActivity answer = shadowOf(Robolectric.buildActivity(SignInStandInActivity.class,
                signIn.intent).setup().get());
        shadowOf(activity).receiveResult(signIn.intent, answer.getResultCode(), answer.getResultIntent());
        // Idled so that work the result handler posts runs before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
