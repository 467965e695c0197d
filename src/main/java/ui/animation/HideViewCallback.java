package ui.animation;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.daimajia.androidanimations.library.YoYo;

/*
 * AnimatorCallback that hides the view after animation.
 *
 */

public final class HideViewCallback implements YoYo.AnimatorCallback,
        InputConnectionCompat.OnCommitContentListener {

    public final View view;

    public HideViewCallback(View view) {
        this.view = view;
    }

    @Override
    public void call(Animator animation) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space once the
        // animation has ended.
        view.setVisibility(View.GONE);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // Content commits are passed on to the compat helper for this same view.
        return androidx.core.view.inputmethod.InputConnectionCompat.a(view, inputContentInfo, flags, opts);
    }

}
