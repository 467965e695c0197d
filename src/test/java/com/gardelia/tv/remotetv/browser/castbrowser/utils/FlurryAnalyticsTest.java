/*
 * Checks that building MainActivity after FlurryAnalytics.init makes the Flurry SDK write an
 * App__Main_OnCreate event, and that no FlurryAgent error is logged along the way. sdkFrames joins
 * every file under the app's .fstreaming folder into one string. The test re-reads that string
 * while advancing the main looper until the Base64-encoded event name appears or the polling runs
 * out.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Log;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MainActivity;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Base64;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Analytics: a screen's event goes through FlurryAnalytics into the Flurry SDK. */
@RunWith(AppTestRunner.class)
public class FlurryAnalyticsTest {
    /** The SDK's own frame stream (JSON frames, event names in Base64) under the app's files. */
    private static String sdkFrames(Application app) throws IOException {
        Path dir = app.getFilesDir().toPath().resolve(".fstreaming");
        // Before the SDK has written anything the folder is missing, so an empty string lets the
        // poll simply try again.
        if (!Files.isDirectory(dir)) return "";
        StringBuilder frames = new StringBuilder();
        try (Stream<Path> files = Files.walk(dir)) {
            // Casting the method reference to Iterable lets a for-each loop walk the stream, and
            // the try-with-resources closes the walk.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                frames.append(new String(Files.readAllBytes(file), UTF_8));
            }
        }
        return frames.toString();
    }

    @Test
    public void eventLoggedByTheHomeScreenIsRecordedBySdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlurryAnalytics.init(app, "test-api-key");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The match is on the JSON key with the name in Base64, because that is how the frames
        // store event names.
        String event = "\"fl.event.name\":\""
                + Base64.getEncoder().encodeToString("App__Main_OnCreate".getBytes(UTF_8)) + "\"";
        String frames = sdkFrames(app);
        // Up to 300 rounds, each advancing the main looper clock 100 ms and sleeping 100 ms of
        // real time, gives the SDK about 30 s either way.
        for (int i = 0; i < 300 && !frames.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            frames = sdkFrames(app);
        }
        assertTrue(frames.contains(event));
        // A type of Log.ERROR or higher catches both ERROR and ASSERT entries from FlurryAgent.
        assertEquals(0, ShadowLog.getLogs().stream()
                .filter(log -> log.tag.equals("FlurryAgent") && log.type >= Log.ERROR).count());
    }
}
