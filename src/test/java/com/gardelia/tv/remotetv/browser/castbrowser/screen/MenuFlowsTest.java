/*
 * Walks menu-driven flows by building activities under Robolectric and following the intents each
 * one starts: the menu's entries, a language picked from the menu through to the next home
 * screen's locale, the premium buttons, the mirror shortcut from splash to mirroring, the reminder
 * worker's notification and the rating dialog. Screens are never launched by the framework; each
 * test reads the next started intent from a shadow and builds the target activity from it. Work
 * that finishes later is polled with waitFor, and the shortcut flag is cleared after every test.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.RatingDialog;
import com.gardelia.tv.remotetv.browser.castbrowser.schedule.OneTimeScheduleWorker;
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange;
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig;
import com.gardelia.tv.remotetv.browser.castbrowser.utils.SharePrefUtils;
import com.nlbn.ads.billing.AppPurchase;
import java.time.Duration;
import java.util.Locale;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The menu, premium, rating, the launcher shortcut and the daily reminder. */
@RunWith(AppTestRunner.class)
public class MenuFlowsTest {

    @After
    public void resetShortcut() {
        // A static flag that the shortcut path can set; clearing it after each test keeps one
        // test's launch route out of the next.
        AdsConfig.Companion.set_from_shortcut(false);
    }

    @Test
    public void menuOpensPlaylistRecentAndFavorite() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Each click records an intent on the menu's shadow, which opened reads back by component
        // class name.
        assertEquals(PlaylistActivity.class.getName(), opened(menu, R.id.layout_playlist));
        assertEquals(RecentActivity.class.getName(), opened(menu, R.id.layout_recent));
        assertEquals(FavoriteActivity.class.getName(), opened(menu, R.id.layout_favorite));
    }

    @Test
    public void aRegionLanguageChosenInTheMenuRunsTheNextScreenInThatLocale() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Media permissions are granted so the home screen is built with media access already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drops intents the home screen started while being set up, so the next one read is the
        // menu opened by the click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ic_menu).performClick();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.layout_setting).performClick();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        RecyclerView list = language.findViewById(R.id.rcv_data);
        // The list is measured and laid out at 1080x1920 by hand so its first rows have view
        // holders that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Picks the first language in the list; the assertions below expect it to be Portuguese
        // for Brazil.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        language.findViewById(R.id.iv_done).performClick();

        Locale brazil = new Locale("pt", "BR");
        // Both the new home screen's configuration and the process default locale must be pt-BR.
        Intent next = waitFor(() -> shadowOf(language).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(brazil, main.getResources().getConfiguration().getLocales().get(0));
        assertEquals(brazil, Locale.getDefault());
    }

    @Test
    public void premiumPurchaseEndsWithoutPremium() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Neither purchase button ends in premium here: no purchase is recorded, no dialog appears
        // and the screen stays open.
        assertFalse(AdsChange.isCheckSub());
        premium.findViewById(R.id.rl_lifetime).performClick();
        premium.findViewById(R.id.rl_year).performClick();
        idle();
        assertFalse(AppPurchase.getInstance().isPurchased(premium));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(premium.isFinishing());
    }

    @Test
    public void mirrorShortcutRoutesThroughSplashToMirroring() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // The splash is started as from a launcher shortcut, with "mirror" under the
        // "shortcut_value" extra.
        Intent shortcut = new Intent(app, SplashActivity.class).putExtra("shortcut_value", "mirror");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shortcut).setup().get();
        // Splash finishes itself and opens the home screen; the home screen, built from the intent
        // splash started, goes on to mirroring by itself.
        Intent main = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent mirroring = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(MirroringActivity.class.getName(), mirroring.getComponent().getClassName());
    }

    @Test
    public void reminderNotificationOpensSplash() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The worker is enqueued once, outside any schedule; the test polls the shadow
        // NotificationManager until a notification with the worker's id is posted.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(OneTimeScheduleWorker.class));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = waitFor(() -> shadowOf(manager).getNotification(OneTimeScheduleWorker.NOTIFICATION_ID));
        // getSavedIntent exposes the intent inside the PendingIntent, whose component must be the
        // splash screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void fiveStarsRequestTheReviewFlowAndTwoSendFeedback() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Five stars request the in-app review flow: a review manager exists, the app is not yet
        // marked rated and the dialog closes.
        RatingDialog five = rate(menu, 5);
        assertNotNull(menu.getManager());
        assertFalse(SharePrefUtils.isRated(menu));
        assertFalse(five.isShowing());

        // Two stars take the feedback path, which marks the app rated and hides the rate entry in
        // the menu.
        RatingDialog two = rate(menu, 2);
        assertTrue(SharePrefUtils.isRated(menu));
        assertFalse(two.isShowing());
        assertEquals(View.GONE, menu.findViewById(R.id.layout_rate).getVisibility());
    }

    /**
     * Opens the rating dialog from the menu, sets the stars on its bar and taps rate; the latest
     * dialog must be a RatingDialog or the cast fails.
     */
    private static RatingDialog rate(MenuActivity menu, int stars) {
        menu.findViewById(R.id.layout_rate).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rtb)).setRating(stars);
        dialog.findViewById(R.id.btnRate).performClick();
        idle();
        return dialog;
    }

    private static String opened(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the supplier gives a value, for at most 10 s of app time. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Up to 200 rounds, each moving the looper clock 50 ms while sleeping 10 ms of real time,
        // so 10 s of app time pass in about 2 s; a final read after the loop must be non-null.
        for (int i = 0; i < 200; i++) {
            T result = value.get();
            if (result != null) return result;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        T result = value.get();
        assertNotNull(result);
        return result;
    }
}
