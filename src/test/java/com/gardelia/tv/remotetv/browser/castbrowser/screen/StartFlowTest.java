/*
 * Follows the launch path by building SplashActivity and then each screen it leads to from the
 * intent the previous one started, under Robolectric with notifications granted. next advances the
 * main looper clock until a screen starts something, and open checks the target class before
 * building it, so a wrong route fails at the first unexpected screen. The first run passes through
 * language, intro, permission and TV brand before home and clears the first-time flag; later runs,
 * with or without a network, go straight home.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils;
import java.time.Duration;
import java.util.Locale;
import locale.LocaleHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Splash and the first-run flow: Language, Intro, Permission, TV brand, then the home screen. */
@RunWith(AppTestRunner.class)
public class StartFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void notificationsAllowed() {
        // Granted before each test so every screen starts with the notification permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Runs the screen for up to 10 s of its own time and returns the screen it opens. */
    private static Intent next(Activity activity) {
        // 100 steps of 100 ms of looper time with no real waiting, so only work run on the main
        // looper can produce the intent.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) return started;
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " opened nothing");
    }

    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Fails with the expected and actual class names when the intent targets another screen.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstRunGoesFromLanguageThroughTheFlowToMain() {
        LanguageActivity language = open(next(splash()), LanguageActivity.class);
        RecyclerView list = language.findViewById(R.id.rcv_data);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Picks the second row; the check below only compares language parts, so it holds for
        // whichever language is second.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        language.findViewById(R.id.iv_done).performClick();
        String chosen = LocaleHelper.INSTANCE.getLanguage();
        // The stored language may carry a region after a dash, so only the part before it is
        // compared, with new Locale normalising it as Locale.getDefault does.
        assertEquals(Locale.getDefault().getLanguage(), new Locale(chosen.split("-")[0]).getLanguage());

        IntroActivity intro = open(next(language), IntroActivity.class);
        intro.findViewById(R.id.btnStart).performClick();
        PermissionActivity permission = open(next(intro), PermissionActivity.class);
        permission.findViewById(R.id.rl_allow).performClick();
        ChooseTVBrandActivity brand = open(next(permission), ChooseTVBrandActivity.class);
        brand.findViewById(R.id.btnContinue).performClick();
        assertNotNull(open(next(brand), MainActivity.class));
        // After the flow the first-time flag is off, so a later launch takes the short path.
        assertEquals(false, SharePrefUtils.isFirstTime(app));
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // Puts the preferences in the state these tests treat as a later run, where splash opens
        // the home screen directly.
        SharePrefUtils.forceFirstTime(app);
        open(next(splash()), MainActivity.class);
    }

    @Test
    public void withNoNetworkSplashStillReachesMain() {
        SharePrefUtils.forceFirstTime(app);
        // With every network removed, splash must still reach the home screen within next's 10 s
        // of looper time.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        open(next(splash()), MainActivity.class);
    }
}
