/*
 * Animator listener that passes each frame, together with the stored start value, end value and
 * view, to ExtentionKt.zoomLooping1Update. All of the per-frame work therefore lives in that
 * function.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import android.animation.ValueAnimator;
import android.view.View;

public final class ExtentionAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startValue;
    public final float endValue;
    public final View targetView;

    public ExtentionAnimListener(View targetView, float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        ExtentionKt.zoomLooping1Update(startValue, endValue, targetView, it);
    }
}
