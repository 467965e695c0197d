/*
 * Holds typed references to the crop screen's root ConstraintLayout and its six child views, found
 * by looking each required ID up under the root. inflate creates the view tree from the
 * activity_crop layout and passes it to bind. bind never returns a partial binding: it throws a
 * NullPointerException that names the first ID it could not find. Callers use getRoot as the
 * content view and the public fields to reach the buttons, the CropImageView, the options list and
 * the title.
 */
package w3;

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
import com.weldator.baseproject.crop.cropper.CropImageView;

/**
 * Binding for the crop screen's layout.
 */
public final class ActivityCropBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to ConstraintLayout, so the
     * layout's top element has to be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View btnCancel;

    @NonNull
    public final View btnCrop;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final RecyclerView rvCropOptions;

    @NonNull
    public final View tvReset;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that every instance comes from bind, which has already checked that each of the
     * six views is present.
     */
    private ActivityCropBinding(@NonNull ConstraintLayout rootView, @NonNull View btnCancel,
            @NonNull View btnCrop, @NonNull CropImageView cropImageView, @NonNull RecyclerView rvCropOptions,
            @NonNull View tvReset, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCrop = btnCrop;
        this.cropImageView = cropImageView;
        this.rvCropOptions = rvCropOptions;
        this.tvReset = tvReset;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent container, so nothing is attached and the root gets
     * no layout params from a parent.
     */
    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and then added manually. If attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCropBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the error message names whichever one is missing
        // first.
        int id;
        // The labelled block lets any failed lookup jump past the constructor to the shared error
        // path below. When all six views are found, the method returns from inside the block and
        // the throw is never reached.
        missingId: {
            id = R.id.btnCancel;
            View btnCancel = g.m(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnCrop;
            View btnCrop = g.m(rootView, id);
            if (btnCrop == null) {
                break missingId;
            }

            id = R.id.crop_image_view;
            // The cast assumes the layout declares this ID with this view class; a view of another
            // class would throw ClassCastException here, not the missing-view error.
            CropImageView cropImageView = (CropImageView) g.m(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.rv_crop_options;
            RecyclerView rvCropOptions = (RecyclerView) g.m(rootView, id);
            if (rvCropOptions == null) {
                break missingId;
            }

            id = R.id.tvReset;
            View tvReset = g.m(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) g.m(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityCropBinding((ConstraintLayout) rootView, btnCancel, btnCrop, cropImageView,
                    rvCropOptions, tvReset, tvTitle);
        }
        // getResourceName gives the full package:type/entry name, so the message names the
        // resource rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
