/*
 * Reads one picker option from the activity's launch Intent, chosen by mode. Mode 0 gives the
 * maximum image count (default 9), mode 1 the minimum (default 2), and any other mode the pick-one
 * flag (default false). Each call reads the Intent anew.
 */
package com.weldator.baseproject.photopicker;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

public final class IntentExtraReader implements Function0<Object> {
    public final int mode;

    public final PickImageActivity activity;

    public IntentExtraReader(PickImageActivity pickImageActivity, int mode) {
        this.mode = mode;
        this.activity = pickImageActivity;
    }

    @Override // functional.NoArgCallback
    public Object invoke() {
        PickImageActivity pickImageActivity = this.activity;
        switch (this.mode) {
            case 0:
                int defaultIndex = PickImageActivity.DEFAULT_INDEX;
                Intent intent = pickImageActivity.getIntent();
                // With no Intent, mode 0 returns null while mode 1 still returns 2 and the flag
                // returns false, so the caller of mode 0 has to handle null.
                return intent != null ? Integer.valueOf(intent.getIntExtra("KEY_LIMIT_MAX_IMAGE", 9)) : null;
            case 1:
                int defaultIndex2 = PickImageActivity.DEFAULT_INDEX;
                Intent intent2 = pickImageActivity.getIntent();
                if (intent2 != null) {
                    return Integer.valueOf(intent2.getIntExtra("KEY_LIMIT_MIN_IMAGE", 2));
                }
                return 2;
            default:
                int defaultIndex3 = PickImageActivity.DEFAULT_INDEX;
                Intent intent3 = pickImageActivity.getIntent();
                return Boolean.valueOf(intent3 != null ? intent3.getBooleanExtra("KEY_PICK_ONE", false) : false);
        }
    }
}
