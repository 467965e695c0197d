package com.gardelia.tv.remotetv.browser.castbrowser;

import android.app.Application;
import android.app.Instrumentation;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Robolectric creates no content provider from the manifest, so androidx.startup's
 * InitializationProvider, which initializes WorkManager before Application.onCreate on a device,
 * never runs. This does its part.
 */
@Implements(Instrumentation.class)
public class ShadowStartupInstrumentation extends ShadowInstrumentation {
    @Implementation
    protected void callApplicationOnCreate(Application app) {
        // Robolectric leaves the process name unset once the application has meta-data (Google
        // Play services' version), and WorkManager then takes this for a secondary process.
        if (app.getApplicationInfo().processName == null) {
            app.getApplicationInfo().processName = app.getPackageName();
        }
        // One WorkManager for each test's application (the process, and so WorkManager's own
        // instance, outlives a test).
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        app.onCreate();
    }
}
