/*
 * Binds the two views of the item_file_horizontal layout, an icon and a name text. inflate always
 * inflates without attaching, adds the root to parent only when asked, and hands it to bind. bind
 * checks im_icon and then tv_name, throwing NullPointerException that names the first one for
 * which g.m gives null.
 */
package com.cloud.filecloudmanager.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.cloud.filecloudmanager.R;

public final class ItemFileHorizontalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imIcon;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemFileHorizontalBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imIcon,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.imIcon = imIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_file_horizontal, parent, false);
        // Adding the root here, after inflating, still lets the parent's layout params apply; a
        // null parent at this point throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileHorizontalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.im_icon;
            AppCompatImageView imIcon = (AppCompatImageView) g.m(rootView, id);
            if (imIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) g.m(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
            // thrown.
            return new ItemFileHorizontalBinding((ConstraintLayout) rootView, imIcon, tvName);
        }
        // id still holds the ID that failed, e.g. R.id.tv_name when only the name view gives null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
