/*
 * inflate builds the view from R.layout.auth_account and passes it to bind, which wraps it;
 * getRoot returns that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cloud.filecloudmanager.R;

/**
 * Binding for the sign-in screen's layout. It exposes only its root and binds no child views.
 */
public final class AuthAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private AuthAccountBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the root takes the parent's layout params, then adds it only when
        // asked; attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.auth_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthAccountBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null fails here naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException.
        return new AuthAccountBinding((ConstraintLayout) rootView);
    }
}
