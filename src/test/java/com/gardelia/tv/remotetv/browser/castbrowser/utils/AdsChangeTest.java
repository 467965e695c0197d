/*
 * Robolectric tests at SDK 35 for the pieces the ad placements read. AdsChange reports nothing
 * purchased when there is no billing, and Admob.loadAndShowInter hands on through onNextAction
 * exactly once, only after the main looper runs, without reporting a load failure. Firebase Remote
 * Config, with no fetched values, returns the values from the app's XML defaults.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.util.Admob;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The purchase state and the interstitial hand-on that the ad placements rely on. */
@RunWith(AppTestRunner.class)
@Config(sdk = 35)
public class AdsChangeTest {
    @Test
    public void withoutBillingNothingIsPurchased() {
        assertFalse(AdsChange.isCheckSub());
    }

    @Test
    public void interstitialLoadHandsOnOnceOnTheMainThread() {
        // One-element arrays let the anonymous callback count calls, since it can only capture
        // effectively final locals.
        int[] next = new int[1];
        int[] failed = new int[1];
        Admob.getInstance().loadAndShowInter(null, "inter", true, new AdCallback() {
            @Override
            public void onNextAction() {
                next[0]++;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                failed[0]++;
            }
        });
        // A count of 0 before idling shows that onNextAction is posted to the main thread and not
        // called inline.
        assertEquals(0, next[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, next[0]);
        assertEquals(0, failed[0]);
    }

    @Test
    public void remoteConfigWithoutRemoteValuesGivesTheXmlDefaults() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaultsAsync(R.xml.remote_config_defaults);
        // The task is expected to have completed successfully already when it is returned, because
        // nothing waits on it here.
        assertTrue(config.fetchAndActivate().isSuccessful());
        assertFalse(config.getBoolean("force_update"));
        // These three values come from R.xml.remote_config_defaults, because nothing remote was
        // activated.
        assertEquals(999L, config.getLong("cb_fetch_interval"));
        assertTrue(config.getBoolean("is_load_banner_all"));
    }
}
