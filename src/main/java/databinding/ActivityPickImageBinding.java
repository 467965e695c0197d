/*
 * Binds the photo picker layout in two steps: inflate creates the tree without attaching it, and
 * bind looks up seven required child views in a fixed order. The first one absent stops the lookup
 * and throws with its id's name. On success the views are held in final fields, two of which
 * repeat views already held. The binding keeps no other state, so binding the same root again
 * gives an equal set of views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.weldator.baseproject.R;

/**
 * Binding for the photo picker layout. PickImageCallback names two of its views differently:
 * selectedRecyclerView is selectedPhotoRecyclerView and directoryNameText is tvCategory, the folder
 * name under which the folder list opens.
 */
public final class ActivityPickImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View close;

    @NonNull
    public final TextView directoryNameText;

    @NonNull
    public final View done;

    @NonNull
    public final View listFolderContainer;

    @NonNull
    public final RecyclerView photoRecyclerView;

    @NonNull
    public final View selectedLayout;

    @NonNull
    public final RecyclerView selectedPhotoRecyclerView;

    @NonNull
    public final RecyclerView selectedRecyclerView;

    @NonNull
    public final TextView tvCategory;

    /**
     * Eight objects arrive. The two alias fields take the same references, so setting text on
     * directoryNameText changes tvCategory as well.
     */
    private ActivityPickImageBinding(@NonNull ConstraintLayout rootView, @NonNull View close,
            @NonNull View done, @NonNull View listFolderContainer, @NonNull RecyclerView photoRecyclerView,
            @NonNull View selectedLayout, @NonNull RecyclerView selectedPhotoRecyclerView,
            @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.close = close;
        this.directoryNameText = tvCategory;
        this.done = done;
        this.listFolderContainer = listFolderContainer;
        this.photoRecyclerView = photoRecyclerView;
        this.selectedLayout = selectedLayout;
        this.selectedPhotoRecyclerView = selectedPhotoRecyclerView;
        this.selectedRecyclerView = selectedPhotoRecyclerView;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPickImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach: the root comes back unattached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPickImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and then added manually. If attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_pick_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPickImageBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the error message names whichever one is missing
        // first.
        int id;
        // Each step sets id before testing its lookup, or the throw would name the previous view.
        // The order of the steps decides which id is reported when several are missing.
        missingId: {
            id = R.id.close;
            View close = g.m(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.done;
            View done = g.m(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.list_folder_container;
            View listFolderContainer = g.m(rootView, id);
            if (listFolderContainer == null) {
                break missingId;
            }

            id = R.id.photo_recycler_view;
            // The cast assumes photo_recycler_view is a RecyclerView; a view of another type under
            // that id throws ClassCastException rather than the missing-view error.
            RecyclerView photoRecyclerView = (RecyclerView) g.m(rootView, id);
            if (photoRecyclerView == null) {
                break missingId;
            }

            id = R.id.selected_layout;
            View selectedLayout = g.m(rootView, id);
            if (selectedLayout == null) {
                break missingId;
            }

            id = R.id.selected_photo_recycler_view;
            RecyclerView selectedPhotoRecyclerView = (RecyclerView) g.m(rootView, id);
            if (selectedPhotoRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_category;
            // A TextView or any subclass passes this cast; a view of another type under
            // tv_category throws ClassCastException instead.
            TextView tvCategory = (TextView) g.m(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails on this cast even
            // when all seven children are found.
            return new ActivityPickImageBinding((ConstraintLayout) rootView, close, done, listFolderContainer,
                    photoRecyclerView, selectedLayout, selectedPhotoRecyclerView, tvCategory);
        }
        // Example: with close, done and list_folder_container present but photo_recycler_view
        // absent, id still holds R.id.photo_recycler_view here, and getResourceName gives its full
        // name with package and type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
