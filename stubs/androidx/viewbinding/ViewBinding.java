// Stands in for androidx.viewbinding.ViewBinding of androidx.databinding:viewbinding, which the registry
// doesn't serve. Only the member the project calls.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
    /** The outermost view of the layout. */
    @NonNull
    View getRoot();
}
