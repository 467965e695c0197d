/*
 * Animation end callback that sets the view captured at construction to GONE, so the view stops
 * taking layout space once the animation finishes.
 */
package ui.animation;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

/*
 * AnimatorCallback that hides the view after animation.
 *
 */

public final class HideViewCallback implements YoYo.AnimatorCallback {

    public final View view;

    public HideViewCallback(View view) {
        this.view = view;
    }

    @Override
    public void call(Animator animation) {
        view.setVisibility(View.GONE);
    }

}
