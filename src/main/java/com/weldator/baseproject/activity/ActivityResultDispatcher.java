package com.weldator.baseproject.activity;

import functional.OneArgFunction;

import android.os.Environment;

import com.facebook.login.LoginFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Relays an activity result by mode. Modes 0 and 1 behave the same; any other mode goes to
 * LoginFragment.h.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final OneArgFunction callback;
    public final int mode;

    public ActivityResultDispatcher(int mode, OneArgFunction oneArgFunction) {
        this.mode = mode;
        this.callback = oneArgFunction;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                // The result's contents are ignored. The callback gets the current
                // all-files-access state, which Environment.isExternalStorageManager only offers
                // from API 30.
                this.callback.invoke(Boolean.valueOf(Environment.isExternalStorageManager()));
                return;
            case 1:
                ActivityResult activityResult2 = (ActivityResult) obj;
                this.callback.invoke(Boolean.valueOf(Environment.isExternalStorageManager()));
                return;
            default:
                // The cast runs in every mode, so a non-ActivityResult argument throws
                // ClassCastException.
                LoginFragment.h(this.callback, (ActivityResult) obj);
                return;
        }
    }
}
