package ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keeps the soft keyboard out of the way: a touch outside a text field hides it, and so does
 * closing a dialog that typed into one.
 */
public final class ViewSetupUtils {
    /** Makes a touch on view, or on anything inside it that is not a text field, hide the keyboard. */
    public static void setupView(View view, Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                restoreState(activity);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupView(group.getChildAt(i), activity);
            }
        }
    }

    /** Hides the keyboard of the activity's focused view; a null activity does nothing. */
    public static void restoreState(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
