/*
 * Turns an activity result into a Boolean for a one-argument function. Whatever the result holds,
 * it passes Environment.isExternalStorageManager(), which reports whether the app currently has
 * all-files access to shared storage.
 */
package com.weldator.baseproject.activity;

import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;

/**
 * Relays an activity result by mode. Every mode behaves the same.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final Function1 callback;
    public final int mode;

    public ActivityResultDispatcher(int mode, Function1 oneArgFunction) {
        this.mode = mode;
        this.callback = oneArgFunction;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result code and data are never read. The argument is only cast, so anything other
        // than an ActivityResult throws ClassCastException before the callback runs.
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                this.callback.invoke(Boolean.valueOf(Environment.isExternalStorageManager()));
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                this.callback.invoke(Boolean.valueOf(Environment.isExternalStorageManager()));
                return;
        }
    }
}
