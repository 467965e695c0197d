/*
 * Walks the app's screens from SplashActivity under Robolectric, with a StandInTv on a free port
 * that discovery is pointed at through a system property. For each step it builds and sets up the
 * activity named by the previous intent, lets it run until it starts another activity or ten
 * seconds of looper time pass, then prints the screen's visible texts and renders its window to a
 * PNG. The walk ends when no new activity starts, when an intent names no component, or after
 * twelve steps. The TV is stopped in a finally block even if a screen throws.
 */
package com.gardelia.tv.remotetv.browser.castbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.standin.StandInTv;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs App and the launcher activity in Robolectric, with the stand-in
 * TV on loopback, follows each screen the app opens, prints its visible texts and writes a PNG of
 * it under target/screens/. It stops where the app waits for the user.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInTv tv = new StandInTv("Living room TV", "StandIn 4K");
        // Port 0 binds any free port; getHostSetting() then reports where discovery should look.
        tv.start(0);
        System.setProperty(DiscoveryManager.HOSTS_PROPERTY, tv.getHostSetting());
        File screens = new File("target/screens");
        // Created up front so each step's PNG can be written straight into it.
        screens.mkdirs();
        try {
            Intent next = new Intent(Intent.ACTION_MAIN).setClass(
                    org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
            // Twelve steps bound the walk in case the screens keep opening one another.
            for (int step = 1; next != null && step <= 12; step++) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                Activity activity = controller.get();
                // The screen is shown only after it has run, so the printout and image reflect the
                // state its timers and callbacks produced.
                next = waitForNextScreen(activity);
                show(step, activity, screens);
                // An intent with an action but no component goes to something outside the app,
                // such as a picker, so the walk stops there.
                if (next != null && next.getComponent() == null) {
                    System.out.println("== waits for the user: " + next.getAction());
                    next = null;
                }
            }
        } finally {
            tv.stop();
        }
    }

    /** Lets the screen run for up to 10 s of its own time; returns the screen it opens, if any. */
    private static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // 100 rounds of 100 ms give the screen up to 10 s of main-looper time.
        for (int i = 0; i < 100; i++) {
            // Idling runs the main looper's posted and delayed tasks and moves its clock forward.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) return started;
            // Real sleep gives background threads time to post their results, since idling moves
            // only the looper clock.
            Thread.sleep(20);
        }
        return null;
    }

    private static void show(int step, Activity activity, File screens) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + step + ". " + name + ": " + String.join(" | ", texts));
        // A view not yet laid out is 0 wide; Bitmap.createBitmap rejects a size of zero, so each
        // side is at least 1.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // %02d pads the step, e.g. step 3 of SplashActivity gives 03-SplashActivity.png, so the
        // files sort in step order.
        try (FileOutputStream out = new FileOutputStream(new File(screens, String.format("%02d-%s.png", step, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first, so texts print in layout order.
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
