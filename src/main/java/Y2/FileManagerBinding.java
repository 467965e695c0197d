/*
 * Builds the file manager screen's view binding. inflate creates the view tree from
 * R.layout.activity_file_manager and passes its root to bind. bind checks five ids one after
 * another and, when every check finds a view, passes those views to the constructor. The first id
 * that gives null stops the checks and is reported by resource name in a NullPointerException.
 */
package Y2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.R;

/**
 * Binding for the file manager layout (R.layout.activity_file_manager). menuToolbar is the toolbar shown while files are
 * being selected, so selectionToolbar is the same view; selectionBar is the RelativeLayout
 * R.id.ll_selection_bar, shown only while files are being selected.
 */
public final class FileManagerBinding implements ViewBinding {
    /**
     * Must be a LinearLayout, because bind casts the view it is given; any other root type throws
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final Toolbar menuToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View selectionBar;

    /**
     * This is the same object as menuToolbar, so a change made through either field affects one
     * Toolbar.
     */
    @NonNull
    public final Toolbar selectionToolbar;

    @NonNull
    public final Toolbar toolbar;

    // FileManagerActivity builds the binding itself after checking every view, the RelativeLayout
    // included, so that one is found here again.
    public FileManagerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull Toolbar menuToolbar) {
        this.rootView = rootView;
        this.button = button;
        this.menuToolbar = menuToolbar;
        this.recyclerView = recyclerView;
        // This value is not a constructor parameter: it comes from g.m on rootView with
        // R.id.ll_selection_bar. A binding built directly therefore holds whatever that call
        // returns, and @NonNull does not check it.
        this.selectionBar = g.m(rootView, R.id.ll_selection_bar);
        this.selectionToolbar = menuToolbar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attachToRoot false and added by hand afterwards, so
        // root is the layout's own root and bind can cast it. When attachToParent is true, parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_file_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileManagerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this labeled block with id still holding the id that
        // failed. The return inside the block is reached only when all five views exist.
        missingId: {
            id = R.id.btn_done;
            AppCompatButton button = (AppCompatButton) g.m(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.ll_selection_bar;
            // Besides the null check, the cast means a view of another type at this id throws
            // ClassCastException. The constructor takes its own value for this id rather than this
            // local.
            RelativeLayout selectionBar = (RelativeLayout) g.m(rootView, id);
            if (selectionBar == null) {
                break missingId;
            }

            id = R.id.rcv_all_files;
            RecyclerView recyclerView = (RecyclerView) g.m(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) g.m(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_menu;
            Toolbar menuToolbar = (Toolbar) g.m(rootView, id);
            if (menuToolbar == null) {
                break missingId;
            }

            return new FileManagerBinding((LinearLayout) rootView, button, recyclerView, toolbar, menuToolbar);
        }
        // For example, if R.id.rcv_all_files is absent, id holds it and the message ends with its
        // name in getResourceName's package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
