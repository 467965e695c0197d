/*
 * Binds the cloud file list layout in two steps: inflate creates the view tree detached, and bind
 * looks up six required child views by id. If any is absent, bind throws and names the first one
 * missing. On success the views land in final fields. Each view reaches two fields through one
 * reference, so both names always point at the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.cloud.filecloudmanager.R;

/**
 * Binding for the cloud file list layout that the Dropbox, Google Drive and OneDrive screens share.
 * OneDrive's code names some of its views differently, so fileList, swipeRefreshLayout, actionButton
 * and progress are the same views as recyclerView, swipeRefresh, fab and loadingView.
 */
public final class ActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View actionButton;

    @NonNull
    public final View emptyView;

    @NonNull
    public final View fab;

    @NonNull
    public final RecyclerView fileList;

    @NonNull
    public final View loadingView;

    @NonNull
    public final View progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Seven objects come in. Each alias field gets the very reference of its counterpart, so a
     * listener or visibility change set through one name shows through the other.
     */
    private ActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView, @NonNull View fab,
            @NonNull View loadingView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = fab;
        this.emptyView = emptyView;
        this.fab = fab;
        this.fileList = recyclerView;
        this.loadingView = loadingView;
        this.progress = loadingView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.swipeRefreshLayout = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes in the XML are not turned into layout
        // params, and the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and then added manually. If attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the error message names whichever one is missing
        // first.
        int id;
        // break leaves this labeled block at the first missing view and falls through to the throw
        // below; only the path where all views are found returns from inside.
        missingId: {
            id = R.id.empty_view;
            View emptyView = g.m(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.fab;
            View fab = g.m(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = g.m(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // The cast assumes recycler_view is a RecyclerView in the layout; a view of another
            // type under that id throws ClassCastException instead of the missing-view error.
            RecyclerView recyclerView = (RecyclerView) g.m(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) g.m(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) g.m(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView must be the layout's ConstraintLayout root; any other root type fails on
            // this cast even when every child view is present.
            return new ActivityBinding((ConstraintLayout) rootView, emptyView, fab, loadingView, recyclerView,
                    swipeRefresh, toolbar);
        }
        // Example: if empty_view and fab are found but loading_view is not, id still holds
        // R.id.loading_view, and getResourceName turns it into the full package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
