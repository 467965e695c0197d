/*
 * Gathers one-line static helpers for newer platform APIs: back-callback casting and registration,
 * reading a typed Messenger extra from an Intent, and building empty PackageManager flag objects.
 */
package compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.q_2;

public abstract class ApiHelper {

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Object getClientMessenger(Intent intent) {
        // Uses the class-typed getParcelableExtra, which returns null when the extra is absent.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    /**
     * The callback is registered at overlay priority, so it is considered ahead of
     * default-priority callbacks on the same dispatcher.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, q_2 backPressedCallback) {
        // 1_000_000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1_000_000, backPressedCallback);
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // A flags value of 0 requests no optional PackageInfo data; defaultResolveInfoFlags does
        // the same for resolve queries.
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }
}
