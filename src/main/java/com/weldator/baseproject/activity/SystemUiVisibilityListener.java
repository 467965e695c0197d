package com.weldator.baseproject.activity;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public SystemUiVisibilityListener(View view) {
        this.view = view;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        // Re-apply immersive flags once the fullscreen flag has been cleared
        if ((visibility & 4) == 0) {
            // 5126 has bit 4 set, so the change this call triggers does not re-enter the branch.
            this.view.setSystemUiVisibility(5126);
        }
    }
}
