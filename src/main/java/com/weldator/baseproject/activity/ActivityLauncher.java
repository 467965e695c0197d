/*
 * Wraps an ActivityResultLauncher for Intents whose result handling can be set after construction.
 * The constructor registers the contract with the caller. Each returned ActivityResult goes to
 * whatever resultCallback holds when it arrives, or is dropped if that field is null.
 */
package com.weldator.baseproject.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public final class ActivityLauncher {
    public ActivityResultDispatcher resultCallback;

    public final ActivityResultLauncher<Intent> launcher;

    public ActivityLauncher(ActivityResultCaller activityResultCaller, ActivityResultContract<Intent, ActivityResult> contract) {
        this.resultCallback = null;
        // Registration happens here, so AndroidX requires this object to be constructed before the
        // caller reaches the STARTED state.
        this.launcher = activityResultCaller.registerForActivityResult(contract, result -> {
            if (this.resultCallback != null) {
                this.resultCallback.onActivityResult(result);
            }
        });
    }

    public final void launch(Intent intent) {
        ActivityResultDispatcher activityResultDispatcher = this.resultCallback;
        if (activityResultDispatcher != null) {
            this.resultCallback = activityResultDispatcher;
        }
        this.launcher.launch(intent);
    }
}
