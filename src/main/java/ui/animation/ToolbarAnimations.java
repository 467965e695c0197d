/*
 * Slides a toolbar out upward or in downward over 300 ms. Each method checks isShown first, so a
 * call that would not change the visibility does nothing.
 */
package ui.animation;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/*
 * Animations for the toolbar.
 *
 */
public abstract class ToolbarAnimations {
    private static final long TOOLBAR_ANIMATION_DURATION = 300L;

    public static final void hideToolbar(Toolbar toolbar) {
        // Null or already hidden toolbars are ignored. The toolbar becomes GONE only after the
        // slide-out ends, through HideViewCallback.
        if (toolbar == null || !toolbar.isShown()) {
            return;
        }
        YoYo.with(Techniques.SlideOutUp)
                .duration(TOOLBAR_ANIMATION_DURATION)
                .onEnd(new HideViewCallback(toolbar))
                .playOn(toolbar);
    }

    public static final void showToolbar(Toolbar toolbar) {
        if (toolbar == null || toolbar.isShown()) {
            return;
        }
        // The toolbar is made visible before animating, so the slide-in plays on a view that is
        // actually drawn.
        toolbar.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInDown)
                .duration(TOOLBAR_ANIMATION_DURATION)
                .playOn(toolbar);
    }

}
