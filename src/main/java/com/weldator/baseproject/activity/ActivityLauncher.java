package com.weldator.baseproject.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;

import callback.ActivityResultRelay;

import contract.ResultContract;

/**
 * Registers with the caller at construction, because AndroidX allows registerForActivityResult
 * only before the caller is started.
 */
public final class ActivityLauncher {
    public ActivityResultDispatcher resultCallback;

    public final ActivityResultLauncher launcher;

    public ActivityLauncher(ActivityResultCaller activityResultCaller, ResultContract contract) {
        // Starts empty; launch does not require it to be set.
        this.resultCallback = null;
        this.launcher = activityResultCaller.registerForActivityResult(contract, new ActivityResultRelay(this, 11));
    }

    public final void launch(Intent intent) {
        ActivityResultDispatcher activityResultDispatcher = this.resultCallback;
        if (activityResultDispatcher != null) {
            this.resultCallback = activityResultDispatcher;
        }
        this.launcher.launch(intent);
    }
}
